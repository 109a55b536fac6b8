/*
 * Popup for configuring the skills used on the ladder: one active skill and a set of auto skills
 * for the player, and the same again for the battle pet when hasPet is true. The settings live in
 * LadderMgr, which is loaded when the popup is built and saved when it is closed through
 * clickBack. Tapping an active icon or an auto slot opens a SelectedSkillView whose view id names
 * the slot. Its listener writes the chosen skill id into LadderMgr and calls refresh, which
 * redraws every section from LadderMgr.
 */
package com.garladex.view.ladder;

import a.a.o.w;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garladex.data.CPlayer;
import com.garladex.data.LadderMgr;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ResUtil;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.ah;
import empire.common.data.z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LadderSetSkill extends PopupView {
	public static final int	ACTIVE_HEIGHT						= 64;

	/**
	 * LadderSetSkillClickListener compares these against view ids taken from
	 * SELECTED_SKILL_VIEW_ID_ME_ACTIVE and _PET_ACTIVE, so both pairs must keep the equal values 1
	 * and 2.
	 */
	public static final int	CLICK_ID_SET_PLAYER_ACTIVE_SKILL	= 1;
	public static final int	CLICK_ID_SET_PET_ACTIVE_SKILL		= 2;

	public static final int	SPACE_SIZE							= 15;
	public static final int	SELECTED_SKILL_VIEW_ID_ME_ACTIVE	= 1;
	/**
	 * Auto ids run consecutively from AUTO1 because the auto listeners compute them as AUTO1 +
	 * index; LadderSetSkillSelectedListener maps 10-13 and 20-23 to LadderMgr slots 1-4.
	 */
	public static final int	SELECTED_SKILL_VIEW_ID_ME_AUTO1		= 10;
	public static final int	SELECTED_SKILL_VIEW_ID_ME_AUTO2		= 11;
	public static final int	SELECTED_SKILL_VIEW_ID_ME_AUTO3		= 12;
	public static final int	SELECTED_SKILL_VIEW_ID_ME_AUTO4		= 13;
	public static final int	SELECTED_SKILL_VIEW_ID_PET_ACTIVE	= 2;
	public static final int	SELECTED_SKILL_VIEW_ID_PET_AUTO1	= 20;
	public static final int	SELECTED_SKILL_VIEW_ID_PET_AUTO2	= 21;
	public static final int	SELECTED_SKILL_VIEW_ID_PET_AUTO3	= 22;
	public static final int	SELECTED_SKILL_VIEW_ID_PET_AUTO4	= 23;

	// me
	private ImageView		meActiveView;
	private SetAutoSkillView	meAutoSkillView;

	// pet
	private ImageView		petActiveView;
	private SetAutoSkillView	petAutoSkillView;

	// create views
	public LadderSetSkill(Context context, boolean hasPet) {
		// hasPet picks PopupStyle.BIG instead of MID, and initUI adds the pet rows only in that
		// case.
		super(context, "配置技能", hasPet ? PopupStyle.BIG : PopupStyle.MID);
		// Data is loaded before initUI because the views take their initial skill ids from
		// LadderMgr.
		LadderMgr.instance().loadData();
		initUI(hasPet);
	}

	/**
	 * Field initializers like this run after the super constructor but before the constructor
	 * body, so all listeners are set when initUI uses them even though they appear below it.
	 */
	private View.OnClickListener			clickListener	= new LadderSetSkillClickListener(this);

	private SetAutoSkillView.SetAutoSkillViewListener	meAutoSkillViewListener		= new LadderSetSkillMeAutoListener(this);
	private SetAutoSkillView.SetAutoSkillViewListener	petAutoSkillViewListener	= new LadderSetSkillPetAutoListener(this);

	final void addSelectedSkillView(List skillList, int id) {
		// A null or empty list shows a toast instead of opening the selection view; the skill-list
		// getters return such lists when there is no player, no pet or no matching skill.
		if (skillList != null && skillList.size() != 0) {
			SelectedSkillView skillView = new SelectedSkillView(getContext(), skillList);
			skillView.setId(id);
			skillView.setListener(selectedSkillListener);
			addPopupView(skillView);
		}
		else {
			AlertHelper.showToast("目前没有可以设置技能");
		}
	}

	/**
	 * add clickable image on view and return it.
	 * 
	 * @param toX
	 * @param toY
	 * 
	 */
	private ImageView addSetActiveView(int toX, int toY, int id, boolean isPet) {
		// The label sits to the right of the image, at toX + SPACE_SIZE + ACTIVE_HEIGHT; with toX
		// 0 that is 79.
		ImageView imgView = x.addImageViewTo(this, 2130838180, ACTIVE_HEIGHT, ACTIVE_HEIGHT, toX + SPACE_SIZE, toY);
		imgView.setOnClickListener(clickListener);
		imgView.setId(id);

		String text = getSetActiveInfoText(isPet);
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, text, 348, ACTIVE_HEIGHT, toX + SPACE_SIZE + ACTIVE_HEIGHT, toY);

		return imgView;
	}

	/**
	 * add auto set skill view for player or pet.
	 * 
	 * @param toX
	 * @param toY
	 * @param modelData
	 * @param skillIDList
	 * @return
	 */
	private SetAutoSkillView addSetAutoView(int toX, int toY, z modelData, int[] skillIDList, SetAutoSkillView.SetAutoSkillViewListener skillViewListener) {
		SetAutoSkillView skillView = new SetAutoSkillView(getContext(), skillIDList, modelData);
		skillView.SetAutoSkillViewListener(skillViewListener);
		skillView.addToParent(this, toX, toY);
		return skillView;
	}

	/**
	 * get skill list by skill hashmap.
	 * 
	 * @param skillHash
	 * @param setClass
	 */
	private ArrayList filterSkillListByLadderNeed(Map skillHash, int setClass) {
		// Keeps a skill only when its type equals setClass and it has neither active power status
		// 4 nor 5. Returns null for a null map and an empty list when nothing matches. Callers
		// pass setClass 1 for active skills and 3 for auto skills.
		if (skillHash == null) {
			return null;
		}
		ArrayList skillList = new ArrayList();
		Iterator skillIter = skillHash.values().iterator();
		while (skillIter.hasNext()) {
			aa skill = (aa) skillIter.next();
			if (skill != null) {
				Skill skillData = skill.b();
				boolean isClassOk = setClass == skillData.type;
				boolean isNeedEnable = !skillData.isActivePowerStatus(4) && !skillData.isActivePowerStatus(5);
				if (isClassOk && isNeedEnable) {
					skillList.add(skill);
				}
			}
		}
		return skillList;
	}

	/**
	 * Returns null when there is no player or no battle pet.
	 */
	final List getPetSkillList(int setClass) {
		ArrayList skillList = null;
		CPlayer myPlayer = World.instance().myPlayer;
		if (myPlayer != null) {
			ah battlePet = myPlayer.getBattlePet();
			if (battlePet != null) {
				Map skillHash = battlePet.aj();
				skillList = filterSkillListByLadderNeed(skillHash, setClass);
			}
		}
		return skillList;
	}

	final List getPlayerSkillList(int setClass) {
		CPlayer myPlayer = World.instance().myPlayer;
		if (myPlayer == null) {
			return null;
		}
		Map skillHash = myPlayer.getPlayerSkillHash();
		ArrayList skillList = filterSkillListByLadderNeed(skillHash, setClass);
		return skillList;
	}

	private SelectedSkillView.SelectedSkillViewListener	selectedSkillListener	= new LadderSetSkillSelectedListener(this);

	/**
	 * The first part of the label names either the pet's active skill or the player's; a <br/> tag
	 * separates it from the second part.
	 */
	private String getSetActiveInfoText(boolean isPet) {
		StringBuilder builder = new StringBuilder();
		int hsl = GameStyle.COLOR_KEYWORD_LIGHT;
		String attri = isPet ? "宠物主动技能" : "主动技能";
		return builder.append("点击设置").append(w.b(attri, hsl)).append("<br/>").append("（" + w.b("定身、混乱", hsl)).append("技能" + w.b("不可使用", hsl) + "）").toString();
	}

	private void initUI(boolean hasPet) {
		CPlayer myPlayer = World.instance().myPlayer;
		// With no player nothing is built and the view fields stay null; every refresh method
		// checks for null, so refresh then does nothing.
		if (myPlayer != null) {
			// Worked layout with startY 0: player active row at 55, player auto view at 119,
			// separator at 329, pet active row at 344, pet auto view at 408.
			int offY = startY + 40 + SPACE_SIZE;
			int toX = startX;
			// me active view.
			meActiveView = addSetActiveView(toX, offY, SELECTED_SKILL_VIEW_ID_ME_ACTIVE, false);
			// The view is created before this refresh because the refresh method skips a null
			// view.
			refreshMeActiveSkillView();

			offY += ACTIVE_HEIGHT;
			// me auto view
			int[] meAutoSkillList = LadderMgr.instance().getMeAutoSkillList();
			meAutoSkillView = addSetAutoView(toX, offY, myPlayer.modelData, meAutoSkillList, meAutoSkillViewListener);
			if (hasPet) {
				offY += 210;
				// line
				GameViewHelper.addSeparator(this, width, toX, offY);

				offY += SPACE_SIZE;
				// pet active view.
				petActiveView = addSetActiveView(toX, offY, SELECTED_SKILL_VIEW_ID_PET_ACTIVE, true);
				refreshPetActiveSkillView();

				offY += ACTIVE_HEIGHT;
				// pet auto view
				int[] petAutoSkillList = LadderMgr.instance().getPetAutoSkillList();
				petAutoSkillView = addSetAutoView(toX, offY, myPlayer.getBattlePet(), petAutoSkillList, petAutoSkillViewListener);
			}
		}
	}

	/**
	 * refresh main skill view.
	 */
	private void refreshMeActiveSkillView() {
		if (meActiveView != null) {
			CPlayer myPlayer = World.instance().myPlayer;
			if (myPlayer == null) {
				return;
			}
			int skillID = LadderMgr.instance().getMeActiveSkillID();
			Skill skill = myPlayer.getSkill(skillID);
			// A missing skill yields icon id -1, which is still passed to
			// ResUtil.getSkillIconResID.
			int iconId = skill != null ? (int) skill.icon : -1;
			int resId = ResUtil.getSkillIconResID(iconId);
			meActiveView.setBackgroundResource(resId);
		}
	}

	final void refreshMeAutoSkillView() {
		if (meAutoSkillView != null) {
			int[] meAutoSkillList = LadderMgr.instance().getMeAutoSkillList();
			meAutoSkillView.refreshBySkillIdList(meAutoSkillList);
		}
	}

	private void refreshPetActiveSkillView() {
		if (petActiveView != null) {
			CPlayer myPlayer = World.instance().myPlayer;
			if (myPlayer == null) {
				return;
			}
			ah battlePet = myPlayer.getBattlePet();
			// Unlike the player's icon, nothing is changed when there is no battle pet.
			if (battlePet != null) {
				int skillID = LadderMgr.instance().getPetActiveSkillID();
				Skill skill = battlePet.e(skillID);
				int iconId = skill != null ? (int) skill.icon : -1;
				int resId = ResUtil.getSkillIconResID(iconId);
				petActiveView.setBackgroundResource(resId);
			}
		}
	}

	final void refreshPetAutoSkillView() {
		if (petAutoSkillView != null) {
			int[] petAutoSkillList = LadderMgr.instance().getPetAutoSkillList();
			petAutoSkillView.refreshBySkillIdList(petAutoSkillList);
		}
	}

	@Override
	public void clickBack() {
		// LadderMgr.saveData, the counterpart of loadData in the constructor, runs before the
		// popup is removed.
		LadderMgr.instance().saveData();
		removeFromParent();
		System.gc();
	}

	@Override
	public void refresh() {
		// All four refreshes run together; each checks its own view, so the pet calls do nothing
		// when no pet section was built.
		refreshMeActiveSkillView();
		refreshMeAutoSkillView();
		refreshPetActiveSkillView();
		refreshPetAutoSkillView();
	}
}
