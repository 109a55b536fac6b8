/*
 * List of ao entries in which every row is a FriendMenuButton made from this view's context,
 * ignoring size and param. The constructor passes GameText for a fixed resource id as the last
 * MenuView argument. getFriend returns the selected object only when it is an ao, otherwise null.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.text.GameText;
import com.garladex.view.common.menuButton.FriendMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.ao;

import java.util.List;

public class FriendMenuView extends MenuView
{
	public FriendMenuView(Context context, List list, MenuSize size)
	{
		super(context, list, size, null, GameText.getText(2131035035));
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		return new FriendMenuButton(getContext());
	}

	public ao getFriend()
	{
		Object selectedObj = getSelectedObj();
		if ((selectedObj != null) && ((selectedObj instanceof ao)))
			return (ao)selectedObj;
		return null;
	}
}
