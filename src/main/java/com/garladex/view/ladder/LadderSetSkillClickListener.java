/*
 * Handles taps on LadderSetSkill's two active-skill icons, opening a selection view of class 1
 * skills for the player or for the battle pet.
 */
package com.garladex.view.ladder;

import a.a.o.o;
import a.a.o.x;

import android.view.View;

import com.garladex.audio.GameSound;

import java.util.List;

class LadderSetSkillClickListener implements View.OnClickListener {
	final LadderSetSkill	skillView;

	LadderSetSkillClickListener(LadderSetSkill skillView) {
		this.skillView = skillView;
	}

	public void onClick(View v) {
		GameSound.instance().play(2);
		// A null view calls o.a() and returns before any animation or lookup.
		if (v == null) {
			o.a();
			return;
		}
		x.addScaleAnimation(v);
		List skillList;
		// The view ids match these cases only because addSetActiveView assigns selected-view ids 1
		// and 2; other ids do nothing.
		switch (v.getId()) {
		case LadderSetSkill.CLICK_ID_SET_PLAYER_ACTIVE_SKILL:
			skillList = skillView.getPlayerSkillList(1);
			skillView.addSelectedSkillView(skillList, LadderSetSkill.SELECTED_SKILL_VIEW_ID_ME_ACTIVE);
			break;
		case LadderSetSkill.CLICK_ID_SET_PET_ACTIVE_SKILL:
			skillList = skillView.getPetSkillList(1);
			skillView.addSelectedSkillView(skillList, LadderSetSkill.SELECTED_SKILL_VIEW_ID_PET_ACTIVE);
			break;
		}
	}
}
