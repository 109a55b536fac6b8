/*
 * Builds a small item card from one al object: a name row coloured by item quality, a centred
 * icon, a level/quality/type row and two improvement rows whose text comes from ItemInfoText.
 * initUI stacks these rows once, top-down at fixed y offsets. refreshByObject later swaps in a new
 * al and rewrites only the two improvement rows, so the name, icon and level rows keep showing the
 * first item. A null al at construction adds no rows, and later refreshes then skip both text
 * views because their fields stay null.
 */
package com.garladex.view.forge.improve;

import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.garladex.text.ItemInfoText;
import com.garladex.util.GameStyle;
import com.garladex.view.common.ItemIconView;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;

import empire.common.data.Item;
import empire.common.data.al;

public class ImproveItemDetailView extends InfoView{
	private static final int TEXT_SIZE_NAME=22;
	private static final int TEXT_SIZE_OTHER=18;
	al playerItem;
	
	private TextView improveValueTextView;
	private TextView improveCountTextView;
	public ImproveItemDetailView(Context pContext, al playerItem) {
		super(pContext,InfoViewStyle.POPUP_SMALL);
		this.playerItem = playerItem;
		initUI();
		
	}
	private void addItemIconView(Item item, int pY,int pHeight) {
		if (item == null)
			return ;
		ItemIconView itemIconView = new ItemIconView(getContext());
		itemIconView.setItem(item);
		// The icon is centred horizontally. For example, a viewWidth of 200 gives x = (200 - 64) /
		// 2 = 68.
		lp = k.a(64, pHeight, (viewWidth-64)/2,pY);
		addView(itemIconView,lp);
	}
	private void addItemImproveCompareInfo(Item item, int pY,int pHeight) {
		improveValueTextView = x.addTextViewTo(this, Color.WHITE, TEXT_SIZE_OTHER, ItemInfoText.getImproveCompareText(playerItem), viewWidth, pHeight, 0,	pY);
		improveValueTextView.setGravity(Gravity.CENTER);
	}
	private void addItemImproveCountInfo(int pY,int pHeight) {
		improveCountTextView = x.addTextViewTo(this, Color.WHITE, TEXT_SIZE_OTHER, ItemInfoText.getImproveCount(playerItem,""), viewWidth, pHeight, 0,	pY);
		improveCountTextView.setGravity(Gravity.CENTER);
	}
	private void addItemLevelAndType(Item item, int pY,int pHeight) {
		if (item == null)
			return ;
		TextView textView = x.addTextViewTo(this, Color.WHITE, TEXT_SIZE_OTHER, getItemLevelAndTypeText(item), viewWidth, pHeight, 0,	pY);
		textView.setGravity(Gravity.CENTER);
	}
	private void addItemNameView(Item item, int pY,int pHeight) {
		if (item == null)
			return ;
		TextView textView = x.addTextViewTo(this, GameStyle.getItemQualityColor(item.quality), TEXT_SIZE_NAME, item.name, viewWidth, pHeight, 0,pY);
		textView.setGravity(Gravity.CENTER);
	}
	/**
	 * Null yields an empty string rather than throwing. For reqLevel 30 the result reads "LV:30 ("
	 * followed by the quality text, "·", the type text and ")".
	 */
	public static String getItemLevelAndTypeText(Item item) {
		if (item == null)
			return "";
		StringBuffer lStringBuffer = new StringBuffer();
		lStringBuffer.append("LV:").append(item.reqLevel).append(" (");
		lStringBuffer.append(ItemInfoText.getItemQualityInfo(item.quality));
		lStringBuffer.append("·").append(ItemInfoText.getItemType(item.type)).append(")");
		return lStringBuffer.toString();
	}
	private void initUI() {
		if (this.playerItem == null)
			return ;
		// Each row's y is the previous row's y plus its height: 26 + 36 = 62 for the icon, 62 + 64
		// = 126, 126 + 30 = 156, and 156 + 30 = 186 for the last row.
		Item item =  this.playerItem.b();
		addItemNameView(item,26,36);
		addItemIconView(item,62,64);
		addItemLevelAndType(item, 126, 30);
		addItemImproveCountInfo(156, 30);
		addItemImproveCompareInfo(item, 156+30, 30);
	}
	@Override
	public void refreshByObject(Object pObject) {
		// Anything that is not an al, including null, is ignored, so the card keeps its current
		// text.
		if(pObject==null||!(pObject instanceof al))
			return ;
		playerItem = (al)pObject;
		if (improveCountTextView!=null){
			String lString = ItemInfoText.getImproveCount(playerItem,"");
			improveCountTextView.setText(lString);
		}
		if (improveValueTextView!=null){
			String lString = ItemInfoText.getImproveCompareText(playerItem);
			// Only the compare row goes through getSpannedText here; the count row is set as a
			// plain string.
			improveValueTextView.setText(x.getSpannedText(lString));
		}
		
	}
}
