/*
 * Decides the version outcome on the first stageLogic call, using verStatus, which init sets from
 * checkClientVersion. A latest status returns 112 at once. A forced or optional update shows view
 * mode 1 or 2, and the stage then returns 0 until handleAction receives ACTION_TO_RES_UPDATE and
 * returns 112.
 */
package com.garladex.stage.login;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.o;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.view.login.CheckVersionView;

public class CheckVersionStage extends GameStage
{
	public static final int VER_LATEST = 1;
	public static final int VER_FORSE_UPDATE = 2;
	public static final int VER_OPTION_UPDATE = 3;

	/**
	 * Latch that makes the switch run only once, so the update view is not reissued on later
	 * calls.
	 */
	private boolean doneCheckVersion = false;
	private int verStatus = 1;

	public CheckVersionStage()
	{
		super(111);
	}

	@Override
	public void init()
	{
		verStatus = checkClientVersion();
	}

	@Override
	public int stageLogic()
	{
		if(!doneCheckVersion)
		{
			doneCheckVersion = true;
			String message = "CheckVersionStage: verStatus=" + verStatus;
			o.a();
			switch(verStatus)
			{
				case VER_FORSE_UPDATE:
					updateDefaultView(1, null);
					break;
				case VER_OPTION_UPDATE:
					updateDefaultView(2, null);
					break;
				case VER_LATEST:
					return 112;
			}
		}
		
		return 0;
	}

	@Override
	public void clean()
	{
	}

	@Override
	public void initDefaultView()
	{
		view = new CheckVersionView(d.i_2);
	}

	@Override
	public int handleAction(a_2 action)
	{
		switch(action.actionID)
		{
			case GameAction.ACTION_TO_RES_UPDATE:
				return 112;
		}
		return 0;
	}
	
	
	/**
	 * Takes effect only if called after init, which overwrites verStatus, and before the first
	 * stageLogic call.
	 */
	public void testSetVerStatus(int test)
	{
		this.verStatus = test;
	}


	public int checkClientVersion()
	{
		// Always reports VER_LATEST, so without a test override the first logic pass returns 112.
		return VER_LATEST;
	}
}
