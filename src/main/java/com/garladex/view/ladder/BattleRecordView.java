/*
 * Replays a stored ladder battle. It loads the battle record list from LadderMgr into a
 * BattleLocalAniPlayer and starts it, then passes each logic tick, render call and cleanup to that
 * player. A round label and a skip button sit over the animation. Round changes come back through
 * the listener as updateView(1), which copies the player's current round into the label.
 */
package com.garladex.view.ladder;

import a.a.d.b;
import a.a.j.j;
import a.a.o.m;
import a.a.o.n;
import a.a.p.e;

import android.content.Context;
import android.view.View;

import com.garladex.battle.localAni.BattleLocalAniPlayer;
import com.garladex.battle.localAni.BattleLocalAniPlayer.AniPlayerListener;
import com.garladex.data.LadderMgr;
import com.garladex.main.GameView;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;

import java.util.List;

public class BattleRecordView extends GameView {
	private static final int SKIP_ANI_RES_1 = 2130838538;
	private static final int SKIP_ANI_RES_2 = 2130838539;
	private static final int CLICK_ID_SKIP_ANI = 1;
	private static final int ROUND_TEXT_HEIGHT = 60;
	private static final int ROUND_TEXT_COLOR = -1;
	private static final int ROUND_TEXT_BORDER_COLOR = -16777216;
	private static final int ROUND_TEXT_BORDER_SIZE = 4;
	private static final int ROUND_TEXT_SIZE = 24;
	private static final int SKIP_ANI_WIDTH = 80;
	private static final int SKIP_ANI_HEIGHT = 60;
	public static final int UPDATE_REFRESH_ROUND_TEXT = 1;
	/**
	 * Package visibility lets the skip-button listener call skip() on it.
	 */
	BattleLocalAniPlayer aniPlayer;
	private e roundText;
	private AniPlayerListener aniPlayerListener;
	private View.OnClickListener clickListener;
	
	public BattleRecordView(Context context) {
		super(context);
		// The listeners are created before initData, because initData registers aniPlayerListener
		// with the player.
		this.aniPlayerListener = new BattleRecordView$1(this);
		this.clickListener = new BattleRecordView$2(this);
		this.initData();
		this.initUI();
	}
	
	private void addRoundText() {
		this.roundText = GameViewHelper.addBorderTextViewTo(this, 4, -16777216, -1, 24, "", 17, 480, 60, 0, 0);
	}
	
	private void addSkipAniButton() {
		ButtonHelper.addImageButtonTo(this, this.clickListener, 1, 2130838538, 2130838539, 80, 60, 200, 660, m.CENTER, n.AUTO);
	}
	
	private void initData() {
		List list = LadderMgr.instance().getBattleRecordList();
		this.aniPlayer = new BattleLocalAniPlayer();
		this.aniPlayer.setAniPlayerListener(this.aniPlayerListener);
		boolean suc = this.aniPlayer.initWithControlList(list);
		// If the record list fails to load, a toast reports bad battle data and b.a(131) is
		// called, the same call made when the animation ends. The UI is still built afterwards.
		if(suc) {
			this.aniPlayer.start();
		} else {
			AlertHelper.showToast("战斗数据有误!");
			b.a(131);
		}
	}
	
	private void initUI() {
		this.addRoundText();
		this.addSkipAniButton();
	}
	
	public void clean() {
		if (this.aniPlayer != null) {
			this.aniPlayer.clean();
		}
	}
	
	public void render(j g2d) {
		if (this.aniPlayer != null) {
			this.aniPlayer.render(g2d);
		}
	}
	
	public void setRoundText(int round) {
		// Rounds from the player start at zero, so round 0 is shown as round 1.
		String text = String.format("第 %d 回合", round + 1);
		this.roundText.a(text);
	}
	
	public void updateRoundText() {
		if (this.aniPlayer != null) {
			int round = this.aniPlayer.getBattleRound();
			this.setRoundText(round);
		}
	}
	
	public void updateView(int index, Object data) {
		// UPDATE_REFRESH_ROUND_TEXT is the only handled index; any other index, and the data
		// argument, are ignored.
		switch (index) {
		case UPDATE_REFRESH_ROUND_TEXT:
			this.updateRoundText();
			break;
		}
	}
	
	public void viewLogic() {
		if (this.aniPlayer != null) {
			this.aniPlayer.update();
		}
	}
}
