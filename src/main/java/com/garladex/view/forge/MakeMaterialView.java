/*
 * Draws one crafting material cell: an icon at the top, an owned/required count laid over the
 * icon's bottom edge, and the item name below. setItem stores the item and both counts and redraws
 * everything, while updateWithBagCount only refreshes the owned count from World and recolors the
 * count text. The icon is square, with its side equal to the cell height minus the 30 px name
 * strip.
 */
package com.garladex.view.forge;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.text.ItemInfoText;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemIconView;
import com.garladex.world.World;

import empire.common.data.Item;

public class MakeMaterialView extends j {

	protected ItemIconView iconView;
	private TextView nameText;
	private e countText;
	private Item materialItem;
	private int myCount;
	private int reqCount;
	protected int viewWidth;
	protected int viewHeight;

	private static final int TEXT_HEIGHT = 30;
	private static final int COUNT_HEIGHT = 20;
	private static final int SPACING = 0;
	protected static final int MARGIN = 10;

	/**
	 * Builds the layout, then fills it with an owned count of 0.
	 */
	public MakeMaterialView(Context context, int w,
			int h, Item itm, int reqCount) {
		this(context, w, h);
		setItem(itm, reqCount);
	}

	public MakeMaterialView(Context context, int w,
			int h) {
		super(context);
		viewWidth = w;
		viewHeight = h;
		addIconView();
		addCountText();
		addNameText();
	}

	public void setItem(Item itm, int req) {

		setItem(itm, req, 0);
	}

	/**
	 * Centers the square icon horizontally: in the 90x80 cell used by MakeItemView the icon is 50
	 * px and sits at x 20.
	 */
	private void addIconView() {
		int width = getIconSize();
		int height = getIconSize();
		int xPos = (viewWidth - width) / 2;
		iconView = new ItemIconView(getContext());
		iconView.setIconWidth(width);
		iconView.setIconHeight(height);
		AbsoluteLayout.LayoutParams lp = k.a(width, height,
				xPos, 0);
		addView(iconView, lp);
	}

	/**
	 * Covers the bottom 20 px of the icon, at y 30 for an 80 px cell, and spans MakeItemView's
	 * cell width rather than viewWidth.
	 */
	private void addCountText() {
		int width = MakeItemView.MATERIAL_VIEW_WIDTH;
		int height = COUNT_HEIGHT;
		int y = getIconSize() - height;
		countText = GameViewHelper.addBorderTextViewTo(this,
				2, Color.BLACK, Color.WHITE, 16,
				"???/???", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, width,
				height, 0, y);
	}

	private void addNameText() {
		int width = MakeItemView.MATERIAL_VIEW_WIDTH;
		int height = TEXT_HEIGHT;
		int y = getIconSize() + SPACING;
		int left = 0;
		TextView tv = x.addTextViewTo(this, Color.WHITE, 16,
				"ITEM NAME", width, height, left, y);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		nameText = tv;
	}

	private int getIconSize() {
		return viewHeight - TEXT_HEIGHT;
	}

	/**
	 * A null item is ignored, so the previous item and counts stay on screen.
	 */
	public void setItem(Item itm, int req, int count) {
		if (itm == null)
			return;
		materialItem = itm;
		reqCount = req;
		myCount = count;

		updateUI();
	}

	/**
	 * Does nothing before an item has been set.
	 */
	public void updateWithBagCount() {
		if (materialItem == null)
			return;

		myCount = World.instance().getItemCount(materialItem.id);

		updateCount();
	}

	protected void updateUI() {
		iconView.setItem(materialItem);
		x.setHTMLText(nameText, ItemInfoText.getColorItemName(materialItem));
		updateCount();
	}

	protected void updateCount() {
		setCount(reqCount, myCount);
	}

	/**
	 * Shows has/req, for example 3/5 in red because 5 is greater than 3; an owned count equal to
	 * or above the requirement is shown in white.
	 */
	protected void setCount(int req, int has) {
		int color = req > has ? Color.RED : Color.WHITE;
		String count = String.format("%d/%d", has, req);
		countText.a(Color.BLACK, color);
		countText.a(count);
	}

	public void clean() {
	}

	public void viewLogic() {
	}

	public int getViewHeight() {

		return viewHeight;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void render(a.a.j.j graphics) {
	}
}
