/*
 * Shows one mission in a popup: the NPC name, the title, a description with target progress, the
 * reward, and action buttons. Each constructor stores the mission, the progress array and the
 * action flag, then setMissionContent fills the view in a fixed order. When actions are allowed
 * there are two buttons: find-path (or deliver) and delete. Both share one lazily created listener
 * that switches on the clicked view's id and calls notifyViewAction. Otherwise a single "知道了"
 * button uses the inherited backClickListener. The delete button is drawn disabled for the
 * player's next mission, and clicking it only shows a toast.
 */
package com.garladex.view.mission;

import a.a.c.a.NpcInfo;
import a.a.c.b.NpcRegistry;
import a.a.d.Common;
import a.a.g.a.a_2;
import a.a.o.PopupManager;
import a.a.o.SoundUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.text.GameText;
import com.garladex.text.MissionInfoText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.world.World;

public class MissionInfoView extends BaseMissionView {
	public static final String	HEADING				= "查看任务";
	protected AbsoluteLayout	infoLayout;
	/**
	 * Progress counts given to MissionInfoText.getDescContent; after the constructor this is never
	 * null.
	 */
	protected int[]				targetNow;
	private boolean				canActionMission;
	protected static final int	COLOR_BORDER_MISSION_NAME	= Color.rgb(0x21, 0xd, 0x6);
	protected static final int	COLOR_TEXT_MISSION_NAME		= Color.rgb(0xff, 0x69, 0x2e);
	protected static final int	TEXT_REWARD_Y					= 360;
	protected static final int	XPOS_DESC			= 64;
	protected static final int	YPOS_NPC_NAME		= 10;
	protected static final int	YPOS_ACTION_BUTTON	= 200;
	protected static final int	YPOS_MISSION_NAME	= 40;
	protected static final int	HEIGHT_BUTTON		= 60;
	protected static final int	XPOS_REWARD			= 50;
	protected static final int	YPOS_REWARD_INFO	= 10;
	protected static final int	YPOS_REWARD_ITEM	= 80;
	protected static final int	YPOS_SEPARATOR		= 70;
	protected static final int	YPOS_MISSION_DESC	= 85;
	protected static final int	XPOS_BUTTON1		= 65;
	protected static final int	WIDTH_BUTTON		= 145;
	protected static final int	XPOS_BUTTON2		= 270;
	private View.OnClickListener actionBtnListener = null;
	
	public MissionInfoView(Context context, int width, a_2 mission, int[] targetNow) {
		// Defaults to allowing mission actions and back-clicks on the black screen.
		this(context, width, mission, targetNow, true, true);
	}

	public MissionInfoView(Context context, int width, a_2 mission, int[] targetNow, boolean canActionMission, boolean canClickBackOnBlackScreen) {
		super(context, width, HEADING, false, canClickBackOnBlackScreen);
		this.setMission(mission);
		this.targetNow = targetNow;
		// A null progress array becomes four zeros, so the description code always receives an
		// array.
		if(this.targetNow==null)
			this.targetNow = new int[4];
		this.canActionMission = canActionMission;
		// Must come after mission, targetNow and canActionMission are set, because every step of
		// setMissionContent reads them.
		this.setMissionContent();
	}
	
	protected boolean isMissionCompleted() {
		CPlayer player = World.instance().myPlayer;
		// The && order stops a null mission from reaching getId; with no player or no mission the
		// result is false.
		return player != null && mission != null && PlayerMissionManager.canMissionComplete(player, mission.getId());
	}
	
	public void setMissionContent() {
		this.setNPCName(getNPCName());
		this.setHeading(mission==null?"":mission.getTitle());
		this.setMissionDesc();
		this.addReward();
		this.addButton();
	}
	
	protected void setMissionDesc() {		
		String desc = MissionInfoText.getDescContent(mission, targetNow, true);
		// An empty description leaves the content the base view already holds.
		if(desc.length()!=0)
			this.setContent(desc);
	}
	
	public void addButton() {
		if (canActionMission) {
			// Only the label changes when the mission can be completed; the button still uses
			// CLICK_FIND_PATH, so receivers of that action must handle both cases.
			String label_find = GameText.getText(isMissionCompleted() ? R.string.mission_delivery	: R.string.mission_find_path);
			View.OnClickListener listener = getActionButtonListener();
			addActionButton(label_find, CLICK_FIND_PATH, 2, listener, ButtonImageType.NORMAL);
			boolean nextMission = World.instance().isPlayerNextMission(mission);
			ButtonImageType disableType = nextMission ? ButtonImageType.DISABLE: ButtonImageType.NORMAL;
			// For the next mission the tag is CLICK_CAN_NOT_DELETE_MISSION, so a click shows the
			// toast instead of notifying a delete.
			int tag = nextMission ? CLICK_CAN_NOT_DELETE_MISSION: CLICK_DELETE_MISSION;
			addActionButton(GameText.getText(R.string.mission_delete), tag, 1, listener, disableType);
		} else {
			// The id -1 matches no case in the action listener; this button goes through
			// backClickListener instead.
			addActionButton("知道了", -1, 0, backClickListener, ButtonImageType.NORMAL);
		}
	}
	
	public static final int	CLICK_ITEM_VIEW					= 3;
	/**
	 * The listener compares these values with v.getId(), so they only work if addActionButton
	 * applies the given tag as the button's view id.
	 */
	public static final int	CLICK_FIND_PATH						= 10001;
	public static final int	CLICK_DELETE_MISSION				= 10002;
	public static final int	CLICK_CAN_NOT_DELETE_MISSION		= 10003;
	
	protected View.OnClickListener getActionButtonListener(){
		View.OnClickListener listener;
		// The listener is cached so that both buttons share one instance.
		if(this.actionBtnListener != null) {
			listener = this.actionBtnListener;
		} else {
			this.actionBtnListener = new View.OnClickListener() {
				public void onClick(View v) {
					SoundUtil.playSound(Common.CLICK_SOUND);
					// A null view closes the popup without playing the game sound.
					if (v == null) {
						PopupManager.dismiss();
					} else {
						GameSound.instance().play(2);
						// Ids that match no case, such as -1, are ignored after the sounds play.
						switch (v.getId()) {
							case CLICK_FIND_PATH:
								notifyViewAction(CLICK_FIND_PATH);
								break;
							case CLICK_DELETE_MISSION:
								notifyViewAction(CLICK_DELETE_MISSION);
								break;
							case CLICK_CAN_NOT_DELETE_MISSION:
								// if it is the main mission, can not delete
								AlertHelper.showToast("主线任务不能删除");
								break;
						}
					}
				}
			};
			listener = this.actionBtnListener;
		}
		return listener;
	}
	
	protected String getNPCName() {
		if (this.mission==null) {
			return "";
		}
		int id = this.mission.getNpcId();
		// A zero NPC id is treated as no NPC and returns an empty name without a registry lookup.
		if(id == 0) return "";
		NpcInfo info = NpcRegistry.find(id);
		return info==null?"":info.name;
	}
}
