/*
 * Menu view for team entries whose rows are TeamMenuButton instances; the list and type go
 * straight to MenuView.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.TeamMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;

public class TeamMenuView extends MenuView {

	public TeamMenuView(Context context, ArrayList dataList, MenuSize menuSize, Object type) {
		super(context, dataList, menuSize, type);
	}
	
	
	/**
	 * The type is not used when building rows, so every row gets the same button class.
	 */
	@Override
	protected MenuButton createMenuButton(MenuSize menuSize, Object type) {
		return new TeamMenuButton(getContext(), menuSize);
	} 

}
