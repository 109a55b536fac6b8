package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.network.NetworkInfo;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameRMS;
import com.garladex.world.World;

import empire.common.b.b.LoginGameResponse;
import empire.common.c.a_2;

public class CHandlerResponseLoginGame extends a_2 {

	public CHandlerResponseLoginGame(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * Keeps the game session, remembers the region for the next quick login and goes to the world
	 * stage (2). The world itself comes with the world update the server sends in the same batch.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof LoginGameResponse))
			return 0;
		LoginGameResponse c = (LoginGameResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		World.instance().gameSessionID = c.d;
		World.firstLoginFlag = true;
		NetworkInfo info = NetworkInfo.instance();
		info.lastLoginRegion = info.selectedRegion;
		GameRMS.save();
		return 2;
	}

}
