/*
 * Menu view of plain text rows, built with a null type because each TextMenuButton needs only the
 * size.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.TextMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class TextMenuView extends MenuView {

	public TextMenuView(Context context, List dataList, MenuSize menuSize) {
		super(context, dataList, menuSize, null);
	}
	
	
	/**
	 * Ignores the type; each row is a new TextMenuButton sized by menuSize.
	 */
	@Override
	protected MenuButton createMenuButton(MenuSize menuSize, Object type) {
		return new TextMenuButton(getContext(), menuSize);
	} 

}
