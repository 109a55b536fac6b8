/*
 * Plays one animation on a fighter's model, then switches it to a follow-up animation and can
 * apply a death or revive event. start() sets the animation, loop count and x offset, and the
 * first update() moves to STEP_ACTION. STEP_ACTION polls the sprite each frame until it has
 * stopped, reached its last frame, or is already playing the follow-up animation. It then calls
 * doRevive or doDie, and STEP_FINISH puts the sprite back at the actor's screen point with the
 * follow-up animation, stopped when the actor is dead.
 */
package com.garladex.battle.ani.control;

import a.a.j.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.battle.ani.BattleDialog;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

/**
 *	轉換模型播放的控制類別
 */
public class AniControlChangePlayerAni extends AniControl {
	
	/**
	 * 動作完成後， 不做事件
	 */
	public static final byte NEXT_MODEL_STATE_NONE		= 0;
	/**
	 * 動作完成後， 執行Dead事件
	 */
	public static final byte NEXT_MODEL_STATE_DIE		= 1;
	/**
	 * 動作完成後， 執行Revive事件
	 */
	public static final byte NEXT_MODEL_STATE_REVIVE	= 2;

	private static final byte STEP_START	= 1;
	private static final byte STEP_ACTION	= 2;

	private ModelAniType aniType;
	private ModelAniType nextAniType;
	/**
	 * 下一個狀態(NEXT_MODEL_STATE_NONE, NEXT_MODEL_STATE_DIE, NEXT_MODEL_STATE_REVIVE)
	 */
	private byte nextModelState;

	public AniControlChangePlayerAni(Battle battle, byte actorPos, ModelAniType aniType) {
		// The short form plays aniType once, shifted by 10 px in x, then returns to STAND with no
		// event.
		this(battle, actorPos, aniType, ModelAniType.STAND, NEXT_MODEL_STATE_NONE, 10, 1);
	}

	public AniControlChangePlayerAni(Battle battle, byte actorPos, ModelAniType aniType, ModelAniType nextAniType,
		byte nextModelState, int offsetX, int loopTime) {

		super(battle, AniControlType.CHANGE_ANIM);
		this.actorPos = actorPos;
		int ret = setActorData();
		if (ret < 0) {
			String msg = "AniControlPlayerAnimation, setActorData err=" + ret;
			o.b();
			changeStep(STEP_FINISH);
		} else {
			this.aniType = aniType;
			this.nextAniType = nextAniType;
			this.nextModelState = nextModelState;
			// offsetX and loopTime are inherited fields, and initStepStart reads them.
			this.offsetX = offsetX;
			this.loopTime = loopTime;
		}
	}

	@Override
	public void changeStep(int newStep) {
		step = newStep;

		switch (newStep) {
		case STEP_START:
			initStepStart();
			break;

		case STEP_FINISH:
			initStepEnd();
			break;
		}
	}

	@Override
	public void render(j drawer) {

	}

	@Override
	public void start() {
		changeStep(STEP_START);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());

		sb.append(" aniType=").append(aniType);
		sb.append(" nextAniType=").append(nextAniType);
		sb.append(" nextModelState=").append(nextModelState);

		return sb.toString();
	}

	@Override
	public int update(float deltaTime) {
		switch (step) {
		case STEP_FINISH:
			return AniControl.IS_FINISH;

		case STEP_START:
			// STEP_START lasts one update, so the new animation is already set when polling
			// begins.
			changeStep(STEP_ACTION);
			break;

		case STEP_ACTION:
			updateStepAction();
			break;
		}
		return AniControl.NONE;
	}

	private void initStepEnd() {
		Point p = getActorScreenPoint();
		// Positioning without offsetX undoes the shift applied in initStepStart.
		actorSprite.setPosition(p.x, p.y);

		int modelaction = BattleSpriteManager.getModelBattleAniID(nextAniType, actor);
		actorSprite.setCurrentAnimationID(modelaction);

		// 死亡時， 模型停止播放
		if (nextModelState == NEXT_MODEL_STATE_DIE || actor.isDisplayDead()) {
			actorSprite.stop();
		}
	}

	private void initStepStart() {
		int modelaction = BattleSpriteManager.getModelBattleAniID(aniType, actor);
		actorSprite.setCurrentAnimationID(modelaction);
		actorSprite.loopCount = loopTime;

		Point p = getActorScreenPoint();
		actorSprite.setPosition(p.x + offsetX, p.y);
	}

	private void updateStepAction() {
		byte status = actorSprite.getSpriteStatus();
		int modelaction = BattleSpriteManager.getModelBattleAniID(nextAniType, actor);
		// Counts the action as done when the sprite already shows the follow-up animation. For
		// example, STAND followed by the default STAND ends on the first STEP_ACTION update while
		// the sprite is playing.
		boolean isNextState = actorSprite.getCurrentAnimationID() == modelaction;

		// 精靈狀態 4/3: 已停止, 1: 播放中
		if ((status == 4 || status == 3) || (status == 1 && isNextState)
			|| actorSprite.isEndFrameInCurrentAnimation()) {

			// The event runs before changeStep, so the isDisplayDead check in initStepEnd sees the
			// actor after doDie or doRevive.
			if (nextModelState == NEXT_MODEL_STATE_REVIVE) {
				actor.doRevive();
			} else if (nextModelState == NEXT_MODEL_STATE_DIE) {
				actor.doDie();

				// 顯示戰鬥角色陣亡時的對話
				BattleDialog.instance().handleBattleDeadDialog(actor);
			}

			changeStep(STEP_FINISH);
		}
	}
}
