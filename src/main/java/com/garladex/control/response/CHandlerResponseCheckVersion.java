package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.CheckVersionResponse;
import empire.common.c.a_2;

public class CHandlerResponseCheckVersion extends a_2 {

	public CHandlerResponseCheckVersion(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * Acts only on the version check stage (111): a latest client goes on to the resource update
	 * (112), a forced or optional update shows view 1 or 2.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof CheckVersionResponse))
			return 0;
		CheckVersionResponse c = (CheckVersionResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		g s = d.b().e();
		if (s == null || s.stageID != GameStage.STAGE_CHECK_CLIENT_VER)
			return 0;
		switch (c.d) {
		case 1:
			return 112;
		case 2:
			s.updateDefaultView(1, null);
			break;
		case 3:
			s.updateDefaultView(2, null);
			break;
		}
		return 0;
	}

}
