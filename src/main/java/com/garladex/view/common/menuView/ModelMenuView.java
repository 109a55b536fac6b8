/*
 * Model list whose rows are ModelMenuButtons. The caller's param goes to MenuView, but
 * createMenuButton ignores it. A fixed literal text is the last constructor argument.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.ModelMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;

public class ModelMenuView extends MenuView
{
	public ModelMenuView(Context context, ArrayList list, MenuSize size, Object param)
	{
		super(context, list, size, param, "暂无玩家");
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		return new ModelMenuButton(getContext(), size);
	}
}
