/*
 * Runs the event script attached to an NPC. triggerEvent builds an EventSystem from the NPC's root
 * event, registers mChecker and this manager as listener, and stops the NPC from moving. For each
 * event, the system calls eventStarted, which dispatches on event.a() to a handler. Some handlers
 * act at once and call completeEvent themselves. Others pass data to the WorldStage through
 * updateDefaultView and leave completion to other code. When the script ends, eventEnded drops the
 * system, lets the NPC move again and sends view code 54 to the current stage.
 */
package com.garladex.event;

import a.a.c.b.EventListener;
import a.a.c.b.EventSystem;
import a.a.c.c.BattleEvent;
import a.a.c.c.BreakEvent;
import a.a.c.c.DialogEvent;
import a.a.c.c.DownloadEvent;
import a.a.c.c.DungeonEvent;
import a.a.c.c.GameEvent;
import a.a.c.c.GroupEvent;
import a.a.c.c.JumpMapEvent;
import a.a.c.c.MissionEvent;
import a.a.c.c.MultiChoiceEvent;
import a.a.c.c.RenameEvent;
import a.a.c.c.RootEvent;
import a.a.c.c.ShopEvent;
import a.a.c.c.SkipEvent;
import a.a.c.c.SwitchEvent;
import a.a.d.d;
import a.a.d.g;
import a.a.o.Logger;
import a.a.g.a.MissionInfo;
import a.a.g.b.DialogAction;
import a.a.g.b.MissionMgr;
import a.a.d.b;
import a.a.d.a_2;

import com.garladex.data.CModel;
import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.network.MsgSender;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.shop.ShopUtil;
import com.garladex.stage.WorldStage;
import com.garladex.text.GameText;
import com.garladex.world.NPCSign;
import com.garladex.world.World;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * GameEventManager for control a event stream.
 *
 */
public class GameEventManager implements EventListener {

	/**
	 * Created on the first instance() call, with no locking; the constructor runs init().
	 */
	private static GameEventManager instance = null;

	/**
	 * Set by triggerEvent and set back to null by eventEnded or resetEventSystem. isEventStarted
	 * and isEventFinished both test it.
	 */
	private EventSystem mEventSystem;

	/**
	 * Set on each eventStarted. getCurrentEvent asks the EventSystem through c() rather than
	 * reading this field.
	 */
	private GameEvent mCurrentEvent;

	/**
	 * Created once in init and handed to every EventSystem that triggerEvent builds.
	 */
	private CModelChecker mChecker;

	/**
	 * The NPC that started the running script. Handlers use it for dialog names, mission dialogs
	 * and the battle index, and eventEnded releases it.
	 */
	private CNPC mNPC = null;

	/**
	 * Singleton.
	 * @return instance
	 */
	public static GameEventManager instance() {
		if (instance == null) {
			instance = new GameEventManager();
		}
		return instance;
	}

	private GameEventManager() {
		init();
	}

	/**
	 * Returns null unless the stage from d.b().e() is a WorldStage. On null, the handlers log an
	 * error and call d() on mEventSystem.
	 */
	private WorldStage getWorldStage() {
		g stage = d.b().e();
		if (stage == null) {
			return null;

		} else if (!(stage instanceof WorldStage)) {

			return null;
		}
		return (WorldStage) stage;
	}
	
	/**
	 * On a map with no battles, the event completes at once. Otherwise a battle starts with the
	 * NPC index, or 0 when there is no NPC, and this method does not complete the event.
	 */
	private void handleBattleEvent(BattleEvent event) {
		if (event == null) {
			return;
		}
		World world = World.instance();
		if (world.isNoBattleMode) {
			completeEvent(event); // 地圖無戰鬥
			return;
		}
		int npcID = (mNPC == null) ? 0 : (int) mNPC.npcIndex;
		World.instance().toMonsterBattle(event.a, npcID);
	}

	private void handleBreakEvent(BreakEvent event) {
		completeEvent(event);
	}
	
	/**
	 * An empty name falls back to mNPC.getName(), which needs mNPC to be non-null. Any other name
	 * goes through GameText.getAnalyzeText. The view receives the list [name, event.a, event] in
	 * that order.
	 */
	private void handleDialogEvent(DialogEvent event) {
		WorldStage worldStage = getWorldStage();
		if (worldStage == null) {
			Logger.error();
			mEventSystem.d();
			return;
		}
		ArrayList list = new ArrayList();
		String name = event.d;
		if ((name == null) || "".equals(name)) {
			name = mNPC.getName();
		} else {
			name = GameText.getAnalyzeText(name);
		}
		
		list.add(name);
		list.add(event.a);
		list.add(event);
		worldStage.updateDefaultView(1, list);
	}
	
	/**
	 * When NewbieMgr reports no resource package, switches ResUpdateMgr to big-file download mode,
	 * posts new a_2(18) to b.a and leaves the event open. Otherwise the event completes
	 * immediately.
	 */
	private void handleDownloadEvent(DownloadEvent event) {
		a.a.a.f.a().a(3);

		if (!NewbieMgr.instance().hasResPackage()) {
			ResUpdateMgr.instance().setUpdateMode(
					ResUpdateMgr.ResUpdateMode.BIGFILE_DOWLOAD);
			b.a(new a_2(18));

		} else {

			completeEvent(event);
		}
	}

	/**
	 * Passes the whole event to view code 16 and does not complete it here.
	 */
	private void handleDungeonEvent(DungeonEvent event) {
		if (event == null) {
			return;
		}
		WorldStage worldStage = getWorldStage();
		if (worldStage == null) {
			Logger.error();
			mEventSystem.d();
			return;
		}
		
		worldStage.updateDefaultView(16, event);
		
		String text = "handleDungeonEvent, heroID=" + event.b + " normalID=" + event.a;
		Logger.debug();
	}
	
	private void handleGroupEvent(GroupEvent event) {
		completeEvent(event);
	}
	
	/**
	 * Completes right after jumpMap, so the script moves on once the map change has been
	 * requested.
	 */
	private void handleJumpMapEvent(JumpMapEvent event) {
		int mapID = event.a;
		int mapX = event.b;
		int mapY = event.c;
		byte toward = event.d;
		World.instance().jumpMap(mapID, mapX, mapY, toward);
		completeEvent(event);
	}
	
	private void handleMissionEvent(MissionEvent event) {
		openMissionDialog(event);
	}
	
	/**
	 * A choice event with no options is shown as a plain dialog, [NPC name, text, event], with
	 * placeholder text when the text is empty, and completes at once. Otherwise the option menu
	 * opens and the event stays open.
	 */
	private void handleMutliChoiceEvent(MultiChoiceEvent event) {
		WorldStage worldStage = getWorldStage();
		if (worldStage == null) {
			Logger.error();
			mEventSystem.d();
			return;
		}
		if (event.m().size() == 0) {
			ArrayList list = new ArrayList();

			list.add(mNPC.getName());

			String s = event.b;
			if ((s == null) || (s.length() == 0)) {
				s = "Empty Dialog!!";
			}

			list.add(s);
			list.add(event);
			worldStage.updateDefaultView(1, list);

			completeEvent(event);
		} else {

			showMultiChoice(event);
		}
	}

	private void handleRenameEvent(RenameEvent event) {
		WorldStage worldStage = getWorldStage();
		if (worldStage == null) {
			Logger.error();
			mEventSystem.d();
			return;
		}
		worldStage.updateDefaultView(15, null);

		Logger.debug();
	}

	private void handleRootEvent(RootEvent event) {
		completeEvent(event);
	}

	/**
	 * Completes the event before opening the shop with event.a and event.b, so the script advances
	 * before the shop view appears.
	 */
	private void handleShopEvent(ShopEvent event) {
		if (event == null) {
			Logger.error();
			return;
		}
		completeEvent(event);
		ShopUtil.browseShop(event.a, event.b);
	}

	private void handleSkipEvent(SkipEvent event) {
		completeEvent(event);
	}
	
	private void handleSwitchEvent(SwitchEvent event) {
		completeEvent(event);
	}
	
	/**
	 * If the mission's w() is 2, the completion message goes to the server with no dialog.
	 * Otherwise the dialog action for this NPC and player goes to view code 4 as [action,
	 * missionID, mNPC, event]. A missing mission or NPC logs an error and returns without
	 * completing the event or calling d().
	 */
	private void openMissionDialog(MissionEvent event) {
		if (event == null) {
			return;
		}
		WorldStage worldStage = getWorldStage();
		if (worldStage == null) {
			Logger.error();
			mEventSystem.d();
			return;
		}
		
		int missionID = event.a_3;
		MissionInfo info = MissionMgr.getMission(missionID);
		if (info == null) {
			String text = "openMissionDialog: mission is null. missionID=" + missionID;
			Logger.error();
			return;
		}
		
		if (mNPC == null) {
			Logger.error();
			return;
		}
		
		if (info.w() == 2) {
			
			MsgSender.sendMissionComplete(missionID, (byte)0);
			
		} else {
			
			CPlayer player = World.instance().myPlayer;
			DialogAction action =
				PlayerMissionManager.getDialogAction(info, mNPC.getNpcID(), player);
			
			ArrayList list = new ArrayList();
			list.add(action);
			list.add(Integer.valueOf(missionID));
			list.add(mNPC);
			list.add(event);
			worldStage.updateDefaultView(4, list);
			
			String text = "Dialog: " + action;
			Logger.debug();
		}
	}

	private void showMultiChoice(MultiChoiceEvent event) {
		WorldStage worldStage = getWorldStage();
		if (worldStage == null) {
			Logger.error();
			mEventSystem.d();
			return;
		}
		ChoiceMenuParam param = getChoiceMenuParam(event);
		worldStage.updateDefaultView(2, param);
	}

	public void clean() {
		resetEventSystem();
		
		mCurrentEvent = null;
		mNPC = null;
	}

	/**
	 * indicate current event completed.
	 * @param event
	 */
	public void completeEvent(final GameEvent event) {
		completeEvent(event, true);
	}
	
	/**
	 * Does nothing when no script is running or event is null. Otherwise it hands event and
	 * continueNext to the EventSystem's a method.
	 */
	public void completeEvent(final GameEvent event, boolean continueNext) {
		if ((mEventSystem == null) || (event == null)) {
			return;
		}
		String s = "GameEventManager.completeEvent(), eventType=" + event.a() + " "
			+ event.getClass().getSimpleName();
		Logger.debug();
		mEventSystem.a(event, continueNext);
	}

	/**
	 * Clearing mEventSystem first makes isEventStarted false, so triggerEvent can start a new
	 * script afterwards. The NPC can move again, and the current stage gets view code 54.
	 */
	@Override
	public void eventEnded(EventSystem system) {
		mEventSystem = null;

		if (mNPC != null) {

			mNPC.setCanMove(true);
			mNPC = null;
		}
		g stage = d.b().e();
		if (stage != null) {
			stage.updateDefaultView(54, null);
		}
	}

	/**
	 * Each case casts to its own event class, so a type number paired with the wrong class throws
	 * ClassCastException. Unknown types are logged, and the event is left uncompleted.
	 */
	@Override
	public void eventStarted(EventSystem eventSystem, GameEvent event) {

		mCurrentEvent = event;

		int type = event.a();
		switch (type) {
			case 1:
				handleRootEvent((RootEvent) event);
				break;
	
			case 2:
				handleDialogEvent((DialogEvent) event);
				break;
	
			case 3:
				handleSwitchEvent((SwitchEvent) event);
				break;
	
			case 4:
				handleMutliChoiceEvent((MultiChoiceEvent) event);
				break;
	
			case 6:
				handleJumpMapEvent((JumpMapEvent) event);
				break;
	
			case 5:
				handleBattleEvent((BattleEvent) event);
				break;
	
			case 7:
				handleShopEvent((ShopEvent) event);
				break;
	
			case 8:
				handleMissionEvent((MissionEvent) event);
				break;
	
			case 9:
				handleBreakEvent((BreakEvent) event);
				break;
			case 10:
				handleSkipEvent((SkipEvent) event);
				break;
	
			case 11:
				handleGroupEvent((GroupEvent) event);
				break;
	
			case 12:
				handleDungeonEvent((DungeonEvent) event);
				break;
	
			case 13:
				handleRenameEvent((RenameEvent) event);
				break;
				
			case 14:
				handleDownloadEvent((DownloadEvent) event);
				break;
	
			default:
				String text = "GameEventManager.eventStarted(), unknown eventType=" + type;
				Logger.error();
				return;
		}
	}

	public CModelChecker getChecker() {
		return mChecker;
	}

	/**
	 * Sorts the keys so options appear in ascending key order. For example, {3: "Buy", 1: "Talk"}
	 * gives ["Talk", "Buy"]. A key whose inner event b(key) is null leaves a null text and sign 0
	 * in its slot, so both arrays stay the size of the map. An empty map returns null.
	 */
	public ChoiceMenuParam getChoiceMenuParam(final MultiChoiceEvent event) {
		if (event == null) {
			return null;
		}
		HashMap map = event.m();
		int optionCount = map.size();
		if (optionCount == 0) {
			return null;
		}
		List keys = new ArrayList(map.keySet());
		Collections.sort(keys);
		if (keys.size() != optionCount) {
			Logger.error();
		}

		String[] tempOptions = new String[optionCount];
		int[] tempSigns = new int[optionCount];

		for (int i = 0; i< tempOptions.length; i++) {
			Integer key = (Integer) keys.get(i);

			GameEvent innerEvent = event.b(key.intValue());
			if (innerEvent == null) {
				continue;
			}
			tempOptions[i] = (String) map.get(key);
			tempSigns[i] = getChoiceMenuSign(innerEvent);
		}

		ChoiceMenuParam param = new ChoiceMenuParam();
		param.optionArray = tempOptions;
		param.menuSignArray = tempSigns;
		param.event = event;
		return param;
	}

	/**
	 * Dialogs and unhandled types keep the default sign. Jump-map and battle events get fixed
	 * values, and shop and mission events use their helper methods.
	 */
	public int getChoiceMenuSign(final GameEvent event) {
		int defaultSign = 2130837843;
		if (event == null) {
			return defaultSign;
		}
		int type = event.a();
		int sign = defaultSign;
		switch (type) {
			case 2:
				break;
			case 6:
				sign = 2130837919;
				break;
			case 5:
				sign = 2130837821;
				break;
			case 7:
				sign = getShopEventMenuType((ShopEvent) event);
				break;
			case 8:
				sign = getMissionEventMenuType((MissionEvent) event);
				break;
			default:
				String text = "getChoiceMenuType, non-handle type=" + type;
				Logger.debug();
		}
		return sign;
	}
	
	public GameEvent getCurrentEvent() {
		
		if (mEventSystem == null) {
			return null;
		}
		
		return mEventSystem.c();
	}
	
	public CNPC getCurrentNPC() {
		return mNPC;
	}

	/**
	 * Asks NPCSign for a sign from the mission info, the player and event.m. A negative result, a
	 * missing mission or a missing player all give the default.
	 */
	public int getMissionEventMenuType(final MissionEvent event) {
		int defaultSign = 2130837843;
		
		int missionID = event.a_3;
		MissionInfo info = MissionMgr.getMission(missionID);
		if (info == null) {
			Logger.error();
			return defaultSign;
		}
		
		CPlayer player = World.instance().myPlayer;
		if (player == null) {
			Logger.error();
			return defaultSign;
		}
		
		int sign = NPCSign.getMissionSignType(info, player, event.m);
		if (sign < 0) {
			sign = defaultSign;
		}
		return sign;
	}

	/**
	 * Shop types 1 and 2 have their own sign; any other type keeps the default.
	 */
	public int getShopEventMenuType(final ShopEvent event) {
		int shopType = event.a;
		int sign = 2130837843;
		switch (shopType) {
			case 1:
				sign = 2130838025;
				break;
			case 2:
				sign = 2130837921;
				break;
			default:
			{
				String text = "getShopEventMenuType, non-handle shopType=" + shopType;
				Logger.debug();
			}
		}
		return sign;
	}

	/**
	 * Binds the checker to whatever myPlayer is when the manager is created. setModel must be
	 * called again if that player object is replaced.
	 */
	public void init() {
		mChecker = new CModelChecker();
		setModel(World.instance().myPlayer);
	}

	/**
	 * True when there is no system, so it reads as finished both before any trigger and after
	 * eventEnded.
	 */
	public boolean isEventFinished() {

		if (mEventSystem == null) {

			return true;
		}
		return mEventSystem.a();
	}


	/**
	 * Both a system and a false a() are needed. triggerEvent relies on this to refuse a second
	 * script.
	 */
	public boolean isEventStarted() {

		return ((mEventSystem != null) && !mEventSystem.a());
	}

	/**
	 * Stops and discards the current EventSystem.
	 */
	public void resetEventSystem() {

		if (mEventSystem != null) {

			mEventSystem.d();
			mEventSystem = null;
		}
	}

	public void setCurrentNPC(CNPC npc) {
		mNPC = npc;
	}

	public void setModel(CModel model) {
		if (mChecker != null) {
			mChecker.setModel(model);
		}
	}
	
	/**
	 * Passes the event returned by c() back to the system's b(GameEvent). Does nothing when no
	 * system exists or c() returns null.
	 */
	public void startCurrentEvent() {
		GameEvent event = getCurrentEvent();
		if (event == null) {
			return;
		}
		if (mEventSystem == null) {
			return;
		}
		mEventSystem.b(event);
	}

	/**
	 * Unlike resetEventSystem, this keeps the reference, so isEventStarted then depends only on
	 * the system's own a().
	 */
	public void stop() {

		if (mEventSystem != null) {
			mEventSystem.d();
		}
	}

	//触发游戏事件
	public void triggerEvent(CNPC npc) {
		// Refuses to start while another script is running. mNPC is set before the root-event
		// check, so a missing root event leaves mNPC on this NPC with no system running. The
		// system gets checker, listener, root event and NPC id before b() is called, and the NPC
		// stops moving only after that call returns.
		if (npc == null) {
			Logger.error();
			return;
		}
		if (isEventStarted()) {
			Logger.error();
			return;
		}
		mNPC = npc;

		GameEvent rootEvent = mNPC.getRootEvent();

		if (rootEvent == null) {
			String s = "triggerEvent, root event is null, npcID=" + mNPC.getNpcID();
			Logger.error();
			return;
		}
		mEventSystem = new EventSystem();
		mEventSystem.a(mChecker);
		mEventSystem.a(this);
		mEventSystem.a(rootEvent);
		mEventSystem.a((mNPC == null) ? 0 : mNPC.getNpcID());
		mEventSystem.b();
		
		if (mNPC != null) {
			mNPC.setCanMove(false);
		}
	}
}
