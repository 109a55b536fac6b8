/*
 * Links the player's auto-skill slots to LadderMgr: deleting clears a slot and redraws, and
 * setting opens a list of class 3 skills.
 */
package com.garladex.view.ladder;

import com.garladex.data.LadderMgr;

import java.util.List;

class LadderSetSkillMeAutoListener implements SetAutoSkillView.SetAutoSkillViewListener {
	final LadderSetSkill	skillView;

	LadderSetSkillMeAutoListener(LadderSetSkill skillView) {
		this.skillView = skillView;
	}

	public void deleteAutoSkill(int selectedIndex) {
		// Slot 0 holds the active skill, so auto index i is stored at slot i + 1; e.g. deleting
		// index 2 writes 0 into slot 3.
		LadderMgr.instance().setMeSkillList(selectedIndex + 1, 0);
		skillView.refreshMeAutoSkillView();
	}

	public void setAutoSkill(int index) {
		List skillList = skillView.getPlayerSkillList(3);
		skillView.addSelectedSkillView(skillList, LadderSetSkill.SELECTED_SKILL_VIEW_ID_ME_AUTO1 + index);
	}
}
