/*
 * Full-screen view with two tabs whose sub-views are created by LadderViewTabListener and stored
 * in the two package fields. updateView routes three message ids to refresh methods that act only
 * when the matching sub-view exists. Messages that arrive before that tab is created are therefore
 * ignored, and ids 101 and 102 have no case here.
 */
package com.garladex.view.ladder;

import android.content.Context;

import com.garladex.widget.FullView;
import com.garladex.widget.GameUIView.TabListener;

public class LadderView extends FullView {
	/** 更新玩家列表 */
	public static final int	UPDATE_ID_CHALLENGE_LADDER			= 103;
	public static final int	UPDATE_ID_CHANGE_COUNT				= 102;
	public static final int	UPDATE_ID_CHANGE_TIME				= 101;
	public static final int	UPDATE_ID_DEFAULT_CHALLENGE_LADDER	= 104;
	public static final int	UPDATE_ID_BROWSE_TOP_LADDER			= 105;

	/**
	 * Tab indexes 0 and 1 match both the order of TAB_MENU and the cases in
	 * LadderViewTabListener.createSubViewByTabIndex.
	 */
	private static final byte	TAB_INDEX_INFO						= 0;
	private static final byte	TAB_INDEX_RANK						= 1;
	private static final String[]	TAB_MENU							= { "来战!", "TOP 50" };

	/**
	 * Set by the tab listener when each tab's sub-view is created; null until then.
	 */
	LadderInfoView				ladderInfoView;
	LadderTopRankView			ladderTopRankView;

	private TabListener			tabListener	= new LadderViewTabListener(this);

	public LadderView(Context context) {
		super(context, "天榜");
		addTab(TAB_MENU, tabListener);
	}

	public void refreshDefaultChallengeLadder() {
		if (ladderInfoView != null) {
			ladderInfoView.setDefaultChallengeLadder();
		}
	}

	public void refreshEnemyList() {
		if (ladderInfoView != null) {
			ladderInfoView.refreshView();
		}
	}

	public void refreshTopLadderList() {
		if (ladderTopRankView != null) {
			ladderTopRankView.refreshView();
		}
	}

	@Override
	public void updateView(int messageID, Object data) {
		switch (messageID) {
		case UPDATE_ID_DEFAULT_CHALLENGE_LADDER:
			refreshDefaultChallengeLadder();
			break;
		case UPDATE_ID_CHALLENGE_LADDER:
			refreshEnemyList();
			break;
		case UPDATE_ID_BROWSE_TOP_LADDER:
			refreshTopLadderList();
			break;
		}
	}
}
