/*
 * Shows a speech bubble with text over one fighter. STEP_START creates the bubble sprite, mirrored
 * for side-1 fighters, and waits for its first animation to stop. STEP_DISPLAY switches to
 * animation 2 and draws the text for DISPLAY_TIME seconds, then STEP_DISAPPEAR plays animation 3
 * once and finishes when it stops. Every update() ticks the sprite after the step logic, and
 * isEnd() counts a stopped or missing sprite as done.
 */
package com.garladex.battle.ani.control;

import a.a.j.n;
import a.a.m.j;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.sprite.BattleSpriteManager;

/**
 * 顯示文字
 *
 */
public class AniControlDialog extends AniControl {
	private static final byte STEP_START	= 1;
	private static final byte STEP_DISPLAY	= 2;
	private static final byte STEP_DISAPPEAR= 3;
	
	private static final float DISPLAY_TIME = 1f;

	/**
	 * 對話文字-X
	 */
	private static final int TEXT_OFFSET_X = 110;
	/**
	 * 對話文字-Y
	 */
	private static final int TEXT_OFFSET_Y = 98;
	
	/**
	 * 文字
	 */
	n textImg;

	/**
	 * 字尺寸
	 */
	public int textSize = 15;
	/**
	 * 字顏色
	 */
	public int textColor =	0xFF000000;

	/**
	 * False for side-1 fighters, whose bubble is mirrored; render() then starts the text at the
	 * actor's x instead of 110 px to its left.
	 */
	boolean isRightSide = true;
	
	// 資料
	private String msg;
	
	//顯示用
	private Point point;
	private j dialogSprite;

	/**
	 * Grows only during STEP_DISPLAY and is never reset, so the text shows once per control.
	 */
	float displayTime = 0f;

	public AniControlDialog(Battle brForm, byte actorPos, String msg) {
		super(brForm, AniControl.AniControlType.DIALOG);
		this.actorPos = actorPos;

		// On failure msg is not stored and the control finishes on its first update.
		int ret = setActorData();
		if(ret < 0) {
			changeStep(STEP_FINISH);
		} else {
			this.msg = msg;
		}
	}

	@Override
	public void changeStep(int newStep) {
		step = newStep;
		switch (newStep) {
		case STEP_START:
		{
			dialogSprite = BattleSpriteManager.createBattleDialogSprite(1);
			if (Battle.getSide(actor.getPos()) == 1) {
				dialogSprite.flipX = true;
				isRightSide = false;
			}
			dialogSprite.loopCount = 1;
			point = getActorScreenPoint();
			// textSize and textColor are read only here, so changes to them must be made before
			// start().
			textImg = n.a(msg, textSize, textColor);
		}
		break;

		case STEP_DISAPPEAR:
		{
			dialogSprite.setCurrentAnimationID(3);
			dialogSprite.stopAniWhenFinish = true;
			dialogSprite.loopCount = 1;
		}
		break;
		}
	}
	
	@Override
	public boolean isEnd() {
		// 精靈狀態 3/4: 已停止
		return dialogSprite == null
				|| dialogSprite.getSpriteStatus() == 3
				|| dialogSprite.getSpriteStatus() == 4;
	}
	

	@Override
	public void render(a.a.j.j drawer) {
		if(dialogSprite != null) {
			dialogSprite.draw(drawer, point.x, point.y-80);
		}
		
		if(step == STEP_DISPLAY) {
			// The text sits 110 px left of and 98 px above the actor point; e.g. point (300, 400)
			// gives (190, 302), or (300, 302) when the bubble is mirrored.
			int x = (point.x - TEXT_OFFSET_X);
			int y = (point.y - TEXT_OFFSET_Y);
			if (!isRightSide) {
				x = point.x;
			}
			drawer.a(textImg, x, y);
		}
	}

	@Override
	public void start() {
		changeStep(STEP_START);
	}

	@Override
	public int update(float deltaTime) {
		switch(step) {
		case STEP_FINISH:
			return IS_FINISH;
		
		case STEP_START:
			updateStepStart(deltaTime);
			break;
			
		case STEP_DISPLAY:
			updateStepDisplay(deltaTime);
			break;
			
		case STEP_DISAPPEAR:
			updateStepDisappear(deltaTime);
			break;
		}
		
		if(dialogSprite != null) {
			dialogSprite.update();
		}
		return NONE;
	}
	
	public void updateStepStart(float deltaTime) {
		if(isEnd()) {
			dialogSprite.setCurrentAnimationID(2);
			changeStep(STEP_DISPLAY);
		}
	}
	
	public void updateStepDisplay(float deltaTime) {
		displayTime += deltaTime;
		if(displayTime >= DISPLAY_TIME) {
			changeStep(STEP_DISAPPEAR);
		}
	}
	
	public void updateStepDisappear(float deltaTime) {
		if(isEnd()) {
			changeStep(STEP_FINISH);
		}
	}
}
