/*
 * Shows a large three-tab schedule popup for missions, activities and dungeons, and builds each
 * tab's content only when the tab listener is asked for that index. Picking a mission opens a
 * MissionInfoView stacked on this popup, filled with the player's four progress values. That
 * view's action ids either start path-finding to the mission's first target and close the
 * schedule, or open a delete confirmation. Confirming reads the mission id back from the confirm
 * view's tag and dispatches action code 28. When the menu manager refuses full schedule access,
 * the activity and dungeon tabs are blocked and tapping one shows a toast.
 */
package com.garladex.view.schedule;

import a.a.d.b;
import a.a.d.d;
import a.a.g.a.a_2;
import a.a.g.b.c;
import a.a.o.o;

import android.content.Context;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.main.ViewListener;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.view.mission.MissionInfoView;
import com.garladex.view.mission.MissionScheduleView;
import com.garladex.view.mission.MissionScheduleView.MissionScheduleViewListener;
import com.garladex.view.schedule.ActivityBasePopupView.ActivityBasePopupViewListener;
import com.garladex.view.world.util.MenuDisplayMgr;
import com.garladex.widget.CollapseLabelView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.GameUIView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.TargetData;
import com.garladex.world.World;

import empire.common.data.am;

import java.util.ArrayList;

public class ScheduleView extends PopupView {
	/**
	 * These values are both tab indexes and positions in TAB_MENU, so the two orders must stay in
	 * step.
	 */
	public static final int CLICK_MISSION = 0;
	public static final int CLICK_ACTIVITY = 1;
	public static final int CLICK_DUNGEON = 2;

	/**
	 * View ids let the shared listeners tell the info popup and the delete confirmation apart.
	 */
	private static final int VIEW_ID_MISSION_INFO = 0;
	private static final short VIEW_ID_CONFIRM_DELETE_MISSION = 1;

	private static final String[] TAB_MENU = {"任务", "活动", "副本"};

	public ScheduleView(Context context) {
		super(context, "日程", PopupStyle.BIG, true, false);

		addTab(TAB_MENU, tabListener);

		// Only the mission tab (index 0) stays usable when full schedule access is refused.
		if(!MenuDisplayMgr.instance().canActionScheduleAll()){
			setProhibitIndexList(new int[]{CLICK_ACTIVITY, CLICK_DUNGEON});
		}
	}

	private GameUIView.TabListener tabListener = new GameUIView.TabListener() {
		@Override
		public GameView createSubViewByTabIndex(int tabIndex) {
			switch (tabIndex) {
			case CLICK_MISSION:
				return createMissionScheduleView();

			case CLICK_ACTIVITY:
				ArrayList activityList = World.instance().activityList;
				if(activityList == null){
					// With no activity list, action code 39 goes to b.a and no subview is created
					// for this request.
					b.a(new a.a.d.a_2(39));
					return null;
				}else{
					return createActivityBaseView(activityList);
				}

			case CLICK_DUNGEON:
				return createDungeonBaseView();

			default:
				return null;
			}
		}
	};

	/**
	 * The selection is untyped, and only an Integer is taken as a mission id; ids that c.a cannot
	 * resolve are ignored.
	 */
	final void clickMission(Object obj) {
		if (obj != null && obj instanceof Integer) {
			int missionID = ((Integer) obj).intValue();
			a_2 info = c.a(missionID);
			if (info != null) {
				addMissionInfoView(info);
			}
		}
	}
	
	final void addMissionInfoView(a_2 mission){
		// A null mission calls o.b() and stops; a missing player also stops silently, so no popup
		// appears.
		if(mission == null){
			o.b();
			return;
		}
		// The info view always gets four values, copied from the player's mission record or all
		// zero when the player has no record for this mission.
		int[] mValue = new int[4];
		CPlayer player = World.instance().myPlayer;
		if(player == null)return;
		
		am playerMission = player.getPlayerMission(mission.a());
		if (playerMission!=null) {
			mValue[0] = playerMission.b_3;
			mValue[1] = playerMission.c;
			mValue[2] = playerMission.d;
			mValue[3] = playerMission.e;
		}else {
			mValue[0] = 0;
			mValue[1] = 0;
			mValue[2] = 0;
			mValue[3] = 0;
		}
		
		MissionInfoView infoView = new MissionInfoView(getContext(), VIEW_ID_MISSION_INFO, mission, mValue);
		infoView.setListener(viewListener);
		addPopupView(infoView);
	}

	/**
	 * The id is the action code raised by the info view: 10001 means find path and 10002 means
	 * delete; other codes do nothing.
	 */
	final void processMissionInfoView(MissionInfoView missionInfoView, int id) {
		if (missionInfoView == null)return;

		a_2 mission = missionInfoView.getMission();
		if (mission != null) {
			int missionID = mission.a();
			switch (id) {
			case 10001:
				clickFindPath(missionID);
				// The whole schedule closes once path-finding has been dispatched.
				removeFromParent();
				break;
			case 10002:
				deleteMission(missionID);
				break;
			}
		}
	}

	/**
	 * Only the first TargetData is used, and a toast replaces path-finding when the mission has no
	 * targets.
	 */
	public void clickFindPath(int missionID) {
		ArrayList targetDatas = PlayerMissionManager.getMissionTargetData(World.instance().myPlayer, missionID);
		if (targetDatas!=null&&targetDatas.size() > 0) {
			TargetData data = (TargetData) targetDatas.get(0);
			createFindNPCPathAction(data.getMapID(), data.getNpcIDList());
		} else {
			AlertHelper.showToast("任务没有目标, 不能寻路");
		}
	}

	public void createFindNPCPathAction(int mapID, int[] npcList) {
		// Action code 29 carries the map id in int0 and the NPC id array in object0.
		a.a.d.a_2 action = new a.a.d.a_2(29);
		action.int0 = mapID;
		action.object0 = npcList;
		b.a(action);
	}

	/**
	 * Deletion waits for confirmation; the id is boxed into the confirm view's tag so
	 * confirmViewListener can read it later.
	 */
	public void deleteMission(int id) {
		ConfirmView confirmView = AlertHelper.showConfirm(this, "提示", GameText
				.getText(2131034613), VIEW_ID_CONFIRM_DELETE_MISSION,
				true, confirmViewListener);
		confirmView.setTag(Integer.valueOf(id));
	}

	private ViewListener viewListener = new ViewListener() {
		@Override
		public void processViewAction(GameView view, int id) {
			// Only actions from the mission info popup are routed; other views' actions are
			// ignored.
			if (view.getId() == VIEW_ID_MISSION_INFO
					&& view instanceof MissionInfoView) {
				MissionInfoView missionInfoView = (MissionInfoView) view;
				processMissionInfoView(missionInfoView, id);
			}
		}

		@Override
		public void processViewClose(GameView view) {
			// Any closing PopupView is taken off this popup's own stack.
			if (view != null && view instanceof PopupView) {
				PopupView popupView = (PopupView) view;
				removePopupView(popupView);
			}
		}
	};

	/**
	 * Each mission schedule view gets a fresh listener that looks up the chosen id and opens its
	 * info popup.
	 */
	private MissionScheduleViewListener getMissionScheduleViewListener() {
		return new MissionScheduleViewListener() {
			@Override
			public void missionSelected(MissionScheduleView view, int cMissionID) {
				a_2 mission = c.a(cMissionID);
				if (mission != null) {
					addMissionInfoView(mission);
				}
			}
		};
	}

	private CollapseLabelView.CollapseLabelViewListener collapseLabelViewListener = new CollapseLabelView.CollapseLabelViewListener() {
		@Override
		public void onCollapseLabelViewClick(CollapseLabelView c) {
			Object obj = c.getSelectedObject();
			clickMission(obj);
		}
	};
	
	/**
	 * Closing the activity tab closes the whole schedule popup.
	 */
	private ActivityBasePopupViewListener activityViewListener = new ActivityBasePopupViewListener() {
		@Override
		public void close() {
			removeFromParent();
		}
	};

	private ConfirmViewListener confirmViewListener = new ConfirmViewListener() {
		@Override
		public void onConfirmOKClick(ConfirmView view) {
			// 删除任务确认框确认
			if (view.getId() == VIEW_ID_CONFIRM_DELETE_MISSION) {
				// Action code 28 carries the mission id that deleteMission stored in the tag; the
				// schedule then closes.
				a.a.d.a_2 action = new a.a.d.a_2(28);
				action.int0 = (Integer) view.getTag();
				b.a(action);
				removeFromParent();
			}
		}
	};

	public void refreshSubView(int tabIndex) {
		updateViewByTabIndex(tabIndex);
	}

	final ActivityBasePopupView createActivityBaseView(ArrayList activityList){
		ActivityBasePopupView activityBasePopupView = new ActivityBasePopupView(d.i_2, activityList);
		activityBasePopupView.setViewListener(activityViewListener);
		return activityBasePopupView;
	}

	/**
	 * The dungeon list is taken from World each time the tab is built, and no listener is
	 * attached.
	 */
	final DungeonBasePopupView createDungeonBaseView(){
		ArrayList dungeonList = World.instance().getDisplayDungeonList();
		DungeonBasePopupView popupView = new DungeonBasePopupView(d.i_2, dungeonList);
		return popupView;
	}

	private MissionCollapseLabelView createMissionBaseView() {
		MissionCollapseLabelView collapseLabelView = new MissionCollapseLabelView(d.i_2, 383);
		collapseLabelView.setCollapseLabelViewListener(collapseLabelViewListener);
		return collapseLabelView;
	}
	
	final MissionScheduleView createMissionScheduleView() {
		MissionScheduleView missionScheduleView = new MissionScheduleView(getContext());
		missionScheduleView.setListener(getMissionScheduleViewListener());
		return missionScheduleView;
	}

	@Override
	protected void tabProhibitPrompt(int index) {
		AlertHelper.showToast(GameText.getText(2131035170));
	}

}
