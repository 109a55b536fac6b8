/*
 * Menu view whose buttons are PlayerItemMenuButton instances built from the PlayerItemMenuType
 * given to the constructor. The list goes through setItemList to the inherited refreshByList, and
 * the current selection is read back cast to al.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.PlayerItemMenuButton;
import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.al;

import java.util.List;

public class PlayerItemMenuView extends MenuView {

	public PlayerItemMenuView(Context context, MenuSize menuSize, PlayerItemMenuType type) {
		super(context, null, menuSize, type);
	}
	
	
	
	/**
	 * Passes a null list to the superclass and then fills it through setItemList, so the first
	 * list takes the same refreshByList path as later updates.
	 */
	public PlayerItemMenuView(Context context, MenuSize menuSize, PlayerItemMenuType type, List list) {
		super(context, null, menuSize, type);
		setItemList(list);
	}
	@Override
	protected MenuButton createMenuButton(MenuSize menuSize, Object object) {
		PlayerItemMenuButton menuButton = null;
		// Any object that is not a PlayerItemMenuType, null included, yields a null button.
		if( object!= null && object instanceof PlayerItemMenuButton.PlayerItemMenuType ){
			PlayerItemMenuButton.PlayerItemMenuType type = (PlayerItemMenuType) object;
			menuButton = new PlayerItemMenuButton(getContext(), menuSize, type);
		} 
		return menuButton;
	}
	
	/**
	 * Casts the base view's selected object to al; a selection of another type throws
	 * ClassCastException.
	 */
	public al getSelelectPlayerItem(){
		return (al) getSelectedObj();
	}

	
	public void setItemList(List list){
		refreshByList(list);
	}	


}
