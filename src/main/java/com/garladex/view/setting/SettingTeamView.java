/*
 * Pick-list popup for team settings whose title is passed in, so the join and invite options share
 * this one class over GameSettingText.getTeamSettingMenu. The id the caller sets tells the
 * listener which setting to change.
 */
package com.garladex.view.setting;

import android.content.Context;

import com.garladex.text.GameSettingText;
import com.garladex.view.common.menuView.TextMenuView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;

import java.util.ArrayList;

public class SettingTeamView extends PopupListView {

	public SettingTeamView(Context context, String title) {
		super(context, 
			title, 
			GameSettingText.getTeamSettingMenu(),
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
