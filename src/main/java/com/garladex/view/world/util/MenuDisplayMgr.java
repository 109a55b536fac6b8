/*
 * Decides which world-screen menus and actions the player may use, based on a staged MenuLevel.
 * getPlayerMenuLevel works out that level again on every query from World.mapID, TutorialMgr
 * progress and World.instance().myPlayer, so nothing is cached except the lazily created
 * singleton. The canAction methods test the level directly. worldMenuCanAction maps each level to
 * a growing union of function-ID arrays, and getInvisibleMenuInWorld gathers the IDs it rejects.
 */
package com.garladex.view.world.util;

import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.world.World;

import java.util.ArrayList;
import java.util.List;

public class MenuDisplayMgr {

	public enum MenuLevel {
		LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4,LEVEL_5, LEVEL_MAX, ;
	}

	//世界界面左边开放时对应的MAPID
	public static final int MENU_LEVEL_ONE_MAP = 6000;
	public static final int MENU_LEVEL_TWO_MAP = 6000;
	public static final int MENU_LEVEL_THREE_MAP = 6020;
	public static final int MENU_LEVEL_FOUR_MAP = 6001;

	// 教程完成后或即将开启的功能
	public static final int[] MENU_LEVEL_ONE_FUNCTION = { 1, 16, 6, 8, 18, 20, 21, 28, 24,	11,30,31,32,33,35 };
	public static final int[] MENU_LEVEL_THREE_ADD_FUNCTION = { 2, 3 };
	public static final int[] MENU_LEVEL_5_ADD_FUNCTION = { 17,4,26, 22, 23, 19,
		101, 102, 103, 104, 105, 106, 107, 108, 109,
		29,9,10,11,12,13,14,15,5 };

	private static MenuDisplayMgr instance = null;

	private MenuDisplayMgr() {
	}

	/**
	 * On the three tutorial maps the level is that map's stage, raised by one once its tutorial is
	 * done or started; for example, map 6020 with tutorial 6 under way gives LEVEL_3. On any other
	 * map, a player value of at least 15 gives LEVEL_MAX; below that, a newbie map gives LEVEL_4
	 * and any other map gives LEVEL_5.
	 */
	private MenuLevel getPlayerMenuLevel() {
		long mapID = World.mapID;

		if (mapID == MENU_LEVEL_ONE_MAP) {
			return isFinishedNewEquipTutorial() ? MenuLevel.LEVEL_2 : MenuLevel.LEVEL_1;
		} else if (mapID == MENU_LEVEL_THREE_MAP) {
			return isFinishedCatchPetTutorial() ? MenuLevel.LEVEL_3 : MenuLevel.LEVEL_2;
		} else if (mapID == MENU_LEVEL_FOUR_MAP) {
			return isFinishedSkillTutorial() ? MenuLevel.LEVEL_4 : MenuLevel.LEVEL_3;
		} 
		
		if (isReachLevel(15) || NewbieMgr.instance().isNewbieMap(mapID))  {
			if (!isReachLevel(15)) {
				return MenuLevel.LEVEL_4;
			}
			return isReachLevel(15) && !NewbieMgr.instance().isNewbieMap(mapID) ? MenuLevel.LEVEL_MAX : MenuLevel.LEVEL_MAX;	
		}else{
			return MenuLevel.LEVEL_5;
		}		
		
	}

	public static MenuDisplayMgr instance() {
		if (instance == null) {
			instance = new MenuDisplayMgr();
		}
		return instance;
	}

	/**
	 * Linear search of the array; a null array gives false.
	 */
	private boolean isInMenuLevel(int func, int[] set) {
		if (set != null) {
			for (int i = 0; i < set.length; i++) {
				if (func == set[i])
					return true;
			}
		} else {
			o.b();
		}
		return false;
	}

	/**
	 * Gives false while there is no player object yet, so an early caller sees the lower menu
	 * levels.
	 */
	private boolean isReachLevel(int level) {
		CPlayer player = World.instance().myPlayer;
		return player != null && player.get(1) >= level;
	}

	public boolean canActionBag() {
		return getPlayerMenuLevel() != MenuLevel.LEVEL_1;
	}

	public boolean canActionBattleSkill() {
		MenuLevel level = getPlayerMenuLevel();

		switch (level) {
		case LEVEL_1:
		case LEVEL_2:
		case LEVEL_3:
			return false; 
		}
		return true;
	}

	public boolean canActionCatch() {
		MenuLevel level = getPlayerMenuLevel();

		switch (level) {
		case LEVEL_1:
		case LEVEL_2:
			return false; 
		}
		return true;
	}

	/**
	 * Mail-all needs LEVEL_MAX, while the near, schedule and shop variants below also accept
	 * LEVEL_5.
	 */
	public boolean canActionMailAll() {
		return isMenuLevelMax();
	}

	/**
	 * True once tutorial 10 has started, not only when it is finished; worldMenuCanAction uses
	 * this to let function 25 through before any level check.
	 */
	public boolean canActionMaill() {
		return TutorialMgr.instance().isTutorialDone(10)
				|| TutorialMgr.instance().isInTutorial(10);
	}

	public boolean canActionNearAll() {
		return isMenuLevelMax() || getPlayerMenuLevel() == MenuLevel.LEVEL_5;
	}

	public boolean canActionScheduleAll() {
		return isMenuLevelMax() || getPlayerMenuLevel() == MenuLevel.LEVEL_5;
	}

	public boolean canActionShopAll() {
		return isMenuLevelMax() || getPlayerMenuLevel() == MenuLevel.LEVEL_5;
	}

	public boolean canActionSkill() {
		MenuLevel level = getPlayerMenuLevel();

		switch (level) {
		case LEVEL_1:
		case LEVEL_2:
		case LEVEL_3:
			return false; 
		}
		return true;
	}

	public boolean canSetAnimeMode() {
		return false;
	}

	public boolean canSetAutoMode() {
		MenuLevel level = getPlayerMenuLevel();
		String msg = "###menuLevel is "+level; 
		o.a();
		msg = "###5:"+(level == MenuLevel.LEVEL_5); 
		o.a();
		msg = "###4:"+(level == MenuLevel.LEVEL_4);
		o.a();
		return level == MenuLevel.LEVEL_MAX || level == MenuLevel.LEVEL_5;
	}

	/**
	 * Only IDs 1 to 26 are checked, so function IDs above 26 in the level arrays never appear
	 * here. Each check also resets the world idle time.
	 */
	public List getInvisibleMenuInWorld() {
		List menus = new ArrayList();

		for (int i = 1; i <= 26; i++) {
			if (!worldMenuCanAction(i)) {
				menus.add(i);
			}
		}
		return menus;
	}

	/**
	 * Like the two checks below, this counts a tutorial still in progress as finished.
	 */
	public boolean isFinishedCatchPetTutorial() {
		return TutorialMgr.instance().isTutorialDone(6)
				|| TutorialMgr.instance().isInTutorial(6);
	}

	public boolean isFinishedNewEquipTutorial() {
		return TutorialMgr.instance().isTutorialDone(4)
				|| TutorialMgr.instance().isInTutorial(4);
	}

	public boolean isFinishedSkillTutorial() {
		return TutorialMgr.instance().isTutorialDone(9)
				|| TutorialMgr.instance().isInTutorial(9);
	}

	public boolean isMenuLevelMax() {
		return getPlayerMenuLevel() == MenuLevel.LEVEL_MAX;
	}

	/**
	 * Resets the world idle time on every call, even when the answer is false. The sets add up by
	 * level: function 2 is refused at LEVEL_2 but allowed at LEVEL_3, because it is in
	 * MENU_LEVEL_THREE_ADD_FUNCTION.
	 */
	public boolean worldMenuCanAction(int func) {
		World.instance().resetIdleTime();
		boolean resut = true;
		if (canActionMaill()&&func == 25) {
			return resut;
		}
		MenuLevel level = getPlayerMenuLevel();
		switch (level) {
		case LEVEL_1:
		case LEVEL_2:
			return isInMenuLevel(func, MENU_LEVEL_ONE_FUNCTION);
		case LEVEL_3:
		case LEVEL_4:
			return isInMenuLevel(func, MENU_LEVEL_ONE_FUNCTION)
					|| isInMenuLevel(func, MENU_LEVEL_THREE_ADD_FUNCTION);
		case LEVEL_5:
			return isInMenuLevel(func, MENU_LEVEL_ONE_FUNCTION)
					|| isInMenuLevel(func, MENU_LEVEL_THREE_ADD_FUNCTION)
					|| isInMenuLevel(func, MENU_LEVEL_5_ADD_FUNCTION);
		case LEVEL_MAX:
			return true;
		}
		return resut;
	}
}
