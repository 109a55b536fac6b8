/*
 * Receives the skill chosen in a SelectedSkillView and writes its id into LadderMgr. The view id
 * decides whether the player's or the pet's list changes and which slot.
 */
package com.garladex.view.ladder;

import com.garladex.data.LadderMgr;

import empire.common.data.aa;

class LadderSetSkillSelectedListener implements SelectedSkillView.SelectedSkillViewListener {
	final LadderSetSkill	skillView;

	LadderSetSkillSelectedListener(LadderSetSkill skillView) {
		this.skillView = skillView;
	}

	public void skillSelected(int viewID, aa skill) {
		// Slot 0 is the active skill and slots 1 to 4 are auto skills; e.g. view id 12 stores into
		// the player's slot 3 and view id 21 into the pet's slot 2.
		int skillID = skill.a;
		LadderMgr ladderMgr = LadderMgr.instance();
		switch (viewID) {
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_ME_ACTIVE:
			ladderMgr.setMeSkillList(0, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_PET_ACTIVE:
			ladderMgr.setPetSkillList(0, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_ME_AUTO1:
			ladderMgr.setMeSkillList(1, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_ME_AUTO2:
			ladderMgr.setMeSkillList(2, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_ME_AUTO3:
			ladderMgr.setMeSkillList(3, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_ME_AUTO4:
			ladderMgr.setMeSkillList(4, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_PET_AUTO1:
			ladderMgr.setPetSkillList(1, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_PET_AUTO2:
			ladderMgr.setPetSkillList(2, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_PET_AUTO3:
			ladderMgr.setPetSkillList(3, skillID);
			break;
		case LadderSetSkill.SELECTED_SKILL_VIEW_ID_PET_AUTO4:
			ladderMgr.setPetSkillList(4, skillID);
			break;
		}
		// This runs even when no case matched, redrawing from unchanged data; the popup's refresh
		// rereads every slot from LadderMgr.
		skillView.refresh();
	}
}
