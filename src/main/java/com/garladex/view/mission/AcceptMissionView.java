/*
 * Shows a mission that an NPC offers or closes. The constructor looks up the mission by id and
 * fills in the name, heading, sprite, description, targets, rewards and one action button, all
 * chosen by the dialog's status code dialog.c. Accept and reward clicks go to the listener as
 * CLICK_ACCEPT_BTN or CLICK_REWARD_BTN, while the back action closes the view. viewLogic
 * accumulates time each frame and may start a tutorial tied to the shown button; the shared
 * hasTriggeredTuto flag lets that happen at most once, and any click or key press cancels it.
 */
package com.garladex.view.mission;

import a.a.d.d;
import a.a.g.a.a_2;
import a.a.g.b.b;
import a.a.g.b.c;
import a.a.o.j;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CNPC;
import com.garladex.text.GameText;
import com.garladex.text.MissionInfoText;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.GameStyle;
import com.garladex.widget.SpriteImageView;
import com.garladex.world.World;

public class AcceptMissionView extends BaseMissionView {
	
	public static final int CLICK_ACCEPT_BTN = 1;
	public static final int CLICK_REWARD_BTN = 2;
	public static final int CLICK_ITEM_VIEW = 3;

	public static final String HEADING = "任务";
	
	public static final String TEXT_NPC_COLOR = GameStyle.getColorCode(GameStyle.COLOR_NPC_HELPER); 
	/**
	 * #name# is replaced with a helper's name by getHelperDesc.
	 */
	public static final String TEXT_NPC_JOIN = "(<font color=" + TEXT_NPC_COLOR + ">#name#</font>将加入队伍)";
	public static final String TEXT_NPC_LEAVE = "(<font color=" + TEXT_NPC_COLOR + ">#name#</font>将离开队伍)";

	private static final float TRIGGER_TUTO_TIME = 5.0f;
	protected b dialog;
	
	protected CNPC dialogNpc = null;
	
	protected AbsoluteLayout infoLayout;
	protected View itemView;
	protected SpriteImageView pictureView;
	
    private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View button) {
			GameSound.instance().play(2);
			j.a(d.h);
			
			if (button != null) {
				// The clicked view's id is matched against the action constants to pick the
				// branch.
				int action = button.getId();
				
				switch (action) {
				case ACTION_BACK:
					
					notifyViewClose();
					hasTriggeredTuto = true;
					TutorialMgr.instance().exitTutorialMode();
					
					break;
					
				// Accept falls through to reward, so both are forwarded unchanged and both end the
				// tutorial.
				case CLICK_ACCEPT_BTN:
					
				case CLICK_REWARD_BTN:
					
					notifyViewAction(action);
					hasTriggeredTuto = true;
					TutorialMgr.instance().exitTutorialMode();
					
					break;
				}
			}
		}
	};
	
	/**
	 * Set only by addButton: 1 for accept, 2 for reward, and left at 0 otherwise, which leaves
	 * triggerTutoLogic idle.
	 */
	private int actionButClickID;
	boolean hasTriggeredTuto = false;
	private float timeCounter=0;
	
	
	public AcceptMissionView(Context context, int eID, b dialog,
			int missionID, CNPC npc) {
		super(context, eID, HEADING, true);
		this.dialog = dialog;
		this.dialogNpc = npc;

		setMission(c.a(missionID));
		setMissionContent();
	}
	
	/**
	 * For status 2 the text comes from the mission itself, otherwise from the dialog. Each
	 * non-empty part, the text and then the helper line, is followed by a line break, and a null
	 * mission yields the placeholder dots.
	 */
	protected String getDescContent(a_2 mission, int missionStatus) {
		String retVal;
		
		if (mission == null) {
			retVal = "....";
		} else {
			StringBuilder desc = new StringBuilder();
			String s;
			if (missionStatus == 2) {
				s = GameText.getAnalyzeText(mission.c());
			} else { 
				s = GameText.getAnalyzeText(dialog.b);
			}			
			if (s.length() > 0) {
				desc.append(s);
				desc.append("<br/>");
			}			
			s = getHelperDesc(mission, missionStatus);
			if (s.length() > 0) {
				desc.append(s);
				desc.append("<br/>");
			}
			
			retVal = desc.toString();
		}
		
		return retVal;
	}
	
	protected boolean showMissionTarget() {
		boolean retVal = true;
		
		// Statuses 3 and 4 hide the target list; every other status shows it.
		switch (dialog.c) {
		case 3:
		case 4:
			
			retVal = false;
			
			break;
		}
		
		return retVal;
	}
	
	public void setMissionContent() {
		setNPCName(dialogNpc == null ? "" : dialogNpc.getName());
		
		setHeading(mission == null ? "" : mission.b());
		
		setNPCSprite(dialogNpc == null ? null : dialogNpc.modelSprite);
		setDescAndTarget();
		
		addReward();
		
		// Only status 4 shows the required mission level.
		if (dialog.c == 4) {
			addReqLevelText();
		}
		
		addButton();
	}
	
	protected void setDescAndTarget() {
		StringBuffer buffer = new StringBuffer();
		String descContent = getDescContent(mission, dialog.c);
		if (descContent.length() > 0) {
			buffer.append(descContent).append("<br/>\n");
		}
		if (showMissionTarget()) {
			String missionTargetText = MissionInfoText.getMissionTargetText(mission);
			if (missionTargetText.length() > 0) {
				buffer.append(missionTargetText);
			}
		}
		setContent(buffer.toString());
	}
	
	private void addReqLevelText() {
		String text = String.format("（任务等级需求：%d ）", mission.p());
		TextView tv = addText(BaseMissionView.POS_PANEL, text, 0, 160, width, 30, GameStyle.COLOR_ALERT, 18);
		tv.setGravity(Gravity.CENTER);
	}
	
	private void addButton() {
		String buttonString;
		int action;
		
		// Status 2 yields the accept button, 3 the reward button, and 4 or any other status a
		// button that closes the view.
		switch (dialog.c) {
		case 2:
			actionButClickID = 1;
			buttonString = GameText.getText(2131034597);
			action = CLICK_ACCEPT_BTN;
			
			break;
			
		case 3:
			actionButClickID = 2;
			buttonString = GameText.getText(2131034598);
			action = CLICK_REWARD_BTN;
			
			break;
			
		case 4:
			buttonString = GameText.getText(2131034600);
			action = ACTION_BACK;
			
			break;
			
		default:
			buttonString = GameText.getText(2131034599);
			action = ACTION_BACK;
			
			break;
		}
		// On the newbie map the close button is hidden for accept and reward dialogs, leaving only
		// the action button.
		if ((dialog.c == 2 || dialog.c == 3) && World.instance().isNewbieMap()) {
			setCloseButtonVisibility(View.GONE);
		}
		
		addActionButton(buttonString, action, 0, clickListener);	
	}
	
	protected String getHelperDesc(a_2 mission, int missionStatus) {
		String help = "";
		String name;
		short id;
		
		if (mission == null) {
			help = "";
		} else if (2 == missionStatus) {
			id = mission.y();
			
			if (id <= 0) {
				help = "";
			} else {
				name = a.a.h.b.b.a(id);
				help = TEXT_NPC_JOIN.replace("#name#", name);
			}
		} else if (3 == missionStatus) {
			id = mission.z();
			
			if (id <= 0) {
				help = "";
			} else {
				name = a.a.h.b.b.a(id);
				help = TEXT_NPC_LEAVE.replace("#name#", name);
			}
		}
		
		return help;
	}
	
	@Override
	public void viewLogic() {
		super.viewLogic();
		
		triggerTutoLogic();
	}
		
	/**
	 * Every key is consumed without calling the superclass, so a back press here does not close
	 * the view; it only ends the tutorial.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		hasTriggeredTuto = true;		
		TutorialMgr.instance().exitTutorialMode();
		
		return true;
	}

	private void triggerTutoLogic()
	{
		if(!hasTriggeredTuto)
		{
			// The counter keeps growing even when no tutorial applies; only triggerLogic reads it.
			timeCounter+=d.b().d();
			if(actionButClickID==1)
			{				
				triggerLogic(2);				
			}
			else if(actionButClickID==2)
			{				
				triggerLogic(3);				
			}
		}
	}
	
	// a tutorial not yet done starts at once, a done one only after the delay
	private void triggerLogic(int tutoType)
	{
		if(!TutorialMgr.instance().isTutorialDone(tutoType))
		{
			startTuto(tutoType);
		}
		else if(timeCounter>=TRIGGER_TUTO_TIME)
		{
			startTuto(tutoType);
		}
	}
	
	private void startTuto(int tutoType)
	{
		// The flag is set before starting so later frames cannot start the tutorial a second time.
		if(!hasTriggeredTuto)
		{
			hasTriggeredTuto = true;
			TutorialMgr.instance().startTutorial(tutoType);
		}
	}
	
	@Override
	public void render(a.a.j.j graphics) {
		super.render(graphics);
	}
}
