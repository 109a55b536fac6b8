package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;
import com.garladex.world.FindPathMgr;

import empire.common.b.b.FindPathResponse;
import empire.common.c.a_2;

public class CHandlerResponseFindPath extends a_2 {

	public CHandlerResponseFindPath(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * The route starts with the current map (index 0, set when the request went out), so
	 * jumpMapFindPath heads for the jump NPC to the second map. A failure ends the search.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof FindPathResponse))
			return 0;
		FindPathResponse c = (FindPathResponse) control;
		FindPathMgr mgr = FindPathMgr.instance();
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			mgr.endFindPath();
			return 0;
		}
		mgr.mapPath = c.d;
		mgr.jumpMapFindPath();
		return 0;
	}

}
