/*
 * Handles taps on links inside chat messages. Item and mission ids are looked up and shown as
 * popups through ChatDisplayView when found. Pet taps build request 111 with the pet id and pass
 * it to b.a, and player taps open the player menu.
 */
package com.garladex.view.chatNew;

import a.a.d.b;
import a.a.g.a.a_2;
import a.a.g.b.c;

import com.garladex.data.CGameData;

import empire.common.data.Item;

class ChatDisplayView$1 implements ChatLinkTextView.ChatLinkTextListener {
	
	/** The parent. */
	final ChatDisplayView chatView;

	ChatDisplayView$1(final ChatDisplayView view) {
		super();
		chatView = view;
	}

	public void clickItemAction(final int itemId) {
		final Item item = CGameData.instance().getItem(itemId);
		if (item != null) {
			chatView.addItemInfoView(item);
		}
	}

	public void clickMissionAction(final int missionId) {
		final a_2 mission = c.a(missionId);
		if (mission != null) {
			chatView.addMissionInfoView(mission);
		}
	}

	public void clickPetAction(final int petID) {
		final a.a.d.a_2 req = new a.a.d.a_2(111);
		req.int0 = petID;
		b.a(req);
	}

	public void clickPlayerAction(final int playerId, final String playerName) {
		// Ids below 10000 open no menu.
		if (playerId >= 10000) {
			chatView.addPlayerMenuPopupView(playerId, playerName);
		}
	}
}
