/*
 * Popup list whose menu is built by an inner TextAndIconMenuView. That view makes
 * TextAndIconMenuButton items, and each button's icon mode comes from the first TextAndIconData
 * entry in the list.
 */
package com.garladex.widget;

import android.content.Context;

import com.garladex.view.common.menuButton.TextAndIconMenuButton;
import com.garladex.view.data.TextAndIconData;

import java.util.ArrayList;
import java.util.Iterator;

public class TextAndIconListView extends PopupListView
{
	public TextAndIconListView(Context context, String title, ArrayList objList)
	{
		this(context, title, objList, MenuButton.MenuSize.POPUP_FULL, null);
	}
	
	public TextAndIconListView(Context context, String title, ArrayList objList, MenuButton.MenuSize s, Object p)
	{
		super(context, title, objList, s, p);
	}
	
	@Override
	public MenuView createMenuView(ArrayList objList, MenuButton.MenuSize s, Object param)
	{
		// This override is what makes the popup use the icon-aware inner menu view.
		return new TextAndIconMenuView(getContext(), objList, s, param);
	}
	
	public class TextAndIconMenuView extends MenuView
	{
		public TextAndIconMenuView(Context context, ArrayList objList, MenuButton.MenuSize s, Object param)
		{
			super(context, objList, s, param);
		}
		
		protected MenuButton createMenuButton(MenuButton.MenuSize s, Object param)
		{
			// 以第一个TextAndIconData决定是否有图片
			if (objList != null)
			{
				// Icon mode stays on when the list holds no TextAndIconData at all, only nulls or
				// other types.
				boolean modeIcon = true;
				
				Object data;
				Iterator iter = objList.iterator();
				
				while (iter.hasNext())
				{
					data = iter.next();
					if (data == null)
					{
						continue;
					}
					
					if (data instanceof TextAndIconData)
					{
						// 它的圖是空，那就是無圖模式
						modeIcon = ((TextAndIconData) data).resID > 0;
						break;
					}
				}
				
				return new TextAndIconMenuButton(getContext(), s, modeIcon);
			}
			
			// With a null list no button is created.
			return null;
		}
	}
}
