/*
 * Menu list for the soldier shop: it passes its list and size to MenuView with a null last
 * argument, and makes every entry a ShopSoldierMenuButton, ignoring the entry object handed to
 * createMenuButton.
 */
package com.garladex.view.shopsoldier;

import android.content.Context;

import com.garladex.view.common.menuButton.ShopSoldierMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class ShopSoldierMenuView extends MenuView {
	public ShopSoldierMenuView(Context context, List menuList, MenuSize menuSize) {
		super(context, menuList, menuSize, null);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize menuSize, Object obj) {
		return new ShopSoldierMenuButton(getContext(), menuSize);
	}
}
