/*
 * Full-popup MenuView with no parent that builds every button as a DungeonMenuButton.
 * createMenuButton ignores the size and parent it is given.
 */
package com.garladex.view.Dungeon;

import android.content.Context;

import com.garladex.view.common.menuButton.DungeonMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;

public class DungeonMenuView extends MenuView
{
	public DungeonMenuView(Context context, ArrayList list)
	{
		super(context, list, MenuSize.POPUP_FULL, null);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object parent)
	{
		MenuButton button = new DungeonMenuButton(getContext());
		return button;
	}
}
