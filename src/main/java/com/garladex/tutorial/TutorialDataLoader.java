/*
 * Holds tutorial definitions as Object[][] tables and turns them into TutorialData objects. Row 0
 * of a table is a header from createTutorialDataPart1 with ID, name, and canRepeat and
 * isEnforceable stored as 1 or 0. Each later row is one step from createTutorialStep: x, y, width
 * and height of the action area, a pointer direction, a description, and a rotate-animation flag
 * stored as 1 or 0. createTutorialData reads the header, then builds one TutorialStep per later
 * row in order, with toRect, toInt and toString unpacking the boxed cells.
 */
package com.garladex.tutorial;

import android.graphics.Rect;

import com.garladex.tutorial.data.TutorialData;
import com.garladex.tutorial.data.TutorialStep;
import com.garladex.view.battle.BattlePopupView;

public class TutorialDataLoader
{
	public static final byte HEAD_AT_LEFT = 1;

	public static final byte HEAD_AT_CENTER = 2;

	public static final byte HEAD_AT_RIGHT = 3;

	public static final byte HEAD_HIDDEN = 0;

	public static final int ALIGN_Y_HEAD_IMAGE = -4;

	public static final int ALIGN_Y_BOTTOM = -3;

	public static final int ALIGN_Y_CENTER = -2;

	public static final int ALIGN_Y_TOP = -1;

	public static final int ALIGN_X_LEFT = -1;

	public static final int ALIGN_X_CENTER = -2;

	public static final int ALIGN_X_RIGHT = -3;

	/**
	 * Stored as left, top, right, bottom, so width() is 150 and height() is 60. Keep both
	 * constants above the tables that read them: static fields initialize in textual order, and a
	 * table built earlier would read a null Rect and throw NullPointerException.
	 */
	public static final Rect SMALL_POPUP_RIGHT_BUT_RECT = new Rect(260, 453, 410, 513);

	public static final Rect SMALL_POPUP_CENTER_BUT_RECT = new Rect(175, 453, 325, 513);

	/**
	 * A two-step table in the same row layout, with header ID 999.
	 */
	public static Object[][] data = new Object[][]
									{
		createTutorialDataPart1(999, "FIND_PATH", true, true),
		createTutorialStep(10, 10, 20, 20, 1, "desc1", false),
		createTutorialStep(50, 50, 80, 80, 2, "desc2", true)
									};

	/**
	 * use task to find path
	 */
	public static Object[][] findPathEnforceable = new Object[][]
   																					{
		createTutorialDataPart1(0, "FIND_PATH_ENFORCEABLE", false, false),
		createFindPathStep(),
   																					};

	/**
	 * use task to find path, using these tutorialStep is not neccesery
	 */
	public static Object[][] findPathOptional = new Object[][]
																						{
		createTutorialDataPart1(1, "FIND_PATH_OPTIONAL", true, false),
		createFindPathStep()
																						};

	/**
	 * accept task
	 */
	public static Object[][] acceptMission = new Object[][]
																						{
		createTutorialDataPart1(2, "ACCPET_MISSION", true, false),
		createTutorialStep(165, 636, 150, 60, 2, "点击接受任务", true)
																						};

	/**
	 * complete task
	 */
	public static Object[][] completeMission = new Object[][]
																					{
		createTutorialDataPart1(3, "COMPLETE_MISSION", true, false),
		createTutorialStep(165, 636, 150, 60, 2, "点击完成任务", true)
																					};
	/**
	 * when there is new equip, we have to dress the equip on priority
	 */
	public static Object[][] newEquipEnforceable = new Object[][]
		                     {
	 	createTutorialDataPart1(4, "NEW_EQUIP_ENFORCEABLE", false, true),
		createTutorialStep(396, 400, 84, 84, 1, "点击新装备", true),
		createTutorialStep(SMALL_POPUP_CENTER_BUT_RECT.left, SMALL_POPUP_CENTER_BUT_RECT.top,
			SMALL_POPUP_CENTER_BUT_RECT.width(), SMALL_POPUP_CENTER_BUT_RECT.height(), 1,
			"立即装备", true)
		                     };

	/**
	 * there is gained equip, try to deal with this gained equip
	 */
	public static Object[][] newEquipOptional = new Object[][]
		                     {
	 	createTutorialDataPart1(5, "NEW_EQUIP_OPTIONAL", true, false),
	 	createTutorialStep(396, 400, 84, 84, 1, "点击新装备", true),
	 	createTutorialStep(SMALL_POPUP_CENTER_BUT_RECT.left, SMALL_POPUP_CENTER_BUT_RECT.top,
		SMALL_POPUP_CENTER_BUT_RECT.width(), SMALL_POPUP_CENTER_BUT_RECT.height(), 1,
		"立即装备", true)
		                     };

	/**
	 * remind player to get the login reward
	 */
	public static Object[][] getLoginReward1 = new Object[][]{
		createTutorialDataPart1(14, "GET_LOGIN_REWARE", false, true),
		createTutorialStep(0, 90, 60, 60, 2,
			"点击签到奖励", true)
	};
	/**
	 * see getLoginReward1's description
	 */
	public static Object[][] getLoginReward2 = new Object[][]{
		createTutorialDataPart1(15, "GET_LOGIN_REWARE", false, false),
		createTutorialStep(157, 700, 165, 52, 1,
			"点击领取", true)
	};
	/**
	 * see getLoginReward1's description
	 */
	public static Object[][] getLoginReward3 = new Object[][]{
		createTutorialDataPart1(16, "GET_LOGIN_REWARE", false, false),
		createTutorialStep(65, 700, 350, 52, 1,
			"点击关闭", true)
	};

	/**
	 * when gain mail, to notify the user how to open mailbox
	 */
	public static Object[][] receiveMail = new Object[][]
		                     {
	 	createTutorialDataPart1(10, "NEW_EQUIP_OPTIONAL", false, true),
		                     };

	/**
	 * Both auto-battle tables reuse createAutoBattleStep and differ only in header ID, 11 or 12,
	 * which TutorialConditionChecker ties to tutorials 6 and 9 being done.
	 */
	public static Object[][] autoBattleAfterCatchPet = new Object[][]
		                    {
	 	createTutorialDataPart1(11, "AUTO_BATTLE_AFTER_CATCH_PET", false, false),
	 	createAutoBattleStep()
		                     };
	public static Object[][] autoBattleAfterBattleSkill = new Object[][]
		                    {
	 	createTutorialDataPart1(12, "AUTO_BATTLE_AFTER_BATTLE_SKILL", false, false),
	 	createAutoBattleStep()
	                     };

	public static Object[][] findPathTuto = new Object[][]{};
	public static Object[][] newEquipTuto = new Object[][]{};
	public static Object[][] viewEquipTuto = new Object[][]{};
	public static Object[][] learnSkill1Tuto = new Object[][]{};
	public static Object[][] learnSkill2Tuto = new Object[][]{};
	private static final Object[] BATTLE_OK_STEP = new Object[]{};
	public static Object[][] battleAtkTuto = new Object[][]{};
	/**
	 * Four steps in order: skill button, skill list row, then two ok areas. The list row's y
	 * depends on BattlePopupView.TAIL_SETTING[1], so changing that setting moves these areas. Both
	 * ok steps resolve to x 366 and the same y.
	 */
	public static Object[][] battleSkillTuto = new Object[][]
		          {
	 	createTutorialDataPart1(9, "BATTLE_SKILL", false, true),
	 	createTutorialStep(160, 720, 80, 80, 0, "点击技能", true),
	 	createTutorialStep(14,
			720 - BattlePopupView.TAIL_SETTING[1] - 70,
			452, 70, 1, "选择技能", true),
	 	createTutorialStep(getBattleOkX(), getBattleOkY(), 100, 70, 0,
			"ok进行施放", true),
	 	createTutorialStep(366, getBattleOkY(), 100, 70, 0,
			"ok发宠物指令", true),
		              };

	/**
	 * Same x, 366, that the last step of each battle table writes directly.
	 */
	private static int getBattleOkX()
	{
		return 366;
	}

	private static int getBattleOkY()
	{
		// The skill list row's top is 720 - TAIL_SETTING[1] - 70, and the ok area starts 30 below
		// it; for example, a TAIL_SETTING[1] of 200 gives 450 for the row and 480 here.
		return 720 - BattlePopupView.TAIL_SETTING[1] - 70 + 30;
	}

	/**
	 * Same four-step layout as battleSkillTuto, but the first area starts at x 320 instead of 160.
	 */
	public static Object[][] catchPetTuto = new Object[][]
	                    {
	 	createTutorialDataPart1(6, "CATCH_PET", false, true),
	 	// to battle
	 	createTutorialStep(320, 720, 80, 80, 0, "点击捕捉宠物", true),

	 	// to select skill
	 	createTutorialStep(14,
			720 - BattlePopupView.TAIL_SETTING[1] - 70,
			452, 70, 1, "选择精灵球", true),

	 	// to use skill
	 	createTutorialStep(getBattleOkX(), getBattleOkY(), 100, 70, 0,
			"ok进行捕捉", true),
	 	createTutorialStep(366, getBattleOkY(), 100, 70, 0,
			"ok发宠物指令", true),
	                     };

	public static Object[][] composePetTutoWorldView = new Object[][]
	                     {
	 	createTutorialDataPart1(7, "COMPOSE_PET_WORLDVIEW", false, true),
	 		createTutorialStep(150, 0, 130, 62, 3, "点击宠物图标", true),
	                     };

	public static Object[][] composePetTutoPetView = new Object[][]
		                     {
	 	createTutorialDataPart1(8, "COMPOSE_PET_PETVIEW", false, true),
	 		createTutorialStep(175, 674, 152, 61, 0, "进行合成", true),
		                     };

	/**
	 * Rotate animation is off here, so this step's hasActionRotateAni comes out false.
	 */
	public static Object[][] composePetTutoPetExit = new Object[][]
	                     {
	 	createTutorialDataPart1(13, "COMPOSE_PET_EXIT_PETVIEW", false, true),
	 	createTutorialStep(430, 0, 50, 50, 1, "点击退出菜单", false),
	                     };

	/**
	 * Shared by both auto-battle tables; each call builds a new row array.
	 */
	private static Object[] createAutoBattleStep()
	{
		return createTutorialStep(389, 10, 86, 70, 1, "点这里切换回自动战斗", true);
	}

	private static Object[] createFindPathStep()
	{
		return createTutorialStep(143, 663, 194, 69, 2, "点击任务寻路", true);
	}

	/**
	 * Builds one TutorialStep from a step row, or returns null for a null row. Cells 0-3 go to
	 * toRect, cell 4 becomes a byte pointer direction, cell 5 the description, and cell 6 the
	 * rotate flag; for example, (396, 400, 84, 84, 1, desc, 1) gives Rect(396, 400, 480, 484),
	 * direction 1 and rotation on.
	 */
	private static TutorialStep createTurorialStep(Object[] data)
	{
		TutorialStep tuto = null;
		if (data != null)
		{
			tuto = new TutorialStep();
			int sIndex = 0;
			tuto.actionRect = toRect(data, sIndex);
			tuto.pointerDir = (byte) toInt(data[4]);
			tuto.bigDescText = toString(data[5]);
			tuto.hasActionRotateAni = toInt(data[6]) == 1;
		}
		return tuto;
	}

	/**
	 * Returns null for a null table or for one with only a header, as receiveMail has. A null
	 * header row still yields a TutorialData, with default fields and no steps. Every step row
	 * must be non-null, because the loop sets fields on each result of createTurorialStep.
	 */
	public static TutorialData createTutorialData(Object[][] data)
	{
		TutorialData tutoData = null;
		if (data != null)
		{
			final int TUTO_PART_1 = 0;
			final int PART_1_ID = 0;
			final int PART_1_CAN_REPEAT = 2;
			final int PART_1_IS_ENFORCE = 3;

			// One header row, so a table of length 3 gives 2 steps.
			final int stepCount = data.length - TUTO_PART_1 - 1;
			if (stepCount >= 1)
			{
				tutoData = new TutorialData();
				if (data[TUTO_PART_1] != null)
				{
					tutoData.tutorialID = toInt(data[TUTO_PART_1][PART_1_ID]);
					tutoData.tutorialName = toString(data[TUTO_PART_1][1]);
					tutoData.canRepeat = toInt(data[TUTO_PART_1][PART_1_CAN_REPEAT]) == 1;
					tutoData.isEnforceable = toInt(data[TUTO_PART_1][PART_1_IS_ENFORCE]) == 1;

					TutorialStep[] steps = new TutorialStep[stepCount];
					for (int i = 0; i < steps.length; i++)
					{
						// Row i + 1 becomes step i, so table order becomes stepIndex; each step
						// copies the header's ID and enforce flag.
						steps[i] = createTurorialStep(data[i + 1]);
						steps[i].parentTutorialID = tutoData.tutorialID;
						steps[i].stepIndex = i;
						steps[i].setTutorialEnforce(tutoData.isEnforceable);
					}
					tutoData.steps = steps;
				}
			}
		}
		return tutoData;
	}

	public static Object[] createTutorialDataPart1(int tutorialID, String tutorialName,
			boolean canRepeat, boolean isEnforceable)
	{
		// Booleans are stored as 1 or 0 because createTutorialData reads them through toInt and
		// compares them with 1.
		return new Object[]{tutorialID, tutorialName, canRepeat ? 1 : 0, isEnforceable ? 1 : 0};
	}

	public static Object[] createTutorialStep(int x, int y, int dx, int dy, int pointerDir,
			String desc, boolean hasRotateAni)
	{
		return new Object[]{x, y, dx, dy, pointerDir, desc, hasRotateAni ? 1 : 0};
	}

	/**
	 * A null cell reads as -1; any non-null cell that is not an Integer throws ClassCastException.
	 */
	private static int toInt(Object data)
	{
		return data == null ? -1 : (Integer) data;
	}

	/**
	 * Reads four cells starting at index as x, y, width and height, and adds the sizes to get
	 * Rect's right and bottom. A width or height of zero or less, including -1 from a null cell,
	 * gives null.
	 */
	private static Rect toRect(Object[] data, int index)
	{
		Rect ret = null;
		if (data != null)
		{
			int sIndex = index; {
				int x = toInt(data[sIndex++]);
				int y = toInt(data[sIndex++]);
				int dx = toInt(data[sIndex++]);
				int dy = toInt(data[sIndex++]);
				if (dx > 0 && dy > 0)
				{
					ret = new Rect(x, y, x + dx, y + dy);
				}
			}
		}
		return ret;
	}

	private static String toString(Object data)
	{
		// A non-null cell that is not a String throws ClassCastException.
		return data == null ? null : (String) data;
	}




}
