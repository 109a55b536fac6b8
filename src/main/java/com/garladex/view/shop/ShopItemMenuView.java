/*
 * Menu for shop lists. Each button is an ItemMenuButton built from the ItemMenuType passed in as
 * the type. The list is replaced or cleared through refreshByList.
 */
package com.garladex.view.shop;

import android.content.Context;

import com.garladex.view.common.menuButton.ItemMenuButton;
import com.garladex.view.common.menuButton.ItemMenuButton.ItemMenuType;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.av;

import java.util.List;

public class ShopItemMenuView extends MenuView {

	public ShopItemMenuView(Context context, List list,
			MenuSize size, ItemMenuType type) {
		super(context, list, size, type);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object type) {
		// For any other type, including null, no button is made and null is returned.
		MenuButton button = null;
		
		if (type != null && type instanceof ItemMenuType) {
			ItemMenuType itemType = (ItemMenuType) type;
			
			button = new ItemMenuButton(getContext(), size, itemType);
		}
		
		return button;
	}
	
	public void clearList() {
		// Clearing hands null to refreshByList, the same path as setting a list.
		refreshByList(null);
	}
	
	public void setShopItemList(List list) {
		refreshByList(list);
	}
	
	protected av getShopItemWithObject(Object obj) {
		av si = null;
		// Returns null for null or for any object that is not an av, so callers must check the
		// result.
		if (obj != null && obj instanceof av) {
			si = (av) obj;
		}
		
		return si;
	}

}
