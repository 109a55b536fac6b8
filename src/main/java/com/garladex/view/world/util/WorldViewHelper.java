/*
 * Static helpers that the world screen calls to open popups on a GameView and to build its menu
 * buttons. Most open methods do nothing when the GameView is null. Otherwise they build a view
 * from the GameView's context and push it with addPopupView. Methods that receive an untyped
 * Object check its type, and for lists its size, before casting, then pass the parts to
 * NPCDialogUIHelper or to a view constructor. The button builders wire each button to
 * WorldMenuMgr's shared listener and flag it prohibited when MenuDisplayMgr says its menu can't
 * act.
 */
package com.garladex.view.world.util;

import a.a.c.c.c;
import a.a.c.c.e;
import a.a.c.c.i;
import a.a.g.b.b;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.data.CGameData;
import com.garladex.data.CNPC;
import com.garladex.data.CPet;
import com.garladex.data.CPlayer;
import com.garladex.data.ReqDataMgr;
import com.garladex.event.ChoiceMenuParam;
import com.garladex.main.GameView;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.view.Dungeon.DungeonEntranceView;
import com.garladex.view.Dungeon.DungeonLotteryView;
import com.garladex.view.Dungeon.DungeonProgressView;
import com.garladex.view.browseplayer.BrowsePlayerView;
import com.garladex.view.mail.MailPopupView;
import com.garladex.view.nearby.NearbyView;
import com.garladex.view.reward.login.LoginRewardViewNew;
import com.garladex.view.schedule.ScheduleView;
import com.garladex.view.setting.SettingView;
import com.garladex.view.shopsoldier.ShopSoldierView;
import com.garladex.view.team.MyTeamView;
import com.garladex.view.world.LevelUpView;
import com.garladex.view.world.NewWorldView;
import com.garladex.view.world.Relation.RelationView;
import com.garladex.view.world.WorldButton;
import com.garladex.view.world.ui.NotificationButton;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.NPCDialogUIHelper;
import com.garladex.world.NotificationData;
import com.garladex.world.World;

import empire.common.data.ak;
import empire.common.data.at;

import java.util.ArrayList;
import java.util.List;

public class WorldViewHelper
{
	/**
	 * Holds the image made by the latest addShopAnimationTo call; each call overwrites it.
	 */
	private static ImageView imgView;
	/**
	 * Drawable resource id passed to setBackgroundResource for the animated shop image.
	 */
	private static final int SHOP_ANI_RES_ID = 2130838196;

	/** 新增接任务对话框 */
	public static void addAcceptMissionView(Object obj)
	{
		// instanceof is already false for null, so a null or non-ArrayList obj opens nothing.
		if (obj != null && obj instanceof ArrayList<?>)
		{
			@SuppressWarnings("unchecked")
			ArrayList<Object> arrayList = (ArrayList<Object>) obj;
			int size = arrayList.size();

			// The list must hold, in order, the mission start data, the mission id, the CNPC and
			// the quest script; a shorter list opens no dialog.
			if (size < 4)
			{
				String msg = "addAcceptMissionView, arrayList size < 2, size=" + size;
				o.b();
			}
			else
			{
				// The casts assume each slot holds the expected type: a wrong type throws
				// ClassCastException, and a null at index 1 throws on unboxing.
				b missionStartData = (b) arrayList.get(0);
				int exceptMissionID = (Integer) arrayList.get(1);
				CNPC cnpc = (CNPC) arrayList.get(2);
				i questScript = (i) arrayList.get(3);
				NPCDialogUIHelper.instance().addAcceptMissionView(exceptMissionID, cnpc, missionStartData, questScript);
			}
		}
	}

	/** 新增查看详细玩家资料内容 */
	public static void addBrowseDetailedView(GameView gameView, ak playerDetailInfo)
	{
		if (gameView != null)
		{
			BrowsePlayerView bpView = new BrowsePlayerView(gameView.getContext(), playerDetailInfo);
			gameView.addPopupView(bpView);
		}
	}

	public static void addDungeonProgressView(GameView gameView)
	{
		if (gameView != null)
		{
			DungeonProgressView dpView = new DungeonProgressView(gameView.getContext());
			gameView.addPopupView(dpView);
		}
	}

	/** 新增副本内容 */
	public static void addDungeonView(GameView gameView, Object obj)
	{
		if (obj != null && obj instanceof e)
		{
			e dungeonInfo = (e) obj;
			int dungeonID = dungeonInfo.a;
			// The entrance view gets both the raw id and an offset one, e.g. field a = 5 gives
			// dunID 1005.
			int dunID = dungeonID + 1000;
			if (gameView != null)
			{
				DungeonEntranceView dEView = new DungeonEntranceView(gameView.getContext(), dunID, dungeonID);
				gameView.addPopupView(dEView);
			}
		}
	}

	/** 新增升级内容 */
	public static void addLevelUpView(GameView gameView, empire.common.data.o levelUpInfo, int classID)
	{
		if (gameView != null && levelUpInfo != null)
		{
			// The check runs before the class switch, so neither the player popup nor the pet
			// popup appears on such maps.
			if (NewbieMgr.instance().isNewbieMap(World.mapID) == true)// 新手地图则不做升级对話
				return;

			World world = World.instance();
			LevelUpView levelUpView = null;
			// classID picks whose level-up is shown: 42 is the own player and 43 the battle pet;
			// any other value leaves levelUpView null, so nothing is added.
			switch (classID)
			{
			case 42:
				levelUpView = new LevelUpView(gameView.getContext(), levelUpInfo, world.myPlayer);
				break;
			case 43:
				CPet pet = world.getMyBattlePet();
				// Without a battle pet there is nothing to show, so the method returns before any
				// popup is created.
				if (pet == null)
					return;
				
				levelUpView = new LevelUpView(gameView.getContext(), levelUpInfo, pet);
				break;
			}
			if (levelUpView != null)
			{
				gameView.addPopupView(levelUpView);
			}
		}
	}

	/** 新增登入獎勵詳細內容 */
	public static LoginRewardViewNew addLoginRewardViewNew(NewWorldView view, Object obj)
	{
		LoginRewardViewNew getView = null;
		if (view != null && obj != null)
		{
			// obj is cast to List without a check; a non-List throws ClassCastException.
			List bonusData = (List) obj;
			CPlayer player = World.instance().myPlayer;
			if (player != null)
			{
				// Player value 74 is shifted down by one, e.g. a stored 3 becomes index 2; value
				// 75 equal to 0 marks the first run.
				int bonusIndex = player.get(74) - 1;//正常index從0 開始
				boolean isAppFirstRun = player.get(75) == 0;
				getView = new LoginRewardViewNew(view.getContext(), bonusData, bonusIndex, isAppFirstRun);
				view.addPopupView(getView);
			}
		}
		// Returns null when view, obj or the player is null, so callers must check the result.
		return getView;
	}

	/** 新增深渊抽奖畫面 */
	public static void addLotteryView(GameView gameView, Integer dungeonID)
	{
		if (gameView != null)
		{
			DungeonLotteryView dLView = new DungeonLotteryView(gameView.getContext(), dungeonID);
			gameView.addPopupView(dLView);
		}
	}

	/** 新增信件畫面 */
	public static void addMailView(GameView gameView)
	{
		if (gameView != null)
		{
			// 是否同一信件畫面
			PopupView topPopup = gameView.getTopPopupView();
			// Returns early when a mail popup is already on top, so repeated requests don't stack
			// duplicate mail windows.
			if (topPopup != null)
			{
				if (topPopup instanceof MailPopupView)
					return;
			}

			MailPopupView pView = new MailPopupView(gameView.getContext());
			// While tutorial 10 is running, the mail popup opens on tab index 2 instead of its
			// default tab.
			if (TutorialMgr.instance().isInTutorial(10))
				pView.setTabIndex(2);

			gameView.addPopupView(pView);
		}
	}

	/** 新增我的队伍内容 */
	public static void addMyTeamView(GameView gameView)
	{
		if (gameView != null)
		{
			MyTeamView mTView = new MyTeamView(gameView.getContext());
			gameView.addPopupView(mTView);
		}
	}

	/**
	 * 加入NPC对话框
	 * 
	 * @param obj
	 *            obj = new ArrayList<Object>()...
	 */
	public static void addNPCDialog(Object obj)
	{
		if (obj != null && obj instanceof ArrayList<?>)
		{
			@SuppressWarnings("unchecked")
			ArrayList<Object> arrayList = (ArrayList<Object>) obj;
			int size = arrayList.size();

			// The list needs the title, content and menu at indices 0 to 2; fewer entries open
			// nothing.
			if (size < 3)
			{
				String msg = "addNPCMenu, arrayList size <= 3, size=" + size;
				o.b();
			}
			else
			{
				String title = (String) arrayList.get(0);
				String content = (String) arrayList.get(1);
				c npcMenu = (c) arrayList.get(2);
				NPCDialogUIHelper.instance().addNPCDialog(title, content, npcMenu);
			}
		}
	}

	/**
	 * 新增 NPC 說話、選單內容
	 * 
	 * @param npcID
	 *            NPC ID
	 * @param obj
	 *            NPC 說話內容及選單
	 */
	public static void addNPCMenu(Object obj, short npcID)
	{
		// Any other type is ignored; npcID is passed through unchanged.
		if (obj != null && obj instanceof ChoiceMenuParam)
		{
			ChoiceMenuParam menuData = (ChoiceMenuParam) obj;
			NPCDialogUIHelper.instance().addNPCMenu(menuData, npcID);
		}
	}

	/** 新增附近的玩家 */
	public static void addNearbyView(GameView gameView)
	{
		if (gameView != null)
		{
			// Opens with type 2 when unseen requests exist and with 0 otherwise, e.g. a
			// new-request count of 3 gives 2.
			int type = ReqDataMgr.instance().getNewReqCount() > 0 ? 2 : 0;
			NearbyView nView = new NearbyView(gameView.getContext(), type);
			gameView.addPopupView(nView);
			// The count is cleared only after the view is added, so the next open uses type 0
			// unless new requests arrive in between.
			ReqDataMgr.instance().cleanNewReqCount();
		}
	}

	/** 新增公告內容 */
	public static void addNoticeView(GameView gameView, String content)
	{
		if (gameView != null)
		{
			// Uses PopupStyle.BIG; only a ConfirmView result gets left-aligned text, and other
			// popup types keep their default alignment.
			PopupView popup = AlertHelper.showPopup(gameView, "\u516c\u544a", content, PopupStyle.BIG, false);
			if (popup != null && popup instanceof ConfirmView)
				((ConfirmView) popup).setTextGravity(Gravity.LEFT);
		}
	}

	/** 加入通知按钮 */
	public static NotificationButton addNotificationButton(AbsoluteLayout layout, NotificationData nData, int x, int y)
	{
		// A null nData returns null without touching the layout.
		if (nData == null)
			return null;

		final int WIDTH = 60;
		final int HEIGHT = 60;

		int clickID = nData.getClickID();
		NotificationButton out = ButtonHelper.addNotificationButton(layout, WorldMenuMgr.instance().worldMenuListener, nData, WIDTH, HEIGHT, x, y);
		// The prohibited state comes from the notification's click id, the same check that
		// addWorldButton applies to its menu id.
		out.setProhibited(!MenuDisplayMgr.instance().worldMenuCanAction(clickID));

		return out;
	}

	/** 新增人际关系 */
	public static void addRelationView(GameView gameView)
	{
		if (gameView != null)
		{
			RelationView view = new RelationView(gameView.getContext());
			gameView.addPopupView(view);
		}
	}

	/** 新增排程 */
	public static void addScheduleView(GameView gameView)
	{
		if (gameView != null)
		{
			ScheduleView sView = new ScheduleView(gameView.getContext());
			gameView.addPopupView(sView);
		}
	}

	/** 新增设定内容 */
	public static void addSettingView(GameView gameView)
	{
		if (gameView != null)
		{
			SettingView sView = new SettingView(gameView.getContext());
			gameView.addPopupView(sView);
		}
	}

	public static void addShopAnimationTo(AbsoluteLayout layout)
	{
		if (layout != null)
		{
			// Fixed 65x70 size, placed at the layout's top-left corner.
			final int width = 65;
			final int height = 70;
			final int posX = 0;
			final int posY = 0;

			imgView = x.addImageViewTo(layout, k.a(width, height, posX, posY));
			imgView.setBackgroundResource(SHOP_ANI_RES_ID);

			// Turns from 0 to 59 degrees in each one-second cycle, repeating without end.
			Animation ra = new RotateAnimation(0, 59, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
			ra.setDuration(1000);
			ra.setRepeatCount(Animation.INFINITE);

			// Fades fully out over the same second, so the rotation and the fade run in step.
			Animation a = new AlphaAnimation(1f, 0f);
			a.setDuration(1000);
			a.setRepeatCount(Animation.INFINITE);

			// true makes both child animations share the set's interpolator.
			AnimationSet as = new AnimationSet(true);
			as.addAnimation(a);
			as.addAnimation(ra);
			// The first cycle starts two seconds after startAnimation.
			as.setStartOffset(2000);

			as.setRepeatCount(Animation.INFINITE);

			imgView.startAnimation(as);
		}
	}

	/** 新增佣兵商店 */
	public static void addSolderShopView(GameView gameView)
	{
		// A null shop opens nothing and shows no message; an empty shop shows the toast instead of
		// the view, even when gameView is null.
		at shop = CGameData.instance().shop;
		if (shop != null)
		{
			int size = shop.size();
			if (size <= 0)
			{
				AlertHelper.showToast("\u76ee\u524d\u8fd8\u6ca1\u6709\u4efb\u4f55\u4f63\u5175\u53ef\u51fa\u552e");
			}
			else if (gameView != null)
			{
				ShopSoldierView view = new ShopSoldierView(gameView.getContext(), shop);
				gameView.addPopupView(view);
			}
		}
	}

	/** 新增系统讯息框 */
	public static void addSysMsgPopupView(GameView gameView)
	{
		if (gameView != null)
		{
			String msg = World.getSystemMsg();
			if (msg != null)
			{
				int myLevel = World.instance().getMyPlayerLevel();
				// Only players at level 13 or higher see the message, but it is cleared at every
				// level, so a lower-level player never sees it later.
				if (myLevel >= 13)
				{
					AlertHelper.showPopup(gameView, "\u7cfb\u7edf", msg, PopupStyle.MID, false);
				}

				World.setSystemMsg(null); // 删除old msg
			}
		}
	}

	/**
	 * 加入世界开始按钮
	 */
	public static WorldButton addWorldButton(AbsoluteLayout layout, int menuId, int x, int y, int resID, int strID)
	{
		// Default size is 65x70, the same as the shop animation image.
		final int DEFAULT_WIDTH = 65;
		final int DEFAULT_HEGHT = 70;

		return addWorldButton(layout, menuId, x, y, DEFAULT_WIDTH, DEFAULT_HEGHT, resID, strID);
	}

	/**
	 * 加入世界开始按钮
	 */
	public static WorldButton addWorldButton(AbsoluteLayout layout, int menuId, int x, int y, int width, int height, int resID, int strID)
	{
		WorldButton button = ButtonHelper.addWorldButton(layout, WorldMenuMgr.instance().worldMenuListener, menuId, x, y, width, height, resID, strID);
		// The button is still added when its menu can't act; it is only flagged prohibited.
		button.setProhibited(!MenuDisplayMgr.instance().worldMenuCanAction(menuId));

		return button;
	}

	/** 要求抽奖畫面开启 */
	public static void setLotteryViewOpen(GameView gameView, List dungeonEntranceInfo)
	{
		if (gameView != null)
		{
			// Only the last child, the one drawn on top, is checked, so if the lottery view is not
			// on top the info is dropped; with no children the index is -1, getChildAt returns
			// null and nothing happens.
			int index = gameView.getChildCount() - 1;
			View child = gameView.getChildAt(index);
			if (child != null && child instanceof DungeonLotteryView)
			{
				((DungeonLotteryView) child).openedLotteryReward(dungeonEntranceInfo);
			}
		}
	}
}
