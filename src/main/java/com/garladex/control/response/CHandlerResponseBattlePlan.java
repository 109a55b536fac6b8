/*
 * Handles the battle-plan reply for code 14. A negative b toasts c, and a b of -125 also sends a
 * world update and returns 2 before the loading bar is stopped.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.battle.Battle.BattleState;
import com.garladex.network.MsgSender;
import com.garladex.stage.NewBattleStage;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;

import empire.common.b.b.c;
import empire.common.c.a_2;

public class CHandlerResponseBattlePlan extends a_2 {
	
	public static boolean isSuccess = false;
	
	public CHandlerResponseBattlePlan(empire.common.b.a_2 msg) {
		super(msg);
	}

	private static final int RET_ERR_BATTLE_ENDED = -125;
	
	@Override
	public int execute() {

		if(control == null)
			return 0;

		c response = null;
		if(control instanceof c) {
			response = (c)control;
		} else {
			return 0;
		}
		
		if(response.b < 0) {
			AlertHelper.showToast(response.c);
			if(response.b == RET_ERR_BATTLE_ENDED) {
				MsgSender.sendWorldUpdate();
				return 2;
			}
			// For any other negative b, a current NewBattleStage has its plan cleared and goes
			// back to PLAN state.
			g controlView = d.b().e();
			if(controlView instanceof NewBattleStage) {
				NewBattleStage viewProxy = (NewBattleStage)controlView;
				viewProxy.clearPlan();
				viewProxy.changeState(BattleState.PLAN);
			}
		}
		
		// Reached for b >= 0 and for negative b other than -125.
		GameViewHelper.stopLoadingBar();
		return 0;
	}

}
