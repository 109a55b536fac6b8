/*
 * Handles a world-buff reply. A negative c.b plays sound 15 and shows c.c as a toast. A c.d of 2
 * only shows c.c as a toast. A c.d of 1 with a non-empty c.e stores c.e as the world's buff shop.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.ba;
import empire.common.c.a_2;

public class CHandlerResponseWorldBuff extends a_2 {

	public CHandlerResponseWorldBuff(empire.common.b.a_2 control) {
		super(control);
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof ba))
			return 0;
		ba c = (ba) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		if (c.d == 2) {
			AlertHelper.showToast(c.c);
			return 0;
		}
		
		if (c.d == 1
				&& c.e != null
				&& c.e.size() > 0) {
			
			World.instance().setBuffShop(c.e);
			// View 3 is refreshed only when the stage's stageID is STAGE_PLAYER_INFO, but the buff
			// shop has already been stored either way.
			g stage = d.b().e();
			if (stage.stageID == GameStage.STAGE_PLAYER_INFO) {
				stage.updateDefaultView(3, null);
				return 0;
			}			
		}
		return 0;
	}

	
}
