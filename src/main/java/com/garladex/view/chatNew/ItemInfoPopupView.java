/*
 * Shows an item's properties in a mid-style popup titled 查看. The item is wrapped in an
 * ItemInfoView with its price hidden, which is placed inside a small InfoView, and a single 知道了
 * button uses backClickListener.
 */
package com.garladex.view.chatNew;

import android.content.Context;

import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.view.common.ItemInfoView;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

import empire.common.data.Item;
import empire.common.data.al;

public class ItemInfoPopupView extends PopupView{
	//属性/数据
	private al playerItem = null;
	private Item item = null;

	//构造函数
	/**
	 * 根据Item 对象构造弹出界面
	 */
	public ItemInfoPopupView(Context context, Item item){
		super(context, "查看", PopupStyle.MID, false, false);
		
		// This must be stored before initInfoView, which reads item to fill the property view.
		this.item = item;
		
		
		InfoView itemInfoView = initInfoView();
		addContentView(itemInfoView);
		addActionButton();
	}
	
	
	private void addActionButton() {
		int imgId = 0;
		addActionButton("知道了", -1, imgId, backClickListener, ButtonImageType.NORMAL);
	}
	
	/**
	 * 
	 * 显示Item属性 界面
	 * 
	 */
	private InfoView initInfoView() {
		
		InfoView itemInfoView = new InfoView(getContext(), InfoViewStyle.POPUP_SMALL);
		
		ItemInfoView propView = new ItemInfoView(getContext(), 350, 230, false);
		propView.setItem(item);
		propView.setPriceVisible(false);
		
		itemInfoView.addView(propView);
		return itemInfoView;
	}
	
}
