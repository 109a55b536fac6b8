/*
 * Stacks a player's main attribute panel and, optionally, a battle attribute panel vertically in
 * one view, with tighter spacing in popup mode. Data from either a CPlayer or a player info record
 * is pushed into both panels through setModel, and null inputs are ignored.
 */
package com.garladex.view.player;

import a.a.j.j;

import android.content.Context;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.view.common.BattleAttrView;
import com.garladex.view.common.BattleAttrView.BattleAttrViewType;
import com.garladex.view.common.PlayerMainAttrView;

import empire.common.data.ak;
import empire.common.data.z;

public class PlayerModelInfoView extends GameView
{
	private static final int SPACING_FULL = 10;
	private static final int SPACING_POPUP = 4;
	private PlayerMainAttrView mainAttrView = null;
	private BattleAttrView battleAttrView = null;
	private boolean isPopup;
	
	public PlayerModelInfoView(Context context, boolean isPopupDialog, boolean hasBattleAttr)
	{
		super(context);
		this.isPopup = isPopupDialog;
		initUI(hasBattleAttr);
	}

	private BattleAttrView createBattleAttrView(boolean isPopup, int y)
	{
		BattleAttrView battleAttrView 
			= new BattleAttrView(getContext(), isPopup ? BattleAttrViewType.PlayerModel : BattleAttrViewType.MyPlayer);
		this.addView(battleAttrView, battleAttrView.getLP(0, y));
		return battleAttrView;
	}
	
	private void initUI(boolean hasBattleAttr) 
	{
		// Example: in full mode with a main panel 120 high, the battle panel is placed at y 130;
		// in popup mode it is placed at y 124.
		final int spacing = isPopup ? SPACING_POPUP : SPACING_FULL;
		int x = 0, y = 0;
		
		// x is 0 and is passed as the y position, so the main panel sits at the top edge.
		mainAttrView = createPlayerAttrView(isPopup, x);
		y += (mainAttrView != null) ? spacing + mainAttrView.getViewHeight() : 0;
		
		if(hasBattleAttr)
		{
			battleAttrView = createBattleAttrView(isPopup, y);
		}
	}

	@Override
	public void clean() 
	{
		if(mainAttrView != null)
		{
			mainAttrView.clean();
		}
	}

	protected PlayerMainAttrView createPlayerAttrView(boolean isPopup, int y)
	{
		PlayerMainAttrView viewAttr = new PlayerMainAttrView(getContext(), isPopup);
		this.addView(viewAttr, viewAttr.getLP(0, y));
		return viewAttr;
	}

	public BattleAttrView getBattleAttrView()
	{
		return battleAttrView;
	}
	
	public int getSuggestWidth()
	{
		// Returns -1 when there is no main panel to measure.
		return (mainAttrView == null) ? -1 : mainAttrView.getViewWidth();
	}

	@Override
	public void render(j canvas) 
	{
		if(mainAttrView != null)
		{
			mainAttrView.render(canvas);
		}
	}
	
	protected void setModel(z model)
	{
		if(this.mainAttrView != null)
		{
			this.mainAttrView.setPlayer(model);
		}
		if(this.battleAttrView != null)
		{
			this.battleAttrView.setModel(model);
		}
	}

	public void setPlayer(CPlayer p)
	{
		if(p != null)
			setModel(p.getPlayerData());
	}

	public void setPlayerInfo(ak playerInfo)
	{
		if(playerInfo != null)
			setModel(playerInfo);
	}
}
