/*
 * For code 15, copies d from the message into the current battle's ts. Nothing changes when
 * control is null, fails the type check, or World has no battle, and execute always returns 0.
 */
package com.garladex.control.response;

import com.garladex.battle.Battle;
import com.garladex.world.World;

import empire.common.b.b.c;
import empire.common.b.b.f;
import empire.common.c.a_2;

public class CHandlerResponseBattleSync extends a_2 {

	public CHandlerResponseBattleSync(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if(control == null) return 0;
		
		if(control instanceof c) {
			f c = (f) control;
			Battle battle = World.instance().battle;
			if(battle != null) {
				battle.ts = c.d;
			}
		}
		
		return 0;
	}

}
