/*
 * List of helper rows built as HelperMenuButton from the view's context and the size given to
 * createMenuButton. The constructor passes no param and a fixed escaped text as the last MenuView
 * argument.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.HelperMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class HelperMenuView extends MenuView
{
	public HelperMenuView(Context context, List list, MenuSize size)
	{
		super(context, list, size, null, "\u4f60\u8fd8\u6ca1\u6709\u4efb\u4f55\u52a9\u624b\uff01");
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		return new HelperMenuButton(getContext(), size);
	}
}
