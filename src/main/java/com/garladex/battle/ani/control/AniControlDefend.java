/*
 * Shows a defend action. STEP_START switches the actor to its DEFENCE animation, attaches a text
 * sprite 80 px above the actor and adds the battle dialog; STEP_ACTION calls makeAnimAffect;
 * STEP_FINISH ends the control. Each update() advances exactly one step, so IS_FINISH comes on the
 * third update after start(). render() draws nothing because the text sprite is handed to the
 * actor.
 */
package com.garladex.battle.ani.control;

import a.a.m.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.Battle;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;

import empire.common.a.a.c;

/**
 * 戰鬥行動-防禦的過程控制器。
 *
 */
public class AniControlDefend extends AniControl {
	public static final int STEP_START = 1;
	public static final int STEP_ACTION = 2;
	
	public AniControlDefend(Battle battle) {
		super(battle, AniControlType.DEFEND);
	}
	
	public AniControlDefend(Battle battle, c cp) {
		super(battle, AniControlType.DEFEND);
		
		// The plan data must load before setActorData, and either failure goes straight to
		// STEP_FINISH.
		int ret = setPlanBaseData(cp, 3);
		if(ret < 0) {
			String msg = "AniControlDefend, setPlanBaseData err="+ret;
			o.b();
			changeStep(STEP_FINISH);
		} else {
			ret = setActorData();
			if(ret < 0) {
				String msg = "AniControlDefend, setActorData err="+ret;
				o.b();
				changeStep(STEP_FINISH);
			}
		}
	}

	@Override
	public void changeStep(int newStep) {
		step = newStep;
		switch(step) {
		case STEP_START: {	
				j sprite = BattleSpriteManager.createModelTextSprite(3);
				int aniID = BattleSpriteManager.getModelBattleAniID(ModelAniType.DEFENCE, actor);
				actorSprite.setCurrentAnimationID(aniID);
				Point p = getActorScreenPoint();
				// 把圖片丟到actor
				actor.addEffSprite(sprite, 1, p.x, p.y-80);
				
				addBattleDialog();
			}
			break;
			
		case STEP_ACTION:
			makeAnimAffect();
			break;
		}
	}

	@Override
	public void render(a.a.j.j drawer) {
		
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
			changeStep(STEP_ACTION);
			break;
			
		case STEP_ACTION:
			changeStep(STEP_FINISH);
			break;
		}
		return NONE;
	}
}
