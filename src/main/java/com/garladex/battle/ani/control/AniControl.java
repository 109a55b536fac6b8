/*
 * Runs one battle animation as a step-driven state machine: the caller calls update once per frame
 * with the elapsed time and calls render to draw. step starts at -1, a subclass's changeStep moves
 * it, and step 0 means finished. updateDelayTime counts down an optional pre-start delay and then
 * calls start once. Plan data supplies the actor and target positions, the status and the affect
 * list. setActorData and setTargetData then resolve the models and their battle sprites from the
 * battle, returning negative codes on failure.
 */
package com.garladex.battle.ani.control;

import a.a.m.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.battle.ani.AnimAffectHandler;
import com.garladex.battle.ani.BattleDialog;
import com.garladex.battle.ani.BattleLayout;

import empire.common.a.a.c;

import java.util.List;

public abstract class AniControl {

	public enum AniControlType {

		ATTACK, // 攻擊
		SKILL, // 技能
		ESCAPE, // 逃跑
		DEFEND, // 防禦
		USE_ITEM, // 使用物品
		CATCH_PET, // 抓寵
		CHANGE_ANIM, // 改變動畫
		NUMBER_EFF, // 數字效果
		BAR_EFF, // 更新血與魔
		TOAST_MSG, // toast訊息
		BUFF, // BUFF
		DIALOG, // 對話
		ENTRY, // 出場
		EFFECT, // 特效

	}

	/**
	 * Values returned by update: RESULT_DONE when the animation has finished, RESULT_NOT_FINISH
	 * while it is still running.
	 */
	public static final byte RESULT_DONE = 1;
	public static final byte RESULT_NOT_FINISH = 0;
	public static final float DEFAULT_DELAY_TIME = 0.75f;
	public static final float AFFECT_DELAY_TIME = 0.5f;
	/**
	 * Shared finished step; isEnd tests step against it and subclasses switch to it last.
	 */
	public static final byte STEP_END = 0;
	// update() results and the finished step under the names most subclasses use.
	public static final byte NONE = RESULT_NOT_FINISH;
	public static final byte IS_FINISH = RESULT_DONE;
	public static final byte STEP_FINISH = STEP_END;

	public static enum StepLogicType {
		INIT, UPDATE, RENDER, CLEAN
	}

	/**
	 * Copied into showTime by the constructor.
	 */
	private static final byte DEFAULT_SHOW_TIME = 10;

	protected Battle battle;
	public AniControlType type;

	// 技能計劃共有內容
	protected byte actorPos;
	protected byte targetPos;
	protected int status; // 計劃傷害或治療狀態
	protected CBattleModel actor;
	protected CBattleModel target;
	protected j actorSprite;
	protected j targetSprite;
	protected List affectList; // 技能的計劃影響
	protected int step;
	protected boolean isStarted;
	protected float timeCounter;
	protected int targetX;
	protected int targetY;

	protected int frameCounter;

	public String dialog;// 戰鬥對話訊息

	protected boolean isEnd;

	protected float delayTime;

	protected int loopTime;
	protected int offsetX;
	protected int showTime;
	
	public boolean isPlanControl;

	public static final int OFFSET_X_DEFAULT = 10;
	public static final int OFFSET_Y_BATTLE_TEXT_SPRITE = 80;
	public static final int LOOPTIME_DEFAULT = 1;

	public AniControl(Battle battle, AniControlType type) {
		// -1 means no step has been entered yet, so isEnd stays false until a subclass changes to
		// STEP_END.
		this.step = -1;
		this.isStarted = false;
		this.timeCounter = 0;
		this.frameCounter = 0;
		this.dialog = null;
		this.isEnd = false;
		this.battle = battle;
		// A negative delay makes the first updateDelayTime call start the animation at once unless
		// setDelayTime was called before.
		this.delayTime = -1; // 起始值小於0
		this.type = type;
		this.showTime = DEFAULT_SHOW_TIME;
	}

	public void addBattleDialog() {
		// A null or empty dialog adds nothing.
		if (dialog != null && !"".equals(dialog)) {
			BattleDialog.instance().addBattleDialog(battle, actorPos, dialog);
		}
	}

	public abstract void changeStep(int newStep);

	public CBattleModel getActor() {
		return actor;
	}

	public Point getActorScreenPoint() {
		return BattleLayout.instance().getRenderPosition(actorPos);
	}

	public Point getScreenPoint(int pos) {
		return BattleLayout.instance().getRenderPosition((byte) pos);
	}

	public Point getTargetScreenPoint() {
		return BattleLayout.instance().getRenderPosition(targetPos);
	}

	/**
	 * Reads step only; the isEnd field is not consulted.
	 */
	public boolean isEnd() {
		return step == STEP_END;
	}

	/**
	 * Hands this controller and its planned affects to the shared handler, which applies them to
	 * the battle.
	 */
	protected void makeAnimAffect() {
		AnimAffectHandler.instance().handleAnimAffectList(battle, this,
				affectList);
	}

	public void playSprite(j sprite, int x, int y) {
		playSprite(sprite, 1, x, y);
	}

	public void playSprite(j sprite, int loopCount, int x, int y) {
		// With a null sprite nothing is positioned or played.
		if (sprite == null) {
			o.b();
			return;
		}

		sprite.stopAniWhenFinish = true;
		sprite.setPosition(x, y);
		sprite.loopCount = loopCount;
		sprite.play();
	}

	public abstract void render(a.a.j.j g2d);

	/**
	 * Returns 0 on success, -1 when no model stands at actorPos, and -2 when the model has no
	 * battleSprite; in the -2 case actor is still assigned.
	 */
	protected int setActorData() {

		// 初始化施放技能者模組
		actor = battle.getModel(actorPos);
		if (actor == null) {
			return -1;
		} else {
			// 初始化施放技能者的SPRITE數據
			actorSprite = actor.battleSprite;
			if (actorSprite == null) {
				return -2;
			}
		}
		return 0;
	}

	public void setActorPos(byte actorPos) {
		this.actorPos = actorPos;
		// The error code is discarded, so actor or actorSprite may be left null.
		setActorData();
	}

	public void setDelayTime(float delayTime) {
		this.delayTime = delayTime;
	}

	/**
	 * Returns -1 for a null plan and -2 when plan.d differs from the expected type; fields are
	 * copied only after both checks pass. AniControlAttack passes 0 for ATTACK and 1 for SKILL.
	 */
	protected int setPlanBaseData(c plan, int type) {
		if (plan == null) {
			return -1;
		}

		if (plan.d != type) {
			return -2;
		}

		this.status = plan.e;
		actorPos = plan.f;
		targetPos = plan.a;

		// 技能的計劃影響
		this.affectList = plan.m;

		return 0;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Same return codes as setActorData, applied to the model at targetPos.
	 */
	protected int setTargetData() {
		// 初始化目標模組
		target = battle.getModel(targetPos);
		if (target == null) {
			return -1;
		} else {
			// 初始化目標的SPRITE數據
			targetSprite = target.battleSprite;
			if (targetSprite == null) {
				return -2;
			}
		}
		return 0;
	}

	public void setTargetPos(byte targetPos) {
		this.targetPos = targetPos;
		// Caches the target's screen coordinates before resolving the model, so targetX and
		// targetY are set even if setTargetData fails.
		Point p = BattleLayout.instance().getRenderPosition(this.targetPos);
		this.targetX = p.x;
		this.targetY = p.y;
		setTargetData();
	}

	public abstract void start();

	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("type=" + type);
		s.append(" step=" + step);
		s.append(" actor=" + actorPos);
		s.append(" target=" + targetPos);
		s.append(" delayTime=" + delayTime);
		return s.toString();
	}

	public abstract int update(float timeDelta);

	/**
	 * 更新攻擊前停滯時間
	 * 
	 * @param timeDelta
	 *            幀間時間差
	 * @return 返回當前是否已過延遲時間，true表示已到，false表示未到
	 */
	public boolean updateDelayTime(float timeDelta) {
		// Example with a delay of 0.5 and frames of 0.3: the first call leaves 0.2 and returns
		// false, the second leaves -0.1 and still returns false, and the third calls start and
		// returns true.
		boolean result = true;
		if (delayTime <= 0) {
			if (isStarted == false) { // 第一次開始動畫
				start();
				isStarted = true;
			}
		} else {
			delayTime -= timeDelta;
			result = false;
		}
		return result;
	}

}
