/*
 * Pet list whose rows are PetMenuButtons built with d.i_2, the given size and a PetMenuType param.
 * When the param is null or of any other type, createMenuButton returns null and no button is
 * made.
 */
package com.garladex.view.common.menuView;

import a.a.d.d;

import android.content.Context;

import com.garladex.view.common.menuButton.PetMenuButton;
import com.garladex.view.common.menuButton.PetMenuButton.PetMenuType;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class PetMenuView extends MenuView
{
	public PetMenuView(Context context, List list, MenuSize size, Object param)
	{
		super(context, list, size, param);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		PetMenuButton button = null;
		if ((param != null) && ((param instanceof PetMenuType)))
			button = new PetMenuButton(d.i_2, size, (PetMenuType)param);
		return button;
	}
}
