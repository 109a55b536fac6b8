package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.control.CHandlerUtil;
import com.garladex.util.AlertHelper;

import empire.common.b.b.DungeonResponse;
import empire.common.c.a_2;

public class CHandlerResponseDungeon extends a_2 {

	public CHandlerResponseDungeon(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * Op 1 hands the rewards to view 17, which turns the chosen lottery cards. Ops 2 (reset) and 3
	 * (energy bought) show c.c and refresh the dungeon list, view 20.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof DungeonResponse))
			return 0;
		DungeonResponse c = (DungeonResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		switch (c.d) {
		case 1:
			CHandlerUtil.updateStageView(17, c.e);
			break;
		case 2:
		case 3:
			GameSound.instance().play(2);
			AlertHelper.showToast(c.c);
			CHandlerUtil.updateStageView(20);
			break;
		}
		return 0;
	}

}
