/*
 * Builds the player screen as a full view with three tabs: stat, bag and skill. The bag and skill
 * tabs are prohibited while the menu manager reports they cannot be used, and a requested tab that
 * is prohibited falls back to stat. Tab views are created lazily through the tab listener and
 * cached in fields, so refresh and clean calls reach only the views already opened. Static default
 * tab and default action values let callers preselect a tab or the buff display before the screen
 * is built, and both are reset once consumed. Updates arrive through updateView and are routed by
 * type code to the matching sub view.
 */
package com.garladex.view.player;

import a.a.d.b;
import a.a.j.j;
import a.a.o.o;

import android.content.Context;

import com.garladex.R;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.player.bag.PlayerBagView;
import com.garladex.view.world.util.MenuDisplayMgr;
import com.garladex.widget.BaseView;
import com.garladex.widget.FullView;
import com.garladex.widget.GameUIView.TabListener;
import com.garladex.world.World;

public class PlayerMainView extends FullView
{
	public static final int ACTION_NONE = 0;
	public static final int ACTION_VIEW_BUFF = 1;
	public static final byte TAB_INDEX_STAT = 0;
	public static final byte TAB_INDEX_BAG = 1;
	public static final byte TAB_INDEX_SKILL = 2;
	public static final byte UPDATE_REFRESH_SKILL = 1;
	public static final byte UPDATE_REFRESH_SKILL_SETTING = 2;
	public static final byte UPDATE_SHOW_BUFF_SHOP = 3;
	public static final byte UPDATE_REFRESH_BUFF = 4;
	
	/**
	 * Value restored after each construction that reads defaultTab, so a setDefaultTab call
	 * affects only the next screen opened.
	 */
	private static byte ORIGIN_DEFAULT_TAB = TAB_INDEX_BAG;
	private static byte defaultTab = ORIGIN_DEFAULT_TAB;
	private static int defaultAction = ACTION_NONE;
	private static final String[] TAB_MENU = new String[]
	{ GameText.getText(R.string.text_menu_stat), // 属性
			GameText.getText(R.string.text_menu_bag), // 物品
			GameText.getText(R.string.text_menu_skill), }; // 技能

	private CPlayer player;
	private PlayerStatView playerStatView;
	private PlayerBagView playerBagView;
	private PlayerSkillView playerSkillView;
	
	/**
	 * Called by the tab system with a tab index and returns the cached view for it, or null for an
	 * index outside 0 to 2.
	 */
	private TabListener tabListener = new TabListener()
	{
		public GameView createSubViewByTabIndex(int index)
		{
			BaseView view = null;
			switch(index)
			{
				case TAB_INDEX_STAT:
					view = getPlayerStatView();
					break;
				case TAB_INDEX_BAG:
					view = getPlayerBagView();
					break;
				case TAB_INDEX_SKILL:
					view = getPlayerSkillView();
					break;
			}
			return view;
		}
	};
	
	public PlayerMainView(Context context)
	{
		this(context, World.instance().myPlayer);
	}

	public PlayerMainView(Context context, CPlayer player)
	{
		this(context, player, defaultTab);
		// defaultTab has already been passed on by this point, so resetting it here means a preset
		// tab is used by exactly one screen.
		defaultTab = ORIGIN_DEFAULT_TAB;
	}
	
	public PlayerMainView(Context context, CPlayer p, int tabIndex)
	{
		super(context, GameText.getText(R.string.text_menu_player));
		this.player = p;
		int[] prohibitTabs = getProhibitTabs();
		setProhibitIndexList(prohibitTabs);
		// Example: defaultTab is 1 (bag) but the bag is locked, so prohibitTabs holds 1, the loop
		// matches it, and the screen opens on tab 0.
		tabIndex = modifyGivenTabIndex(tabIndex, prohibitTabs);
		addTab(TAB_MENU, tabIndex , tabListener);
	}

	final PlayerBagView getPlayerBagView()
	{
		if(playerBagView == null)
		{
			playerBagView = new PlayerBagView(this.getContext());
		}
		return playerBagView;
	}
	final PlayerSkillView getPlayerSkillView()
	{
		if(playerSkillView == null)
		{
			playerSkillView = new PlayerSkillView(getContext());
		}
		return playerSkillView;
	}
	final PlayerStatView getPlayerStatView()
	{
		if(playerStatView == null)
		{
			playerStatView = new PlayerStatView(getContext());
			// Pushes the stored player into the new stat view; setPlayer does nothing while the
			// view is null, so this call must come after the view is created.
			setPlayer(player);
		}
		// Runs on every stat tab request, not only on first creation, so any pending default
		// action is consumed the first time the stat tab is shown.
		this.handleDefaultViewAction();
		return playerStatView;
	}

	/**
	 * Collects locked tab indices into a buffer sized for all tabs, then trims it to the number
	 * found. Example: bag locked and skill open gives {1}; both open gives an empty array. The
	 * stat tab is never prohibited.
	 */
	public static int[] getProhibitTabs() 
	{
		int[] result = new int[TAB_MENU.length];
		
		int prohibitIndex = 0;
		if(!MenuDisplayMgr.instance().canActionBag())
		{
			result[prohibitIndex] = TAB_INDEX_BAG;
			prohibitIndex++;
		}
		if(!MenuDisplayMgr.instance().canActionSkill())
		{
			result[prohibitIndex] = TAB_INDEX_SKILL;
			prohibitIndex++;
		}
		int[] returnResult = new int[prohibitIndex];
		if(returnResult.length != 0)
		{
			System.arraycopy(result, 0, returnResult, 
					0, returnResult.length);
		}
		return returnResult;
	}

	private int modifyGivenTabIndex(int tabIndex, int[] prohibitTabs) 
	{
		boolean isProhibitTab = false;
		for(int i : prohibitTabs)
		{
			if(i == tabIndex)
			{
				isProhibitTab = true;
				break;
			}
		}
		if(isProhibitTab)
			tabIndex = TAB_INDEX_STAT;
		
		return tabIndex;
	}

	private void refreshPlayerBuff()
	{
		if (playerStatView != null)
		{
			playerStatView.refreshBuffView();
			refreshAllPopupView();
		}
	}
	
	private void refreshSkillSettingView()
	{
		if (playerSkillView != null)
		{
			playerSkillView.refreshSetting();
		}
	}

	private void refreshSkillView()
	{
		if (playerSkillView != null)
		{
			playerSkillView.refresh();
		}
	}

	public static void resetDefaultTab() 
	{
		defaultTab = ORIGIN_DEFAULT_TAB;
	}

	public static void setDefaultTab(byte type)
	{
		defaultTab = type;
	}
	
	public static void setDefaultViewAction(int action)
	{
		defaultAction = action;
	}

	private void showBuffShop()
	{
		if (playerStatView != null)
		{
			playerStatView.showBuffPopupView();
		}
	}
	
	public void clean()
	{
		if(playerStatView != null)
		{
			playerStatView.clean();
		}
		if(playerBagView != null)
		{
			playerBagView.clean();
		}
	}
	
	public void handleDefaultViewAction()
	{
		String text = "handleDefaultAction: action=" + (defaultAction);
		o.a();
		// Only ACTION_VIEW_BUFF has an effect, and only when the stat view exists, in which case a
		// show-world-buff game action is dispatched. Every action is cleared afterwards, so it
		// fires at most once.
		switch(defaultAction)
		{
			case ACTION_VIEW_BUFF:
			{
				if(this.playerStatView != null)
				{
					b.a(new GameAction(GameAction.ACTION_SHOW_WORLD_BUFF));
				}
			}
			break;
		}
		defaultAction = ACTION_NONE;
	}

	public void render(j canvas)
	{
		super.render(canvas);
		
		//popup view
		renderAllPopupView(canvas);
	}
	
	public void setPlayer(CPlayer p)
	{
		if(this.playerStatView != null)
		{
			this.playerStatView.setPlayer(p);
		}
	}
	
	/**
	 * Picks a toast text for a locked tab; any index other than bag or skill leaves the text
	 * empty.
	 */
	protected void tabProhibitPrompt(int prohibitTabIndex)
	{
		String text = "";
		if(prohibitTabIndex == this.TAB_INDEX_BAG)
		{
			text="获得新装备后开放";
		}
		else if(prohibitTabIndex == this.TAB_INDEX_SKILL)
		{
			text = "技能教程后开放";
		}
		AlertHelper.showToast(text);
	}
	
	protected void tabWillHide(GameView hidingView)
	{
		super.tabWillHide(hidingView);
	}
	protected void tabWillShow(GameView showingView)
	{
		super.tabWillShow(showingView);
		
		String text = "PlayerMainView: viewWillShow: view=" + showingView;
		o.a();
		// Each time the stat tab becomes visible, its view is refreshed so it shows current data.
		if(showingView != null)
			if(showingView == playerStatView)
			{
				playerStatView.refreshView();
			}
			else if(showingView == playerSkillView)
			{
				
			}
	}
	
	public void updateView(int type, Object args)
	{
		super.updateView(type, args);
		// The loading bar is stopped for every update type, including types no case handles.
		GameViewHelper.stopLoadingBar();
		switch (type)
		{
			case UPDATE_SHOW_BUFF_SHOP:
			showBuffShop();
			break;
			case UPDATE_REFRESH_SKILL_SETTING:
			refreshSkillSettingView();
			break;
			case UPDATE_REFRESH_SKILL:
			refreshSkillView();
			break;
			case UPDATE_REFRESH_BUFF:
			refreshPlayerBuff();
			break;
			//背 包
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			// Types 11 to 17 all land here and are passed on unchanged to the bag view, but only
			// if that tab has been opened.
			if(playerBagView != null)
			{
				playerBagView.updateBagStatus(type);
			}
			break;
		}
	}
}
