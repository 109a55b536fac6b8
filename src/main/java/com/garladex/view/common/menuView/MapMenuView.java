/*
 * Map list that always uses the POPUP_HALF size and no param. Each row is a MapMenuButton given
 * the size that MenuView hands to createMenuButton.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.MapMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class MapMenuView extends MenuView
{
	public MapMenuView(Context context, List list)
	{
		super(context, list, MenuSize.POPUP_HALF, null);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		return new MapMenuButton(getContext(), size);
	}
}
