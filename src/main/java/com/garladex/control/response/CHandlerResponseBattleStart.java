/*
 * Handles the battle-start reply for code 13. A negative b calls World's battleEventEnded(false),
 * plays sound 15 and toasts c, while any other b calls g() on the object returned by d.b().
 * execute returns 0 in every case.
 */
package com.garladex.control.response;

import a.a.d.d;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.e;
import empire.common.c.a_2;

public class CHandlerResponseBattleStart extends a_2 {

	public CHandlerResponseBattleStart(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		int resultCode = 0;

		if(control == null) return 0;
		if(control instanceof e) {
			e c = (e) control;
			if(c.b < 0) {
				World.instance().battleEventEnded(false);
				GameSound.instance().play(15);

				AlertHelper.showToast(c.c);
			} else {
				d disp = d.b();
				disp.g();
			}
		}
		
		
		return resultCode;
	}
	
	public short handleBattleStartResponse() {
		return 0;
	}
}
