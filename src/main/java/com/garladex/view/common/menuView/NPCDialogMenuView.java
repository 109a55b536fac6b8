/*
 * NPC dialog option list fixed to POPUP_FULL size with no param. Each row is an
 * NPCDialogMenuButton made from this view's context, ignoring the size and param given to
 * createMenuButton.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.NPCDialogMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class NPCDialogMenuView extends MenuView
{
	public NPCDialogMenuView(Context context, List list)
	{
		super(context, list, MenuSize.POPUP_FULL, null);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		return new NPCDialogMenuButton(getContext());
	}
}
