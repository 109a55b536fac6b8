/*
 * Builds the full-screen ladder arena screen. Along the top it shows a wait countdown and the
 * remaining challenge count. Below are a background, the player's model card on the right and up
 * to five opponent cards on the left, then a skill button, a clickable battle-record strip, a tip
 * line and a start button. Opponents come from LadderMgr's enemy list, and tapping one records its
 * rank with LadderMgr as the challenge target. viewLogic polls the remaining wait and asks for a
 * refresh when its minutes or seconds change; refresh caches the new pair and redraws the
 * countdown.
 */
package com.garladex.view.ladder;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.o;
import a.a.o.w;
import a.a.o.x;
import a.a.p.d;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.data.CPlayer;
import com.garladex.data.LadderMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.LadderText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.BaseView;
import com.garladex.widget.ConfirmView;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.n;

import java.util.List;

public class LadderInfoView extends BaseView {
	/**
	 * Opponent positions, indexed by the opponent's place in the enemy list. getPointArray picks
	 * the array whose length equals the list size, so each array's entry count must stay equal to
	 * the number in its name.
	 */
	private static final Point[] ENEMY_SPRIT_RENDER_POSITION5 = {
			new Point(91, 89), new Point(91, 295), new Point(-3, 47),
			new Point(-3, 220), new Point(-3, 366) };
	private static final Point[] ENEMY_SPRIT_RENDER_POSITION4 = {
			new Point(91, 89), new Point(91, 295), new Point(-3, 220),
			new Point(-3, 47) };
	private static final Point[] ENEMY_SPRIT_RENDER_POSITION3 = new Point[] {
			new Point(91, 89), new Point(91, 295), new Point(-3, 220) };
	private static final Point[] ENEMY_SPRIT_RENDER_POSITION2 = new Point[] {
			new Point(91, 89), new Point(-3, 220) };
	private static final Point[] ENEMY_SPRIT_RENDER_POSITION1 = new Point[] { new Point(
			-3, 220) };

	/**
	 * Fixed position of the player's own card, to the right of the opponent column.
	 */
	private static final Point ME_SPRIT_RENDER_POSITION = new Point(342, 190);

	public static final int HEIGHT_MAIN = 564;
	public static final int HEIGHT_TOP = 40;
	public static final int HEIGHT_RECORD = 36;
	public static final int X_SPACE = 20;

	public static final int RES_BG = 2130837535;
	public static final int BUT_RES1 = 2130837635;
	public static final int BUT_RES2 = 2130837636;

	public static final int CLICK_ID_ACTION = 1;
	public static final int CLICK_ID_RECORD = 2;
	public static final int CLICK_ID_SET_SKILL = 3;
	public static final int CONFIRM_ID_RESET_CHALLENGE_TIME = 1;

	public static final int RES_VS = 2130838549;

	/**
	 * Starts as 00:00; refreshChallengeTime rewrites it from numMin and numSec.
	 */
	private TextView challengeTime; // 挑战倒计时
	private e challengeCount; // 今日可挑战次数
	/**
	 * Cached minutes and seconds of the remaining wait. needRefresh compares the live values
	 * against them, and setCurrentRemainTime overwrites them.
	 */
	private int numMin;
	private int numSec;
	private TextView recordView;

	private LadderModelView meView;
	/**
	 * Parallel to LadderMgr's enemy list: element i shows entry i and has view id i. It is null
	 * when no opponents are shown.
	 */
	private LadderModelView[] enemyModelList;

	public LadderInfoView(Context context) {
		super(context, BaseViewStyle.FULL);
		initUI();
	}

	private void addActionButton() {
		// Centres the 150-pixel-wide button horizontally.
		int x = (getViewWidth() - 150) / 2;

		d butView = ButtonHelper.addBorderTextImageButtonTo(this,
				clickListener, CLICK_ID_ACTION, 4, Color.BLACK,
				Color.YELLOW, "进入对战", 24, BUT_RES1, BUT_RES2, 150, 50, x,
				550);
		// A greyed button still receives clicks; clickChallengeAction then explains why no
		// challenge starts.
		if (!hasChallageLadder()) {
			butView.setColorFilterGray();
		}
	}

	private void addBg() {
		int width = 456;
		// The background is 456 by 620 pixels, centred horizontally and starting just below the
		// 40-pixel top bar.
		int height = HEIGHT_MAIN + 56;
		int left = (getViewWidth() - width) / 2;
		int y = HEIGHT_TOP;
		AbsoluteLayout.LayoutParams layoutParams = k.a(width,
				height, left, y);
		x.addImageViewTo(this, RES_BG, layoutParams);

		width = 109;
		height = 86;
		// The VS image is centred on screen and then shifted 25 pixels to the right.
		left = (getViewWidth() - width) / 2 + 25;
		y = (getViewHeight() - height) / 2;
		layoutParams = k.a(width, height, left, y);
		x.addImageViewTo(this, RES_VS, layoutParams);
	}

	private void addChallengeCount() {
		AbsoluteLayout.LayoutParams layoutParams = k.a(140,
				HEIGHT_TOP, 20, 0);

		TextView tv = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				18.0f, "今日可挑战次数：", layoutParams);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setSingleLine();

		// A negative remaining count is displayed as 0, so -1 shows "0".
		byte remainChallengeCount = World.instance().myPlayer
				.getRemainChallengeCount();
 
		challengeCount = x.addBorderTextViewTo(this,
				4, Color.BLACK, Color.GREEN, 24, ""
						+ (remainChallengeCount < 0 ? 0
								: remainChallengeCount), Gravity.LEFT
						| Gravity.CENTER_VERTICAL, 100, 40, 160, 0);
	}

	private void addChallengeTime() {
		// Right-aligns the 220-pixel label, leaving X_SPACE pixels free at the right edge.
		int left = getViewWidth() - 220 - X_SPACE;

		String text = LadderText.getChallengeTimeText("00:00");

		AbsoluteLayout.LayoutParams layoutParams = k.a(220,
				HEIGHT_TOP, left, 0);
		challengeTime = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				18.0f, text, layoutParams);
		challengeTime.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}

	/**
	 * Clicks on the card go to selectedEnemyListener, which selects cards by view id; the caller
	 * must assign that id.
	 */
	private LadderModelView addEnemyView(n data, int x, int y) {
		LadderModelView enemy = new LadderModelView(this.getContext(),
				LadderModelView.LADDER_MODEL_VIEW_TYPE.ENEMY, data);
		enemy.addToParent(this, x, y);
		enemy.setOnClickListener(selectedEnemyListener);
		return enemy;
	}

	private void addMeView() {
		CPlayer player = World.instance().myPlayer;
		if (player != null) {
			// The player's own values go into the same n record type the opponents use, so both
			// card kinds render through one path. Field a is what LadderModelView shows as the
			// rank.
			n data = new n();
			data.a = (short) player.get(76);
			data.c = player.getName();
			data.d = (byte) player.get(1);
			data.e = (byte) player.get(5);
			data.b = (int) player.getModelID();
			data.f = player.getIcon();
			meView = new LadderModelView(this.getContext(),
					LadderModelView.LADDER_MODEL_VIEW_TYPE.ME, data);
			meView.addToParent(this, ME_SPRIT_RENDER_POSITION.x,
					ME_SPRIT_RENDER_POSITION.y);
		}
	}

	private void addModel() {
		addMeView();
	    addEnemyModelList();
		b.a((short) 135);
	}

	private void addRecord() {
		int width = getViewWidth();
		int height = HEIGHT_RECORD;
		int left = 0;
		// The record strip sits flush against the bottom edge.
		int y = getViewHeight() - height;

		AbsoluteLayout.LayoutParams layoutParams = k.a(width,
				height, left, y);

		recordView = x.addTextViewTo(this, Color.WHITE, 16,
				getRecordText(), width, height, left, y);
		// The CLICK_ID_RECORD id lets the shared clickListener tell the strip apart from the
		// buttons.
		recordView.setId(CLICK_ID_RECORD);
		recordView.setGravity(Gravity.CENTER);
		recordView.setBackgroundColor(0xff56503e);
		recordView.setOnClickListener(clickListener);
	}

	final void addSetSkillPopupView() {
		CPlayer player = World.instance().myPlayer;

		// Nothing opens when there is no player or the view has no parent GameView.
		if (player != null) {
			LadderSetSkill view = new LadderSetSkill(getContext(),
					player.hasBattlePet());
			GameView parent = getParentGameView();
			if (parent != null) {
				parent.addPopupView(view);
			}
		}
	}

	private void addSkillButton() {
		int x = getViewWidth() - 73 - X_SPACE;
		ButtonHelper.addImageButtonTo(this, clickListener, CLICK_ID_SET_SKILL,
				2130838020, 2130838021, 73,
				75, x, 430, m.CENTER, a.a.o.n.AUTO);

	}

	private void addTips() {
		int width = getViewWidth();
		int height = 30;
		int left = 0;
		int y = 520;
		AbsoluteLayout.LayoutParams layoutParams = k.a(width,
				height, left, y);
		TextView tv = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				18.0f, "请选择对手，配置好技能进行对战", layoutParams);
		tv.setGravity(Gravity.CENTER);
	}

	/**
	 * The checks run in order and the first failing one wins: no challenges left, already rank 1,
	 * no opponents, then a pending wait. A pending wait opens a confirm dialog offering to clear
	 * it. Only when every check passes does the challenge start. For example, a rank-1 player with
	 * 0 challenges left sees the count message, not the rank-1 message.
	 */
	final void clickChallengeAction() {

		CPlayer player = World.instance().myPlayer;
		if (player != null) {
			if (player.getRemainChallengeCount() <= 0) {
				AlertHelper.showToast("已经达到今天最大挑战次数！");
			} else if (player.get(76) == 1) {
				AlertHelper.showToast("您已经是NO.1了，没有对手了！");
			} else if (!hasChallageLadder()) {
				AlertHelper.showToast("你没有对手了！");
			} else if (player.getRemainChallengeTime() > 0) {
				getConfrimView("提示", getResetChallengeTimeMsg(),
						CONFIRM_ID_RESET_CHALLENGE_TIME, "清除");
			} else {
				createChallengeLadder();
			}
		} 
	}

	private void createBrowseRecord() {
		b.a((short) 134);
	}

	private void createChallengeLadder() {
		b.a(new a_2((short) 133));
	}

	private void getConfrimView(String title, String msg, int confirmId,
			String confirmButtonText) {
		ConfirmView view = AlertHelper.showConfirm(this.getParentGameView(),
				title, msg, confirmId, confirmViewListener);
		view.setOkButtonText(confirmButtonText);
	}

	/**
	 * Returns the position array for 1 to 5 opponents. Any other count, including 0, gives null,
	 * and addEnemyModelList then builds no cards.
	 */
	private Point[] getPointArray(int num) {

		Point[] points = null;

		switch (num) {
		case 1:
			points = ENEMY_SPRIT_RENDER_POSITION1;
			break;
		case 2:
			points = ENEMY_SPRIT_RENDER_POSITION2;
			break;
		case 3:
			points = ENEMY_SPRIT_RENDER_POSITION3;
			break;
		case 4:
			points = ENEMY_SPRIT_RENDER_POSITION4;
			break;
		case 5:
			points = ENEMY_SPRIT_RENDER_POSITION5;
			break;
		default: // 错误的个数
			points = null;
			break;
		}

		return points;
	}

	/**
	 * Without a battle log, a welcome line is returned. Otherwise the player was the attacker when
	 * the log's a equals the player's id. The attacker is shown rank d and the defender rank b.
	 * Success means e == 2 for the attacker or e == 1 for the defender, so an attacker with e == 1
	 * gets isSuccess false.
	 */
	private String getRecordText() {
		String text = "";

		empire.common.data.d battleLog = LadderMgr.instance().getBattleLog();

		if (battleLog == null) {
			text = "欢迎进入天梯竞技场！";
		} else {
			boolean isAttack = World.myPlayerID == battleLog.a;
			String rankString = "";
			short rank = isAttack ? battleLog.d : battleLog.b;
			boolean isSuccess = battleLog.e == 1 && !isAttack || battleLog.e == 2 && isAttack;
			rankString = LadderText.getLadderRecord(rank, isAttack, isSuccess);
			text = rankString;
		}

		return text;
	}
	
	/**
	 * Builds an HTML message whose two lines are joined by <br/>. It shows the wait as entries 2
	 * and 3 of splitTimeDuration, formatted two digits each, with highlighted keywords and the
	 * GameCfg clearing cost. It returns an empty string when there is no player.
	 */
	public static String getResetChallengeTimeMsg() {
		CPlayer player = World.instance().myPlayer;
		String msg;
		if (player == null) {
			msg = "";
		} else {
			int[] times = GameText.splitTimeDuration(player
					.getRemainChallengeTime());

			msg = "您需要" + w.b("等待" + String.format("%02d:%02d", times[2], times[3]),
							GameStyle.COLOR_KEYWORD_LIGHT)
					+ "才能" + w.b("进入挑战",  GameStyle.COLOR_KEYWORD_LIGHT)
					+ "清除等待时间即可" + w.b("立即",  GameStyle.COLOR_KEYWORD_LIGHT) + "对战！"
					+ "<br/>"
					+ GameText.getMoneyHTML((short) 8,
							GameStyle.COLOR_TEXT_VIEW, GameCfg.COST_RESET_CHALLENGE_TIME_MONEY2);
			
		}
		return msg;
	}

	/**
	 * Returns field a of the view's tag, or -1 when the view is null or its tag is not an n.
	 */
	private short getSelectedLadderRank(LadderModelView view) {
		short ret = -1;
		if (view == null) {
            ret = -1;
		} else {
			Object obj = view.getTag();
			if (obj != null && obj instanceof n) {
				n data = (n) obj;
                ret = data.a;
			}
		}

		return ret;
	}

	/**
	 * Children added later draw above earlier ones. The background must therefore be added before
	 * the models, buttons, record strip and tips that lie over it.
	 */
	private void initUI() {
		// 标题
		addChallengeTime();
		addChallengeCount();
		// 背景
		addBg();
		// 双方模型
		addModel();
		// 设置技能
		addSkillButton();
		// 战绩
		addRecord();

		// 提示
		addTips();

		// 底部按钮
		addActionButton();

	}

	/**
	 * Returns true whenever the live minutes or seconds differ from the cached pair, and stays
	 * true until refresh caches the new pair. With no player it returns false.
	 */
	private boolean needRefresh() {
		boolean ret = false;
		CPlayer player = World.instance().myPlayer;
		if (player != null) {
			int[] times = GameText.splitTimeDuration(player
					.getRemainChallengeTime());
			int min = times[2];
			int sec = times[3];
			if (numMin != min || numSec != sec) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Refills the existing player card from current values rather than creating a new card.
	 */
	private void refreshMeView() {
		if (meView != null) {
			CPlayer player = World.instance().myPlayer;
			if (player != null) {
				n data = new n();
				data.a = (short) player.get(76);
				data.c = player.getName();
				data.d = (byte) player.get(1);
				data.e = (byte) player.get(5);
				data.b = (int) player.getModelID();
				data.f = player.getIcon();
				meView.setLadder(data);
			}
		}
	}

	private void refreshRecordText() {
		if (recordView != null) {
            Spanned sp = x.getSpannedText(getRecordText());
			recordView.setText(sp);
		}
	}

	/**
	 * Detaches every opponent card and clears the array, so render and selection skip opponents
	 * until addEnemyModelList runs again.
	 */
	private void removeAllEnemyView() {
		if (enemyModelList != null) {
			for (LadderModelView view : enemyModelList) {
				if (view != null) {
					removeView(view);
				}
			}
			enemyModelList = null;
		}
	}

	/**
	 * Must run before refreshChallengeTime, which formats this cached pair.
	 */
	private void setCurrentRemainTime() {
		CPlayer player = World.instance().myPlayer;
		if (player != null) {
			int[] times = GameText.splitTimeDuration(player
					.getRemainChallengeTime());
			numMin = times[2];
			numSec = times[3];
		}
	}

	/**
	 * Ids equal list indices, as set in addEnemyModelList. The matching card is selected and its
	 * rank becomes LadderMgr's challenge rank; all other cards are deselected. setSelected only
	 * stores the flag, so setCursorView is called on every card to show or hide its cursor. An id
	 * that matches no card deselects them all and leaves LadderMgr unchanged.
	 */
	final void setSelectedEnemy(int id) {
		for (LadderModelView view : this.enemyModelList) {
			if (view != null) {
				if (view.getId() == id) {
					view.setSelected(true);
					short rank = getSelectedLadderRank(view);
					LadderMgr.instance().setChallageRank(rank);
				} else {
					view.setSelected(false);
				}
				view.setCursorView();
			}
		}
	}

	private ConfirmView.ConfirmViewListener confirmViewListener = new ConfirmView.ConfirmViewListener() {

		@Override
		public void onConfirmOKClick(ConfirmView view) {
			// The id is the confirmId passed to getConfrimView.
			switch (view.getId()) {
			case CONFIRM_ID_RESET_CHALLENGE_TIME:
				CPlayer player = World.instance().myPlayer;
				// The wait is checked again because it can run out while the dialog is open. With
				// too little money, a recharge prompt is shown instead.
				if (player.getRemainChallengeTime() <= 0) {
					AlertHelper.showToast("不需要清除时间！");
				} else if (World.instance().hasMoney(0,
						GameCfg.COST_RESET_CHALLENGE_TIME_MONEY2, 0)) {
					b.a(new GameAction(GameAction.ACTION_RESET_CHALLENGE_TIME));
				} else {
					AlertHelper.showRechargeConfirm(getParentGameView());
				}
				break;
			default:
				break;
			}
		}
	};

	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v != null) {
				switch (v.getId()) {
				case CLICK_ID_ACTION:
					clickChallengeAction();
					break;
				case CLICK_ID_SET_SKILL:
					addSetSkillPopupView();
					break;
				case CLICK_ID_RECORD:
					//无战绩时，不跳转到战绩页面
					if(LadderMgr.instance().getBattleLog()!=null){
						createBrowseRecord();
					}
					break;
				}
			}
		}
	};

	private android.view.View.OnClickListener selectedEnemyListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			setSelectedEnemy(id);
		}
	};

	/**
	 * Replaces the opponent cards with one card per enemy-list entry, placed by getPointArray. For
	 * example, 3 entries use ENEMY_SPRIT_RENDER_POSITION3 and get ids 0 to 2. An empty list or one
	 * with 6 entries has no position array, so no cards are built and o.b() is called instead. A
	 * null list leaves the screen with no opponents.
	 */
	public void addEnemyModelList() {
		removeAllEnemyView();
		List<n> list = LadderMgr.instance().getEnemyList();
		if (list != null) {
			int num = list.size();
			Point[] points = getPointArray(num);
			if (points != null && points.length == num) {
				enemyModelList = new LadderModelView[num];
				for (int i = 0; i < num; i++) {
                     n data = list.get(i);
					LadderModelView view = addEnemyView(data, points[i].x,
							points[i].y);
					view.setId(i);
					view.setTag(data);
					enemyModelList[i] = view;
				}
			} else {
				o.b();
			}
		} 
	}

	/**
	 * Returns true only for a non-null, non-empty enemy list. A list of 6 also counts, even though
	 * addEnemyModelList builds no cards for it.
	 */
	public boolean hasChallageLadder() {
		boolean ret = false;
		List<n> list = LadderMgr.instance().getEnemyList();
		if (list != null && list.size() > 0) {
			ret = true;
		}
		return ret;
	}

	@Override
	public void refresh() {
		setCurrentRemainTime();
		refreshChallengeTime();
	}

	protected void refreshChallengeTime() {
		if (challengeTime != null) {
			String text = LadderText.getChallengeTimeText(String.format("%02d:%02d",
					numMin, numSec));
			challengeTime.setText(text);
		}

	}

	/**
	 * Opponents must be rebuilt before setDefaultChallengeLadder picks the first one; otherwise
	 * the selection would land on cards that were just removed.
	 */
	public void refreshView() {
		refreshMeView(); // 自己
		addEnemyModelList();// 对手
		setDefaultChallengeLadder(); // 设置默认对手
		refreshRecordText();// 战绩
	}

	@Override
	public void render(j g) {
		if (meView != null) {
			meView.render(g);
		}
		if (enemyModelList != null) {
			for (LadderModelView view : enemyModelList) {
				if (view != null) {
					view.render(g);
				}
			}
		}
	}

	/**
	 * Marks the player card selected and picks the first opponent, which also sets LadderMgr's
	 * challenge rank. Without a player card, nothing is selected.
	 */
	public void setDefaultChallengeLadder() {
		if (meView != null) {
			meView.setSelected(true);
			meView.setCursorView();
			if (enemyModelList != null) {
				if (enemyModelList.length > 0) {
					LadderModelView view = enemyModelList[0];
					if (view != null) {
						setSelectedEnemy(view.getId());
					}
				}
			}
		}
	}

	@Override
	public void viewLogic() {
		// A changed minute or second triggers a refresh through GameViewHelper, so the countdown
		// text is rewritten only when its displayed value changes.
		if (needRefresh()) {
			GameViewHelper.refreshGameView(LadderInfoView.this);
		}
	}
}
