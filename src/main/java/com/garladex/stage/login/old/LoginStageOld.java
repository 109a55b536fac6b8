/*
 * Login stage with id 102: init calls GameRMS.load(), clean sets World.firstLoginFlag, and the
 * default view is a LoginViewOld. handleAction maps a login action or the end of a resource update
 * to stage 113.
 */
package com.garladex.stage.login.old;

import a.a.d.a_2;
import a.a.d.d;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.util.GameRMS;
import com.garladex.view.login.old.LoginViewOld;
import com.garladex.world.World;

public class LoginStageOld extends GameStage {
	
	public LoginStageOld() {
		super(102);
	}

	@Override
	public void init() {
		GameRMS.load();
	}

	@Override
	public void clean() {
		World.firstLoginFlag = true;
	}

	@Override
	public void initDefaultView() {
		view=new LoginViewOld(d.i_2);
	}

	@Override
	public int stageLogic() {
		return 0;
	}

	@Override
	public int handleAction(a_2 action) {
		// Any action other than the two cases below leaves the result at 0.
		int nextStage = 0;
		switch (action.actionID) {
		case GameAction.ACTION_LOGIN:
		case GameAction.ACTION_UPDATE_RES_END:
			nextStage = 113;
			break;
		}
		return nextStage;
	}

}
