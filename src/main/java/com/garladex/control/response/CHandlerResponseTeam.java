/*
 * Handles a team reply. A negative c.b plays sound 15 and shows c.c as a toast. Otherwise the
 * stage from d.b().e() gets updateDefaultView(32, null), but only when its stageID is STAGE_WORLD.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.ay;
import empire.common.c.a_2;

public class CHandlerResponseTeam  extends a_2 {

	public CHandlerResponseTeam(empire.common.b.a_2 control) {
		super(control);
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof ay))
			return 0; 
		ay c = (ay) control;		
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
		}else{
			g stage = d.b().e();			
			if (stage.stageID == GameStage.STAGE_WORLD) {
				stage.updateDefaultView(32,null);	
			}			
		}
		return 0;
	}
	 
}
