/*
 * Handles the server's reply to deleting a player. A negative result plays sound 15 and shows the
 * reply's text. Otherwise the marked player is removed locally and the player list is shown again.
 */
package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.control.CHandlerUtil;
import com.garladex.data.CUser;
import com.garladex.util.AlertHelper;

import empire.common.b.b.DeletePlayerResponse;
import empire.common.c.a_2;

public class CHandlerResponseDeletePlayer extends a_2 {

	public CHandlerResponseDeletePlayer(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * The player marked in CUser.deletePlayerID leaves the list, and view 1 shows what is left.
	 */
	@Override
	public int execute() {
		// Any other response type is ignored. Every path returns 0, while some handlers return a
		// stage id to move to.
		if (control == null || !(control instanceof DeletePlayerResponse))
			return 0;
		DeletePlayerResponse c = (DeletePlayerResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		CUser user = CUser.instance();
		// The list passed to view 1 is read after this removal, so the deleted player is no longer
		// in it.
		user.deletePlayer();
		CHandlerUtil.updateStageView(1, user.playerList);
		return 0;
	}

}
