/*
 * Creates the sub-view for each LadderView tab and stores it in the matching LadderView field, so
 * LadderView's refresh methods can reach it. Each call for tab 0 or 1 builds a fresh view and
 * replaces the previous reference; any other index returns null.
 */
package com.garladex.view.ladder;

import a.a.d.b;

import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.widget.BaseView;
import com.garladex.widget.GameUIView.TabListener;

class LadderViewTabListener implements TabListener {
	LadderViewTabListener(LadderView view) {
		ladderView = view;
	}

	final LadderView	ladderView;

	public GameView createSubViewByTabIndex(int tabIndex) {
		BaseView view = null;
		switch (tabIndex) {
		case 0:
			ladderView.ladderInfoView = new LadderInfoView(ladderView.getContext());
			view = ladderView.ladderInfoView;
			break;
		case 1:
			// 发送天梯排行数据
			GameAction action = new GameAction(GameAction.ACTION_BROWSE_TOP_LADDER);
			// The action is issued before the rank view is built, and that view reads LadderMgr's
			// current rank list when it is created.
			b.a(action);
			ladderView.ladderTopRankView = new LadderTopRankView(ladderView.getContext());
			view = ladderView.ladderTopRankView;
			break;
		}
		return view;
	}
}
