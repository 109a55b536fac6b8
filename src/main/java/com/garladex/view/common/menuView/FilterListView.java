/*
 * Popup list that builds its menu through FilterListView$FilterMenuView, passing itself along with
 * the list, size and param. This is why filter rows show icons according to the first FilterData
 * in the list.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;

import java.util.ArrayList;

public class FilterListView extends PopupListView
{
	public FilterListView(Context context, String title, ArrayList list, MenuSize size, Object param)
	{
		super(context, title, list, size, param);
	}

	@Override
	public MenuView createMenuView(ArrayList list, MenuSize size, Object param)
	{
		return new FilterListView$FilterMenuView(this, getContext(), list, size, param);
	}
}
