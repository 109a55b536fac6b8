/*
 * Plays a speech-bubble sprite over an NPC and shows a text image inside it, using a small step
 * machine. setDialogAni builds the text and enters READY. Each update then moves READY to PLAY
 * once the opening animation finishes, PLAY to END once DISPLAY_TIME of summed dt has passed, and
 * END back to NONE through clean once the closing animation finishes. render draws nothing in NONE
 * and draws the text only during PLAY, so callers must call update and render each frame for the
 * dialog to advance and appear.
 */
package com.garladex.world;

import a.a.j.n;
import a.a.m.j;
import a.a.o.v;

import android.graphics.Color;

import com.garladex.sprite.GameSpriteManager;

public class NPCDialogAni {
	public static final int ANI_ID_DIALOG_BEGIN = 1;
	public static final int ANI_ID_DIALOG_SHOW = 2;
	public static final int ANI_ID_DIALOG_END = 3;
	private static final float DISPLAY_TIME = 2f;
	public static final int OFFSET_Y_BATTLE_TEXT_SPRITE = 80;
	private static final byte STEP_END = 3;
	private static final byte STEP_NONE = -1;
	private static final byte STEP_PLAY = 2;
	private static final byte STEP_READY = 1;
	private static final int TEXT_OFFSET_X = 110;
	private static final int TEXT_OFFSET_Y = 98;
	private String msg;
	private n textImg;
	/**
	 * Current phase; in STEP_NONE both update and render return at once.
	 */
	private int step = STEP_NONE;
	/**
	 * Seconds spent in the current step; initStep zeroes it and only the PLAY step reads it.
	 */
	private float timeCounter = 0;
	private j dialogSprite;

	float displayTime = 0;

	public int textSize = 15;
	public int textColor = Color.BLACK;

	/** constructor */
	public NPCDialogAni() {
		this.dialogSprite = GameSpriteManager.createDialogSprite();
	}

	private void changeStep(int s) {
		this.step = s;
		initStep(step);
	}

	public void clean() {
		if (textImg != null) {
			textImg.a();
			textImg = null;
		}

		step = STEP_NONE;
	}

	/**
	 * PLAY shows ANI_ID_DIALOG_SHOW, END shows ANI_ID_DIALOG_END, and every other value, READY
	 * included, shows ANI_ID_DIALOG_BEGIN. Steps other than PLAY are set to stop after one loop,
	 * which is what lets isEnd report when they finish; PLAY leaves those two sprite fields as
	 * they were.
	 */
	public void initStep(int s) {
		if (dialogSprite != null) {
			timeCounter = 0;
			int aniId = ANI_ID_DIALOG_BEGIN;
			switch (s) {
			case STEP_PLAY:
				aniId = ANI_ID_DIALOG_SHOW;

				break;

			case STEP_END:
				aniId = ANI_ID_DIALOG_END;
				break;

			case STEP_NONE:
				break;

			case STEP_READY:
				break;

			default:
				break;
			}

			dialogSprite.setCurrentAnimationID(aniId);

			if (s != STEP_PLAY) {
				dialogSprite.stopAniWhenFinish = true;
				dialogSprite.loopCount = 1;
			}
		}
	}

	/**
	 * Sprite status 3 or 4, or no sprite at all, counts as finished.
	 */
	public boolean isEnd() {
		return dialogSprite == null
				|| dialogSprite.getSpriteStatus() == 3
				|| dialogSprite.getSpriteStatus() == 4;
	}

	/**
	 * With v.c at 400, an NPC centered at 400 is flipped and one at 401 is not.
	 */
	public boolean isNeedFlipX(int npcCenterX) {

		return npcCenterX <= v.c;
	}

	public void render(a.a.j.j canvas, int centerX, int centerY) {
		if (step == STEP_NONE || dialogSprite == null) {
			return;
		}

		boolean fx = isNeedFlipX(centerX);
		dialogSprite.flipX = fx;

		// The bubble is drawn OFFSET_Y_BATTLE_TEXT_SPRITE (80) above the given center.
		dialogSprite.draw(canvas, centerX, centerY - OFFSET_Y_BATTLE_TEXT_SPRITE);

		// render text
		if (step == STEP_PLAY) {

			if (textImg != null) {
				int x, y;

				// Text follows the flip: unflipped it starts at centerX - 110, flipped at centerX,
				// always 98 above center; e.g. center (300, 200) unflipped gives (190, 102).
				if (!fx) {
					x = centerX - TEXT_OFFSET_X;
				} else {
					x = centerX;
				}

				y = centerY - TEXT_OFFSET_Y;
				canvas.a(textImg, x, y);
			}
		}
	}

	/**
	 * Calls a() on any earlier text image before replacing it, and restarts at READY even if a
	 * dialog is already playing.
	 */
	public void setDialogAni(String msg) {
		this.msg = msg;
		if (textImg != null) {
			textImg.a();
		}
		textImg = n.a(this.msg, textSize, textColor);

		changeStep(STEP_READY);
	}

	public void update(float dt) {
		if (step == STEP_NONE || dialogSprite == null) {
			return;
		}

		dialogSprite.update(dt);

		switch (step) {
		case STEP_READY:
			updateStepReady(dt);
			break;

		case STEP_PLAY:
			updateStepPlay(dt);
			break;

		case STEP_END:
			updateStepEnd();
			break;
		}
	}

	public void updateStepEnd() {
		if (isEnd()) {
			clean();
		}
	}

	public void updateStepPlay(float dt) {
		timeCounter += dt;
		// With DISPLAY_TIME 2 and dt 0.5 per frame, the fourth PLAY update reaches 2 and switches
		// to END.
		if (timeCounter >= DISPLAY_TIME) {
			changeStep(STEP_END);
		}
	}

	public void updateStepReady(float dt) {
		if (isEnd()) {
			changeStep(STEP_PLAY);
		}
	}
}
