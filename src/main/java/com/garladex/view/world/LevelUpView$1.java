/*
 * Click handler for skill icons in the level-up panel: a view whose tag is a Skill plays sound 2
 * and toggles that skill's detail view. The anchor is the icon's horizontal centre and top edge.
 * These are moved into popup coordinates by adding the panel's left and top, then divided by v.g
 * and v.h.
 */
package com.garladex.view.world;

import a.a.o.v;

import android.view.View;

import com.garladex.audio.GameSound;

import empire.common.data.Skill;

class LevelUpView$1 implements View.OnClickListener {
	final LevelUpView levelUpView;

	LevelUpView$1(LevelUpView levelUpView) {
		this.levelUpView = levelUpView;
	}

	@Override
	public void onClick(View view) {
		final int viewId = view.getId();
		final Object tag = view.getTag();

		if (tag != null && tag instanceof Skill) {

			GameSound.instance().play(2);

			Skill skill = (Skill) tag;

			int skillPointY =
				(int) ((view.getTop() + levelUpView.levelUpInfoView.getTop()) / v.h);

			final int viewRight = view.getRight();
			final int viewLeft = view.getLeft();
			final int panelLeft = levelUpView.levelUpInfoView.getLeft();

			int rightPos =  (int) (( viewRight + panelLeft) / v.g);
			int leftPos =  (int) ((viewLeft + panelLeft ) / v.g);

			int skillPointX = (leftPos  + rightPos) /2 ;

			levelUpView.toggleSkillDetailView(skill, skillPointX, skillPointY);
		}
	}
}
