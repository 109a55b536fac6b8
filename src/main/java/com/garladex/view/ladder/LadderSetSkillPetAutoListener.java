/*
 * Links the pet's auto-skill slots to LadderMgr: deleting clears a slot and redraws, and setting
 * opens a list of the pet's class 3 skills.
 */
package com.garladex.view.ladder;

import com.garladex.data.LadderMgr;

import java.util.List;

class LadderSetSkillPetAutoListener implements SetAutoSkillView.SetAutoSkillViewListener {
	final LadderSetSkill	skillView;

	LadderSetSkillPetAutoListener(LadderSetSkill skillView) {
		this.skillView = skillView;
	}

	public void deleteAutoSkill(int selectedIndex) {
		// Index i maps to pet slot i + 1, so deleting index 0 writes 0 into slot 1.
		LadderMgr.instance().setPetSkillList(selectedIndex + 1, 0);
		skillView.refreshPetAutoSkillView();
	}

	public void setAutoSkill(int index) {
		List skillList = skillView.getPetSkillList(3);
		// The view id is PET_AUTO1 + index; only indexes 0 to 3 give an id that
		// LadderSetSkillSelectedListener stores.
		skillView.addSelectedSkillView(skillList, LadderSetSkill.SELECTED_SKILL_VIEW_ID_PET_AUTO1 + index);
	}
}
