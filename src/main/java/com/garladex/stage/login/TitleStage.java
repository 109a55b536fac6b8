/*
 * Handles the title screen. init plays title music and loads saved records, and handleAction
 * routes login, registration, password-reset and region actions. Only a selected player returns
 * something other than 0, namely 115. Account calls to c and b run inline while a loading bar
 * shows. A null result stops quietly, and a negative field a toasts field g. A successful login
 * connects to a region. A successful registration saves the credentials through GameRMS.
 */
package com.garladex.stage.login;

import a.a.d.d;
import a.a.l.b.a_2;
import a.a.l.b.b;
import a.a.l.b.c;
import a.a.o.o;

import com.garladex.audio.GameMusic;
import com.garladex.data.CUser;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.LoginNetHelper;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameRMS;
import com.garladex.util.GameViewHelper;
import com.garladex.view.login.TitleView;

public class TitleStage extends GameStage
{
	public TitleStage()
	{
		super(113);
	}

	@Override
	public void init()
	{
		GameMusic.instance().playTitleMusic();
		GameRMS.load();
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
		view = new TitleView(d.i_2);
	}

	@Override
	public int handleAction(a.a.d.a_2 action)
	{
		switch(action.actionID)
		{
			case GameAction.ACTION_91_SNS:
				action91SNS();
				break;
			case GameAction.ACTION_LANTENOR_SNS:
				actionLantenorSNS();
				break;				
			case GameAction.ACTION_CONNECT_FAILURE:
				LoginNetHelper.connectFailureAction(action);
				break;
			case GameAction.ACTION_CONNECT_SUCCESS:
				LoginNetHelper.connectSuccessAction();
				break;
			case GameAction.ACTION_SELECTED_REGION:
				LoginNetHelper.actionConnectRegionListNeedSelectedRegion();
				break;
			case GameAction.ACTION_LOGIN_REGION:
				LoginNetHelper.actionConnectSelectedRegion();
				break;
			case GameAction.ACTION_LOGIN_GAME:
				// On success actionLantenorLogin leaves the loading bar running while
				// actionConnectRegion connects.
				if (!actionLantenorLogin())
					updateDefaultView(6, null);
				else
					LoginNetHelper.actionConnectRegion();
			break;
			case GameAction.ACTION_FORGET_PASSWORD:
			{
				String emailStr = action.string0;
				String message = "ACTION_FORGET_PASSWORD:" + emailStr;
				o.a();
				// Sends the stored username with the address from string0. A null result shows
				// nothing, a negative a toasts g, and anything else tells the user to check their
				// mailbox.
				a_2 lanewsResult = b.a(CUser.instance().username, emailStr);
				if(lanewsResult != null)
				{
					if(lanewsResult.a < 0 )
						AlertHelper.showToast(lanewsResult.g);
					else
						AlertHelper.showToast("请登录邮箱修改密码。");
				}
				break;				
			}
			case GameAction.ACTION_QUICK_REGISTER:
				actionLantenorQuickRegister();
				break;
			case GameAction.ACTION_REGISTER_LAKOOID:
				actionLantenorRegister(action);
				break;
			case GameAction.ACTION_SELECTED_PLAYER:
				return 115;
			
		}
		return 0;
	}

	private void actionLantenorSNS()
	{
	}

	/**
	 * Stops the bar and returns false on a null or negative result. Success returns true with the
	 * bar still on.
	 */
	private boolean actionLantenorLogin()
	{
		GameViewHelper.startLoading();
		a_2 lanewsResult = c.a(CUser.instance().username, CUser.instance().password);
		if(lanewsResult == null)
		{
			GameViewHelper.stopLoadingBar();
			return false;
		}
		else if(lanewsResult.a < 0)
		{
			AlertHelper.showToast(lanewsResult.g);
			GameViewHelper.stopLoadingBar();
			return false;
		}
		return true;
	}
	
	private void actionLantenorQuickRegister()
	{
		GameViewHelper.startLoading();
		a_2 lanewsResult = c.a();
		if(lanewsResult == null)
		{
			GameViewHelper.stopLoadingBar();
		}
		else if(lanewsResult.a<0)
		{
			AlertHelper.showToast(lanewsResult.g);
			GameViewHelper.stopLoadingBar();
		}
		else
		{
			// Stores the returned fields e and k as name and password and saves them before the
			// view switches to mode 5.
			CUser.instance().setNameAndPassword(lanewsResult.e, lanewsResult.k);
			GameRMS.save();
			GameViewHelper.stopLoadingBar();
			updateDefaultView(5, null);
		}
		
	}

	/**
	 * object0 must be a String[] of exactly three entries: name, password and email. Anything
	 * else, such as null or a two-element array, returns without a loading bar or a message.
	 */
	private void actionLantenorRegister(a.a.d.a_2 action)
	{
		String[] params =null;
		Object uData;
		
		if (action == null) 
			return;
		
		uData = action.object0;
		if (uData != null && uData instanceof String[])
		{
			params = (String[])uData;
		}
		else return;
			
		if(params == null || params.length != 3) 
			return;
				
		String uName = params[0];
		String pwd = params[1];
		String email = params[2];
		
		GameViewHelper.startLoading();
		a_2 lanewsResult = c.a(uName, pwd, email);
		if(lanewsResult == null)
		{
			GameViewHelper.stopLoadingBar();
		}
		else if(lanewsResult.a < 0)
		{
			AlertHelper.showToast(lanewsResult.g);
			GameViewHelper.stopLoadingBar();
		}
		else
		{
			// Only this path skips stopLoadingBar, so the bar stays on while the default-region
			// connection starts.
			CUser.instance().setNameAndPassword(uName, pwd);
			GameRMS.save();
			LoginNetHelper.actionConnectRegionListNeedDefaultRegion();
		}
	}
	
	private void action91SNS()
	{
	}
}
