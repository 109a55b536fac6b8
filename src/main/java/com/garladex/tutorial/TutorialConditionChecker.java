/*
 * Decides whether a tutorial may start now, for tutorial numbers 0 to 16. It reads the current
 * stage, the current view, the popup count, the map, the player and mission state. check sends
 * each number to one private predicate. Every predicate except the third login-reward one tests a
 * stage ID through isStage, and tutorials later in a chain also need earlier ones marked done in
 * TutorialMgr. Some predicates have side effects: two mark a tutorial done, and two can ask the
 * stage to switch its default view, so calling check can change state.
 */
package com.garladex.tutorial;

import a.a.d.d;
import a.a.d.g;
import a.a.d.j;
import a.a.o.o;

import com.garladex.battle.BattleUtil;
import com.garladex.data.CPlayer;
import com.garladex.event.GameEventManager;
import com.garladex.main.GameView;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.util.PlayerBehaviorRMS;
import com.garladex.view.battle.BattleHistory;
import com.garladex.view.world.NewWorldView;
import com.garladex.view.world.ui.WorldMenuUI.WorldUIMode;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import java.util.ArrayList;
import java.util.List;

public class TutorialConditionChecker
{
	/**
	 * Mission that must already be accepted before pet composing is offered.
	 */
	private static final int COMPOSE_PET_MISSION_ID = 33;
	public static final int PLAYER_LEARN_SKILL_LEVEL = 4;
	public static final int[] TUTO_NEW_ITEM_ID = {200005, 200017, 200029, 200041};
	public static final int[] TUTO_LEARN_SKILL_ID = {1, 101, 201, 301};

	/**
	 * True only when getComposePetList(null, null) returns at least two entries, mission 33 is
	 * accepted, and either no local player is loaded or its attribute 94 is zero or below; a null
	 * list or a single entry gives false.
	 */
	private static boolean canComposePet()
	{
		boolean ret = false;
		ArrayList pets = World.instance().getComposePetList(null, null);
		if (pets != null && pets.size() >= 2)
		{
			if (PlayerMissionManager.isAccepted(COMPOSE_PET_MISSION_ID))
			{
				CPlayer myPlayer = World.instance().myPlayer;
				if (myPlayer == null || myPlayer.get(94) <= 0)
				{
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Only in stage 2, and only while the view from d.b().f() is a NewWorldView, does this ask
	 * NotificationMgr whether a LOGIN_REWARD notification is pending; otherwise it returns false.
	 */
	private static boolean canGetLoginReward()
	{
		boolean canHelp = false;
		if (isStage(2))
		{
			j curView = d.b().f();
			if (curView != null && curView instanceof NewWorldView)
			{
				canHelp = NotificationMgr.instance().checkNotification(NotificationType.LOGIN_REWARD);
			}
		}
		return canHelp;
	}

	/**
	 * Any ID outside 0 to 16 falls through the switch and returns false. These IDs match the
	 * header IDs in TutorialDataLoader's tables; for example, 9 is the header ID of
	 * battleSkillTuto.
	 */
	public static boolean check(int tutoID)
	{
		boolean ret = false;
		switch (tutoID)
		{
			case 0:
				ret = checkFindPathEnforceable();
				break;
			case 1:
				ret = checkFindPathOptional();
				break;
			case 2:
				ret = checkAcceptMission();
				break;
			case 3:
				ret = checkCompleteMission();
				break;
			case 4:
				ret = checkNewEquipEnforceable();
				break;
			case 5:
				ret = checkNewEquipOptional();
				break;
			case 6:
				ret = checkCatchPet();
				break;
			case 7:
				ret = checkComposePetWorldView();
				break;
			case 8:
				ret = checkComposePetPetView();
				break;
			case 9:
				ret = checkBattleSkill();
				break;
			case 10:
				ret = checkReceiveMail();
				break;
			case 11:
				ret = checkAutoBattleAfterCatchPet();
				break;
			case 12:
				ret = checkAutoBattleAfterBattleSkill();
				break;
			case 13:
				ret = checkComposePetExitPetView();
				break;
			case 14:
				ret = checkGetLoginReward1();
				break;
			case 15:
				ret = checkGetLoginReward2();
				break;
			case 16:
				ret = checkGetLoginReward3();
				break;
		}
		return ret;
	}

	private static boolean checkAcceptMission()
	{
		return isStage(2) && World.instance().isNewbieMap();
	}

	private static boolean checkAutoBattleAfterBattleSkill()
	{
		boolean ret = false;
		if (isStage(3))
		{
			if (TutorialMgr.instance().isTutorialDone(9))
			{
				// Marks tutorial 12 done once tutorial 9 is done, before the auto-plan test, so
				// after this call 12 counts as done even when the method returns false because
				// auto plan is already on.
				TutorialMgr.instance().doneTutorial(12);
				if (!BattleHistory.isAutoPlan())
				{
					ret = true;
				}
			}
		}
		return ret;
	}

	private static boolean checkAutoBattleAfterCatchPet()
	{
		boolean ret = false;
		if (isStage(3))
		{
			if (TutorialMgr.instance().isTutorialDone(6))
			{
				// Same ordering as above: tutorial 11 is marked done as soon as tutorial 6 is
				// done, whatever the auto-plan result.
				TutorialMgr.instance().doneTutorial(11);
				if (!BattleHistory.isAutoPlan())
				{
					ret = true;
				}
			}
		}
		return ret;
	}

	private static boolean checkBattleSkill()
	{
		return isStage(3)
			&& World.instance().myPlayer != null && BattleUtil.isBattleSkillTutoBattle();
	}

	/**
	 * Needs stage 3, a loaded player with at least one catch-pet item, and BattleUtil reporting
	 * the catch-pet tutorial battle; a null item list counts as empty.
	 */
	private static boolean checkCatchPet()
	{
		boolean ret = false;
		if (isStage(3))
		{
			CPlayer player = World.instance().myPlayer;
			if (player != null)
			{
				List items = player.getCatchPetItemList();
				if (items != null && items.size() != 0)
				{
					if (BattleUtil.isCatchPetTutoBattle())
					{
						ret = true;
					}
				}
			}
		}
		return ret;
	}

	private static boolean checkCompleteMission()
	{
		return isStage(2) && World.instance().isNewbieMap();
	}

	private static boolean checkComposePetExitPetView()
	{
		return isStage(5) && TutorialMgr.instance().isTutorialDone(8);
	}

	private static boolean checkComposePetPetView()
	{
		return isStage(5) && TutorialMgr.instance().isTutorialDone(7) && canComposePet();
	}

	private static boolean checkComposePetWorldView()
	{
		return isStage(2) && !hasPopupView() && canComposePet();
	}

	/**
	 * The do-while(false) block runs once, and each break skips to returning false; passing needs
	 * no popup, the newbie map, and behavior flag 2 set for World.myPlayerID.
	 */
	private static boolean checkFindPathEnforceable()
	{
		boolean canFind = false;
		if (isStage(2))
		{
			j curView = d.b().f();
			if (curView != null && curView instanceof NewWorldView)
			{
				do
				{
					if (hasPopupView())
					{
						break;
					}
					if (!World.instance().isNewbieMap())
					{
						break;
					}
					if (!PlayerBehaviorRMS.instance().getDataBooleanValue(World.myPlayerID, 2))
					{
						break;
					}
					NewWorldView worldView = (NewWorldView) curView;
					// In EXPAND mode the stage is asked to switch its default view to 55 before
					// true is returned, so this check can change the screen.
					if (worldView.getUIMode() == WorldUIMode.EXPAND)
					{
						g stage = d.b().e();
						if (stage != null)
							stage.updateDefaultView(55, null);
					}
					canFind = true;
				} while (false);
			}
		}
		return canFind;
	}

	private static boolean checkFindPathOptional()
	{
		// Allowed only after tutorial 0 is done, and shares all of 0's conditions, including the
		// possible view switch.
		return TutorialMgr.instance().isTutorialDone(0) && checkFindPathEnforceable();
	}

	private static boolean checkGetLoginReward1()
	{
		return hasPopupView() ? false : canGetLoginReward();
	}

	private static boolean checkGetLoginReward2()
	{
		return TutorialMgr.instance().isTutorialDone(14) && canGetLoginReward();
	}

	private static boolean checkGetLoginReward3()
	{
		// Depends only on tutorials 14 and 15 being done, with no stage or view condition.
		return TutorialMgr.instance().isTutorialDone(14)
			&& TutorialMgr.instance().isTutorialDone(15);
	}

	private static boolean checkNewEquipEnforceable()
	{
		return isStage(2) && World.instance().isNewbieMap()
			&& !hasPopupView() && !GameEventManager.instance().isEventStarted()
			&& World.instance().newEquipItem != null;
	}

	private static boolean checkNewEquipOptional()
	{
		return World.instance().isNewbieMap()
			&& TutorialMgr.instance().isTutorialDone(0) && checkNewEquipEnforceable();
	}

	private static boolean checkReceiveMail()
	{
		boolean ret = false;
		if (isStage(2))
		{
			if (!World.instance().isNewbieMap() && !hasPopupView())
			{
				// Calling e() without a null check holds because isStage(2) just returned true,
				// which needs a non-null stage; default view 53 is set whenever this returns true.
				d.b().e().updateDefaultView(53, null);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Returns the stage's view as a GameView, or null when there is no stage, no view, or a view
	 * of another type; in that last case it also calls o.b().
	 */
	private static GameView getStageMainView()
	{
		GameView view = null;
		g stage = d.b().e();
		if (stage != null)
		{
			j curView = stage.view;
			if (curView != null)
			{
				if (curView instanceof GameView)
				{
					view = (GameView) curView;
				} else
				{
					o.b();
				}
			}
		}
		return view;
	}

	/**
	 * A missing stage view counts as no popup, so popup-gated checks can pass when
	 * getStageMainView returns null.
	 */
	private static boolean hasPopupView()
	{
		boolean has = false;
		GameView view = getStageMainView();
		if (view != null)
		{
			has = view.getPopupViewCount() > 0;
		}
		return has;
	}

	/**
	 * A null stage gives false, so each stage test also guards against a missing stage.
	 */
	private static boolean isStage(int stageID)
	{
		g stage = d.b().e();
		return stage != null && stage.stageID == stageID;
	}

}
