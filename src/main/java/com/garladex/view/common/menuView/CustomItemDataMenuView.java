/*
 * Menu of player items whose rows are PlayerItemMenuButtons built with d.i_2. createMenuButton
 * makes a button only when its param is a PlayerItemMenuType, such as the type this view hands to
 * MenuView. Otherwise it returns null.
 */
package com.garladex.view.common.menuView;

import a.a.d.d;

import android.content.Context;

import com.garladex.view.common.menuButton.PlayerItemMenuButton;
import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class CustomItemDataMenuView extends MenuView
{
	public CustomItemDataMenuView(Context context, List list, MenuSize size, PlayerItemMenuType type)
	{
		super(context, list, size, type);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		PlayerItemMenuButton button = null;
		if ((param != null) && ((param instanceof PlayerItemMenuType)))
			button = new PlayerItemMenuButton(d.i_2, size, (PlayerItemMenuType)param);
		return button;
	}
}
