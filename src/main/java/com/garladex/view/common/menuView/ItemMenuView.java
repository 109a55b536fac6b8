/*
 * Item list whose rows are ItemMenuButtons, built only when the param is an ItemMenuType and null
 * otherwise. setItemList and clearList both go through refreshByList, with clearList passing null.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.ItemMenuButton;
import com.garladex.view.common.menuButton.ItemMenuButton.ItemMenuType;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class ItemMenuView extends MenuView
{
	public ItemMenuView(Context context, List list, MenuSize size, ItemMenuType type)
	{
		super(context, list, size, type);
	}

	public void clearList()
	{
		// Passing null is how this view asks for an empty list.
		refreshByList(null);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		if ((param != null) && ((param instanceof ItemMenuType)))
			return new ItemMenuButton(getContext(), size, (ItemMenuType)param);
		return null;
	}

	public void setItemList(List list)
	{
		refreshByList(list);
	}
}
