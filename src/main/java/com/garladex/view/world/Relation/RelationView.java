/*
 * Hosts the relation pages as a big popup with three tabs whose titles come from GameText. Each
 * tab's page is built on demand by tabListener. updateView refreshes only the page currently
 * shown.
 */
package com.garladex.view.world.Relation;

import android.content.Context;

import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.widget.GameUIView;
import com.garladex.widget.PopupView;

/**
 * 系统 关系页面
 * 
 */
public class RelationView extends PopupView {
	/** RelationView 菜单 */
	public static final String[] TAB_MENU = { GameText.getText(2131035029),
			GameText.getText(2131035030),
			GameText.getText(2131035031) };

	public RelationView(Context context) {
		super(context, GameText.getText(2131035028), PopupStyle.BIG, true);
		initUI();
	}

	private void initUI() {
		addTab(TAB_MENU, tabListener);
	}
	
	/**
	 * Index 0 builds the friend list, 1 the black list and 2 the enemy list; any other index
	 * returns null.
	 */
	private GameUIView.TabListener tabListener = new GameUIView.TabListener() {
		@Override
		public GameView createSubViewByTabIndex(int index) {
			BaseRelationListView subView = null;
			
			switch (index) {
			case 0:
				subView = new FriendListView(getContext());
				break;
			case 1:
				subView = new BlackListView(getContext());
				break;
			case 2:
				subView = new EnemyListView(getContext());
				break;
			}
			
			return subView;
		}
	};

	/**
	 * eventType and extra are ignored; every update just refreshes the current tab, if there is
	 * one.
	 */
	@Override
	public void updateView(int eventType, Object extra) {
		/* 刷新当前页签。 */
		GameView subView = getCurSubView();
		if(subView != null) {
			subView.refresh();
		}
	}
}
