/*
 * Menu view for request entries. Each row is a ReqMenuButton, and the superclass also gets a fixed
 * string as a fifth argument alongside the list.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.ReqMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;

public class ReqMenuView extends MenuView {

	public ReqMenuView(Context context, ArrayList dataList, MenuSize menuSize, Object type) {
		super(context, dataList, menuSize, type, "\u6682\u65e0\u8bf7\u6c42");
	}
	
	
	/**
	 * The type argument is ignored, so every row is built the same way.
	 */
	@Override
	protected MenuButton createMenuButton(MenuSize menuSize, Object type) {
		return new ReqMenuButton(getContext(), menuSize);
	} 

}
