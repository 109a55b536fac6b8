/*
 * Menu view used inside FilterListView. Every button it creates gets the same icon setting, taken
 * from the first FilterData in objList, where a positive resID means the buttons show an icon. If
 * objList is null, createMenuButton returns null. If objList holds no FilterData, showIcon stays
 * true.
 */
package com.garladex.view.common.menuView;

import a.a.o.o;

import android.content.Context;

import com.garladex.view.common.menuButton.FilterMenuButton;
import com.garladex.view.data.FilterData;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;
import java.util.Iterator;

public class FilterListView$FilterMenuView extends MenuView
{
	final FilterListView filterListView;

	public FilterListView$FilterMenuView(FilterListView filterListView, Context context, ArrayList list, MenuSize size, Object param)
	{
		super(context, list, size, param);
		this.filterListView = filterListView;
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		if (this.objList != null)
		{
			// the first filter entry decides whether buttons show an icon
			boolean showIcon = true;
			Iterator iterator = this.objList.iterator();
			while (iterator.hasNext())
			{
				Object item = iterator.next();
				if ((item == null) || (!(item instanceof FilterData)))
					continue;
				FilterData data = (FilterData)item;
				String str = "data.resID = " + data.getResID();
				o.a();
				// For example, a first FilterData with resID 0 gives icon-less buttons for every
				// row, even if later entries have icons.
				showIcon = data.getResID() > 0;
				break;
			}
			return new FilterMenuButton(getContext(), size, showIcon);
		}
		return null;
	}
}
