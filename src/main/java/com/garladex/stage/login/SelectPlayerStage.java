/*
 * Shows the current user's player list and maps view actions to next steps. Create returns 114.
 * Back resets the login status to the region-list step and returns 113. Download sets normal
 * update mode and returns 112. Login opens the socket, and a successful connection then logs into
 * the game. Delete records the player ID in CUser and sends a request, showing a loading bar on
 * success or a toast on failure.
 */
package com.garladex.stage.login;

import a.a.d.a_2;
import a.a.d.d;

import com.garladex.data.CUser;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.LoginNetHelper;
import com.garladex.network.LoginNetHelper.LoginStatus;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.resUpdate.ResUpdateMgr.ResUpdateMode;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.login.SelectPlayerView;

import java.util.List;

public class SelectPlayerStage extends GameStage
{
	public SelectPlayerStage()
	{
		super(115);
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
		List list = CUser.instance().playerList;
		SelectPlayerView view = new SelectPlayerView(d.i_2);
		view.setPlayerList(list);
		this.view = view;
	}

	@Override
	public int handleAction(a_2 action)
	{
		switch(action.actionID)
		{
			case GameAction.ACTION_CREATE_ROLE:			
				return 114;
			case GameAction.ACTION_CONNECT_SUCCESS:
				LoginNetHelper.loginGameAction();
				break;
			case GameAction.ACTION_BACK:
				CUser.instance().setLoginStatus(LoginStatus.REGION_LIST_SELECTED_REGION_HTTP);
				return 113;
			case GameAction.ACTION_DELETE_ROLE:
				return handleDeleteRole(action);
			case GameAction.ACTION_LOGIN_GAME:
				LoginNetHelper.connectSocket();
				break;
			case GameAction.ACTION_DOWNLOAD_RES:
				// Normal mode keeps ResUpdateStage's thread off the newbie big-file unzip path,
				// which requires BIGFILE_DOWLOAD.
				ResUpdateMgr.instance().setUpdateMode(ResUpdateMode.NORMAL_UPDATE);
				return 112;
		}
		return 0;
	}

	private int handleDeleteRole(a_2 action)
	{
		if (action == null)
			return 0;
		
		int id = action.int0;
		String uid = CUser.instance().uid;
		int userSession = CUser.instance().userSession;
		// The ID is stored before sending, so it stays set even when the send fails.
		CUser.instance().deletePlayerID = id;
		if(LoginNetHelper.sendDeletePlayer(id, uid, userSession))
			GameViewHelper.startLoading();
		else
			AlertHelper.showToast("发送请求失败！");
		
		return 0;
	}
}
