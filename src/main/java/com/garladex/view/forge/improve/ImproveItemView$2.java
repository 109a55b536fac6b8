/*
 * Menu-click listener. When the menu's selected object is an al, it becomes the displayed item and
 * the improve button's look is updated for it.
 */
package com.garladex.view.forge.improve;

import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;

import empire.common.data.al;

class ImproveItemView$2 implements MenuViewListener {
	final ImproveItemView this$0;
	
	ImproveItemView$2(ImproveItemView view) {
		this.this$0 = view;
	}
	
	public void onMenuViewClick(MenuView view) {
		Object obj = view.getSelectedObj();
		// A click with no selection, or with another object type, is ignored.
		if(obj != null && obj instanceof al) {
			al item = (al)obj;
			this.this$0.setDisplayItem(item);
			this.this$0.refreshImproveButton();
		}
	}
}
