/*
 * Drives one shared text sprite placed at (v.c, v.d) that plays an animation chosen by battle
 * state. play starts it, update advances it each frame and returns true once it is hidden or
 * finished, and render draws it while visible.
 */
package com.garladex.battle.ani;

import a.a.m.j;
import a.a.o.v;

import com.garladex.battle.Battle.BattleState;
import com.garladex.sprite.BattleSpriteManager;

public class BattleSubtitle {
	private static BattleSubtitle instance = null;
	public static BattleSubtitle instance() {
		if (instance == null) instance = new BattleSubtitle();
		return instance;
	}
	
	private static j mSprite = null;
	
	private boolean visible = true;
	
	private BattleSubtitle() {
		mSprite = BattleSpriteManager.createBattleTextSprite(1);
		mSprite.setPosition(v.c, v.d);
	}

	/**
	 * States not listed keep animation 0.
	 */
	public int getAniID(BattleState battleState) {
		int aniID = 0;
		switch (battleState) {
		case START: aniID = 1; break;
		case PLAN: case PET_PLAN: aniID = 2; break;
		case WAIT: aniID = 4; break;
		case ANIM: aniID = 6; break;
		case WIN: aniID = 7; break;
		case LOSE: aniID = 8; break;
		}
		return aniID;
	}
	
	/**
	 * A missing sprite counts as finished.
	 */
	public boolean isEnd() {
		if (mSprite != null) {
			byte spStat = mSprite.getSpriteStatus();
			// statuses 3 and 4 mean the animation is no longer playing
			return spStat == 3 || spStat == 4;
		}
		else return true;
	}
	
	public void play(BattleState battleState) {
		if (mSprite != null) {
			setVisible(true);
			int aniID = getAniID(battleState);
			// playOnce returns false only for WAIT, so every other state's animation is marked to
			// stop when finished.
			mSprite.stopAniWhenFinish = playOnce(battleState);
			mSprite.setCurrentAnimationID(aniID);
			mSprite.loopCount = 1;
			mSprite.play();
		}
	}
	
	public boolean playOnce(BattleState battleState) {
		boolean once;
		switch (battleState) {
			case WAIT: once = false; break;
			default: once = true; break;
		}
		return once;
	}
	
	public void render(a.a.j.j canvas) {
		if (canvas == null || mSprite==null || !visible) return;
		mSprite.draw(canvas);
	}
	public void render(a.a.j.j canvas, float y) {
		if (canvas == null || !visible || mSprite == null) return;
		mSprite.draw(canvas, y, y);
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	/**
	 * Advances the sprite only while visible and unfinished; a true result tells the caller the
	 * subtitle is done.
	 */
	public boolean update() {
		if (!visible || isEnd()) {
			return true;
		}
		else mSprite.update();
		return false;
	}

}
