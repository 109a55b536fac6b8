/*
 * Waits until the calls to a.a.o.e.b() and f permit it, then adds d.b().d() to timeCounter until
 * it reaches LOGO_TIME, loads settings and returns 112, the number ResUpdateStage gives its
 * superclass constructor. Every earlier call returns 0. When the stage is cleaned up, it installs
 * CGameData as the game data and then loads text, saved records, resource IDs, tutorial data and
 * sounds.
 */
package com.garladex.stage.login;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.f;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.data.GameSetting;
import com.garladex.main.GameStage;
import com.garladex.text.GameText;
import com.garladex.tutorial.TutorialDataMgr;
import com.garladex.util.GameRMS;
import com.garladex.util.ResUtil;
import com.garladex.view.login.CheckSDView;

import empire.common.b_2;

public class CheckSDStage extends GameStage
{

	/**
	 * Threshold for timeCounter. For example, with increments of 0.5 the stage moves on during the
	 * fourth counted call.
	 */
	private static final float LOGO_TIME = 2.0f;
	private float timeCounter = 0f;
	
	public CheckSDStage()
	{
		super(103);
	}

	@Override
	public void init()
	{
	}

	@Override
	public int stageLogic()
	{
		if(!a.a.o.e.b())
			return 0;
		
		// once the checks pass, count up the logo time before moving on
		if(!f.a() || f.b())
		{
			this.timeCounter += d.b().d();
			if(this.timeCounter < CheckSDStage.LOGO_TIME)
				return 0;
		}
		else
			return 0;
		
		f.a("loe_lkmm", d.h);
		
		GameSetting.instance().loadSetting();
		a.a.a.f.a().a(0);
		return 112;
	}

	@Override
	public void clean()
	{
		// 游戏参数设定
	    b_2.setGameData(CGameData.instance());
	    
		GameText.loadText();
		GameRMS.load();
		ResUtil.loadResID();
		a.a.a.e.a();
		TutorialDataMgr.instance().loadData();
		GameSound.instance().loadSound();
	}

	@Override
	public void initDefaultView()
	{
		view = new CheckSDView(d.i_2);
	}

	@Override
	public int handleAction(a_2 action)
	{
		return 0;
	}
}
