package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.data.CUser;
import com.garladex.network.LoginNetHelper;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.CreatePlayerResponse;
import empire.common.c.a_2;

public class CHandlerResponseCreatePlayer extends a_2 {

	public CHandlerResponseCreatePlayer(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * The new player joins the account's list and becomes the login player. As after a region
	 * login, a start map that needs resources leads to player selection (115); otherwise the
	 * game socket connects and the login goes on.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof CreatePlayerResponse))
			return 0;
		CreatePlayerResponse c = (CreatePlayerResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		CUser.instance().addNewPlayer(c.d);
		World.isCreatePlayer = true;
		if (NewbieMgr.instance().needDownloadRes(c.d.ai())) {
			return 115;
		}
		LoginNetHelper.connectSocket();
		return 0;
	}

}
