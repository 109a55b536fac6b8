/*
 * Popup list of player items whose menu is built as a CustomItemDataMenuView for the given
 * PlayerItemMenuType.
 */
package com.garladex.view.battle;

import android.content.Context;

import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.view.common.menuView.CustomItemDataMenuView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;

import java.util.ArrayList;

public class UseItemView extends PopupListView {
	/**
	 * Same as the six-argument form, with isMenuItemNameQuotes set to false.
	 */
	public UseItemView(Context context, String mainID, ArrayList menuItemDataList, MenuSize menuSize, PlayerItemMenuType type) {
		this(context,mainID,menuItemDataList,menuSize,type,false);
	}
	
	public UseItemView(Context context, String mainID, ArrayList menuItemDataList, MenuSize menuSize, PlayerItemMenuType type , boolean isMenuItemNameQuotes){
		super(context,mainID,menuItemDataList,menuSize,type,isMenuItemNameQuotes);
	}
	
	@Override
	public MenuView createMenuView(ArrayList menuItemDataList, MenuSize menuSize, Object itemMenuType) {
		ArrayList arrayList = (menuItemDataList == null) ? null : menuItemDataList;
		// An item type that is null or not a PlayerItemMenuType is passed on as null instead of
		// failing a cast.
		PlayerItemMenuType type = (itemMenuType == null || !(itemMenuType instanceof PlayerItemMenuType)) ? null : (PlayerItemMenuType) itemMenuType;
		return new CustomItemDataMenuView(this.getContext(), arrayList, menuSize, type);
	}
}
