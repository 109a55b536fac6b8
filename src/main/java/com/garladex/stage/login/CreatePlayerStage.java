/*
 * Takes character-creation requests from its view and sends them through LoginNetHelper, showing a
 * loading bar only when the send reports success. stageLogic does no work. Back navigation first
 * checks whether the user has any players. With none, it resets the login status to the
 * region-list step and returns 113, TitleStage's number. Otherwise it returns 115,
 * SelectPlayerStage's number.
 */
package com.garladex.stage.login;

import a.a.d.a_2;
import a.a.d.d;

import com.garladex.data.CUser;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.LoginNetHelper;
import com.garladex.network.LoginNetHelper.LoginStatus;
import com.garladex.util.GameViewHelper;
import com.garladex.view.login.CreatePlayerView;

public class CreatePlayerStage extends GameStage
{
	public CreatePlayerStage()
	{
		super(114);
	}

	@Override
	public void init()
	{

	}

	@Override
	public int stageLogic()
	{
		return 0;
	}

	@Override
	public void clean()
	{

	}

	@Override
	public void initDefaultView()
	{
		view = new CreatePlayerView(d.i_2);
	}

	@Override
	public int handleAction(a_2 action)
	{
		switch(action.actionID)
		{
			case GameAction.ACTION_CREATE_PLAYER:
				createPlayerAction(action);
				break;
			case GameAction.ACTION_BACK:
				// A null list and an empty list are treated alike: with nothing to select, back
				// skips player selection.
				if(CUser.instance().playerList == null || CUser.instance().playerList.size() == 0)
				{
					CUser.instance().setLoginStatus(LoginStatus.REGION_LIST_SELECTED_REGION_HTTP);
					return 113;
				}
				return 115;
			case GameAction.ACTION_CONNECT_SUCCESS:
				LoginNetHelper.loginGameAction();
				break;
		}
		return 0;
	}
	
	private void createPlayerAction(a_2 action)
	{
		// The view packs career in int0, sex in int1 and the name in string0. The byte casts keep
		// only the low eight bits, so 257 becomes 1.
		byte career = (byte)action.int0;
		byte sex = (byte)action.int1;
		String name = action.string0;
		
		CUser cUser = CUser.instance();
		if(LoginNetHelper.sendCreatePlayer(name, career, sex, cUser.cpid, cUser.uid, cUser.userSession))
			GameViewHelper.startLoading();
	}
}
