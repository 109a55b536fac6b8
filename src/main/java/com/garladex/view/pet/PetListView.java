/*
 * A popup list for pets that always uses the POPUP_LIST pet menu type. Its item list is rendered
 * by a PetMenuView built through createMenuView.
 */
package com.garladex.view.pet;

import android.content.Context;

import com.garladex.view.common.menuButton.PetMenuButton;
import com.garladex.view.common.menuView.PetMenuView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;

import java.util.ArrayList;

public class PetListView extends PopupListView {

	public PetListView(Context context, String titleText, ArrayList itemDatas, MenuButton.MenuSize buttonSize) {
		super(context, titleText, itemDatas, buttonSize, PetMenuButton.PetMenuType.POPUP_LIST);
	}
	
	/**
	 * The base class calls this to build the list body; source is passed through to PetMenuView
	 * unchanged.
	 */
	public MenuView createMenuView(ArrayList itemDatas, MenuButton.MenuSize buttonSize, Object source){
		return new PetMenuView(this.getContext(), itemDatas, buttonSize, source);
	}

}
