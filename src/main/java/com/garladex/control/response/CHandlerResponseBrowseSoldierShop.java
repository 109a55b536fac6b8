/*
 * Stores a soldier-shop listing for code 33 as CGameData.shop and refreshes view 22 if the world
 * stage is current; a negative b instead plays sound 15 and toasts c.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.k;
import empire.common.c.a_2;

public class CHandlerResponseBrowseSoldierShop extends a_2 {

	public CHandlerResponseBrowseSoldierShop(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if(control == null) return 0;
		if(control instanceof k) {
			k c = (k)control;
			if(c.b < 0) {
				GameSound.instance().play(15);

				AlertHelper.showToast(c.c);
			} else {
				// A null or empty d returns before anything is stored, so the earlier shop stays.
				if(c.d == null)
					return 0;
				if(c.d.size() <= 0)
					return 0;

				CGameData.instance().shop = c.d;

				g s = d.b().e();
				if (s.stageID == GameStage.STAGE_WORLD) {
					s.updateDefaultView(22, null);
				}
			}
		}

		return 0;
	}

}
