package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.world.World;

import empire.common.b.b.BuySoldierResponse;
import empire.common.c.a_2;

public class CHandlerResponseBuySoldier extends a_2 {

	public CHandlerResponseBuySoldier(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * The hired soldier arrives as a helper control; here the soldier shop (view 29) refreshes on
	 * stage 2 and the team and soldier notifications are checked again.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof BuySoldierResponse))
			return 0;
		BuySoldierResponse c = (BuySoldierResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		GameSound.instance().play(3);
		g s = d.b().e();
		if (s != null && s.stageID == GameStage.STAGE_WORLD) {
			s.updateDefaultView(29, null);
		}
		AlertHelper.showToast("雇佣佣兵成功");
		World.instance().checkNotificationByType(NotificationMgr.NotificationType.TEAM);
		World.instance().checkNotificationByType(NotificationMgr.NotificationType.NO_SOLDIER);
		return 0;
	}

}
