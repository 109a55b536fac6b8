/*
 * Handles the reply to a gem operation on an item. Failure plays sound 15 with the error text.
 * Success plays sound 14, shows the server's text and refreshes the gem view, but only while the
 * forge stage is current.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.GemItemResponse;
import empire.common.c.a_2;

public class CHandlerResponseGemItem extends a_2 {

	public CHandlerResponseGemItem(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * The items' changes arrive as controls; on the forge stage (7) the gem view (2)
	 * refreshes after them.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof GemItemResponse))
			return 0;
		GemItemResponse c = (GemItemResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		GameSound.instance().play(14);
		AlertHelper.showToast(c.c);
		g s = d.b().e();
		// The stage check keeps view id 2 from reaching a different stage's views. The null check
		// covers the case where there is no current stage.
		if (s != null && s.stageID == GameStage.STAGE_FORGE) {
			s.updateDefaultView(2, null);
		}
		// Returns 0 on every path, so this reply never moves to another stage.
		return 0;
	}

}
