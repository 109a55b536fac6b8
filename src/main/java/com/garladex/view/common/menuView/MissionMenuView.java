/*
 * Mission list that takes an ArrayList, a caller-chosen size and no param. Each row is a
 * MissionMenuButton built from this view's context and the size passed to createMenuButton.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.MissionMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;

public class MissionMenuView extends MenuView
{
	public MissionMenuView(Context context, ArrayList list, MenuSize size)
	{
		super(context, list, size, null);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		return new MissionMenuButton(getContext(), size);
	}
}
