package com.garladex.control.response;

import a.a.d.d;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.JumpResponse;
import empire.common.c.a_2;

public class CHandlerResponseJump extends a_2 {

	public CHandlerResponseJump(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * Only a failed jump is shown; a jump that succeeds arrives as a world update (and leaves the
	 * world map screen).
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof JumpResponse))
			return 0;
		JumpResponse c = (JumpResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		// a jump made on the world map screen goes back to the world
		return d.b().e().stageID == GameStage.STAGE_WORLD_MAP ? 2 : 0;
	}

}
