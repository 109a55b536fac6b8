/*
 * Pick-list popup for the name display option: its title comes from a game text resource and its
 * entries from GameSettingText.getPlayerNameSettingMenu. GameSettingView sets its id and listener,
 * and the selected index becomes the stored setting.
 */
package com.garladex.view.setting;

import android.content.Context;

import com.garladex.text.GameSettingText;
import com.garladex.text.GameText;
import com.garladex.view.common.menuView.TextMenuView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;

import java.util.ArrayList;

public class SettingPlayerNameView extends PopupListView {

	public SettingPlayerNameView(Context context) {
		super(context, 
			GameText.getText(2131035085), 
			GameSettingText.getPlayerNameSettingMenu(),
			MenuSize.POPUP_FULL,
			null,
			false);
	}
	
	/**
	 * subImage is ignored; every entry is drawn as plain text.
	 */
	public MenuView createMenuView(ArrayList infoList, 
			MenuSize menuSize, Object subImage) {
		MenuView menuView = new TextMenuView(getContext(), infoList, menuSize);
		return menuView;
	}
	
}
