package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.control.CHandlerUtil;
import com.garladex.data.LadderMgr;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.LadderResponse;
import empire.common.c.a_2;

public class CHandlerResponseLadder extends a_2 {

	public CHandlerResponseLadder(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * Stores what the op brings in LadderMgr. A fought challenge (1) or a record (5) plays on the
	 * battle record stage (13); the standing (2) opens the ladder stage (12) or refreshes its
	 * rivals (view 103); the ranking (4) refreshes view 105.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof LadderResponse))
			return 0;
		LadderResponse c = (LadderResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		LadderMgr mgr = LadderMgr.instance();
		switch (c.d) {
		case 1:
			mgr.setBattleRecord(c.g);
			mgr.setBattleReward(c.h);
			return 13;
		case 2:
			mgr.setEnemyList(c.e);
			mgr.setBattleLog(c.f);
			g s = d.b().e();
			if (s != null && s.stageID == GameStage.STAGE_LADDER) {
				s.updateDefaultView(103, null);
				return 0;
			}
			return 12;
		case 3:
			GameSound.instance().play(3);
			AlertHelper.showToast(c.c);
			break;
		case 4:
			mgr.setRankList(c.e);
			CHandlerUtil.updateStageView(105);
			break;
		case 5:
			mgr.setBattleRecord(c.g);
			return 13;
		}
		return 0;
	}

}
