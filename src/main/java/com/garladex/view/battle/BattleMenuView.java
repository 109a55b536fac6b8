/*
 * Scrollable menu of battle actions, each drawn as a BattleMenuButton, with gray separators
 * between rows. setMenuItem keeps the list it displays, so getSelectedAction can map the selected
 * index back to its action object.
 */
package com.garladex.view.battle;

import android.content.Context;
import android.graphics.Color;

import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuListScrollView;

import java.util.List;

public class BattleMenuView extends MenuListScrollView {
	
	// components
	protected boolean isPlayer = true;
	private List actionList = null;
		

	public BattleMenuView(Context context, boolean isPlayer) {
		super(context, null, BattleMenuButton.SIZE, null, null);
		
		this.isPlayer = isPlayer;
		setItemSeperator(true);
		separatorColor = Color.GRAY;
	}

	@Override
	protected MenuButton createMenuButton(Object obj, MenuSize size, Object setting) {
		BattleMenuButton bmButton = new BattleMenuButton(getContext(), isPlayer);
		bmButton.setObject(obj);
		return bmButton;
	}

	
	/**
	 * Returns null before setMenuItem has been called, or when the selected index lies outside
	 * 0..size-1.
	 */
	public BattleUIAction getSelectedAction() {
		if(actionList == null)
			return null;
		
		BattleUIAction ret = null;
		int index = getSelectedIndex();
		if(index >= 0 && index < actionList.size())
			ret = (BattleUIAction) actionList.get(index);
		return ret;

	}

	public void setMenuItem( List actionList) {
		this.actionList = actionList;
		setObjectList(actionList);
	}
}
