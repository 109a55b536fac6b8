/*
 * Handles the reply to improving an item. Failure plays sound 15 with the error text. Success
 * plays sound 14, shows the server's text and refreshes the improve view, but only while the forge
 * stage is current.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.ImproveItemResponse;
import empire.common.c.a_2;

public class CHandlerResponseImproveItem extends a_2 {

	public CHandlerResponseImproveItem(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * The items' changes arrive as controls; on the forge stage (7) the improve view (1)
	 * refreshes after them.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof ImproveItemResponse))
			return 0;
		ImproveItemResponse c = (ImproveItemResponse) control;
		// A negative c.b stops here, before any sound or view update for success.
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		GameSound.instance().play(14);
		AlertHelper.showToast(c.c);
		g s = d.b().e();
		// On any other stage nothing is refreshed, because view id 1 has a forge-stage meaning
		// here.
		if (s != null && s.stageID == GameStage.STAGE_FORGE) {
			s.updateDefaultView(1, null);
		}
		// Returns 0 on every path, so the current stage stays.
		return 0;
	}

}
