/*
 * Turns one buff into an animation control. The constructor uses the buffed fighter as both actor
 * and target, start() calls makeAnimAffect once, the next update() moves to STEP_FINISH, and the
 * update after that returns IS_FINISH. A setup failure goes straight to STEP_FINISH and render()
 * draws nothing.
 */
package com.garladex.battle.ani.control;

import a.a.j.j;
import a.a.o.o;

import com.garladex.battle.Battle;

import empire.common.a.a.b;

public class AniControlBuff extends AniControl {
	private static final byte STEP_START = 1;
	
	public AniControlBuff(Battle battle, b buff) {
		super(battle, AniControl.AniControlType.BUFF);
		
		// The fighter the buff changes is both actor and target, and the buff is its only effect.
		actorPos = targetPos = buff.a;
		affectList = java.util.Collections.singletonList(buff);
		int ret = setActorData();
		if(ret < 0) {
			String msg = "AniControlAttack, setActorData err=" + ret;
			o.b();
			changeStep(STEP_FINISH);
		} else {
			ret = setTargetData();
			if(ret < 0) {
				String msg = "AniControlAttack, setTargetData err=" + ret;
				o.b();
				changeStep(STEP_FINISH);
			}
		}
	}

	@Override
	public void changeStep(int newStep) {
		step = newStep;
		if(step == STEP_START) {
			makeAnimAffect();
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
	public int update(float deltaTime) {
		switch(step) {
		case STEP_FINISH:
			return IS_FINISH;
			
		case STEP_START:
			changeStep(STEP_FINISH);
			break;
		}
		return NONE;
	}
}
