/*
 * Full-size view with a one-line title above a LadderRankListView that is fed from LadderMgr's
 * rank list. The title shows the player's name and the values labelled 排名 and 声望. The constructor
 * builds the title first and then the list. refreshView rebuilds the title text and hands the list
 * view the current rank list, so it relies on both having been created.
 */
package com.garladex.view.ladder;

import a.a.o.k;
import a.a.o.w;
import a.a.o.x;

import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.TextView;

import com.garladex.data.CPlayer;
import com.garladex.data.LadderMgr;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseView;
import com.garladex.world.World;

import java.util.List;

public class LadderTopRankView extends BaseView {
	public static final int HEIGHT_TOP = 40;
	public static final int X_SPACE = 20;
	private TextView titleLabael;
	private LadderRankListView ladderRankListView;

	public LadderTopRankView(Context context) {
		super(context, BaseViewStyle.FULL);
		initUI();
	}

	private String getTitleInfo() {
		CPlayer myPlayer = World.instance().myPlayer;
		if (myPlayer == null) {
			// Without a player the title shows this fixed error text instead.
			return "error, player is null";
		}
		StringBuilder sb = new StringBuilder();
		final String spaceStr = "&nbsp; &nbsp; ";

		String playerName = myPlayer.getName();
		sb.append(playerName).append(spaceStr);
		int rankID = myPlayer.get(76);
		// A rank of zero or below is shown as "无"; e.g. 12 shows "12".
		String rankStr = rankID <= 0 ? "无" : "" + rankID;
		sb.append("排名").append(w.b(rankStr, GameStyle.COLOR_KEYWORD_LIGHT)).append(spaceStr).append(spaceStr);

		String reputation = "声望" + "  " + w.b("" + myPlayer.get(78), GameStyle.COLOR_KEYWORD_LIGHT);
		sb.append(reputation);
		
		return sb.toString();
	}

	private void initUI() {
		initTitle();
		initList();
	}

	public void initList() {
		List list = LadderMgr.instance().getRankList();
		ladderRankListView = new LadderRankListView(getContext(), list);
		// The list is placed with toX X_SPACE and toY HEIGHT_TOP, the value also passed for the
		// title's height.
		ladderRankListView.addToParent(this, X_SPACE, HEIGHT_TOP);
	}

	public void initTitle() {
		int width = getViewWidth();
		String titleInfo = getTitleInfo();
		LayoutParams params = k.a(width, HEIGHT_TOP, X_SPACE, 0);
		titleLabael = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18f, titleInfo, params);
		titleLabael.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		titleLabael.setSingleLine();
	}

	public void refreshView() {
		Spanned info = x.getSpannedText(getTitleInfo());
		titleLabael.setText(info);
		List list = LadderMgr.instance().getRankList();
		// The list view only swaps its list and notifies its adapter; the grid itself is not
		// rebuilt.
		ladderRankListView.refreshView(list);
	}
}
