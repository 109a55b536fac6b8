/*
 * Level-up popup showing the start and end levels with an arrow, an info panel for the model, and
 * one button wired to backClickListener. The start level comes from subtracting info.a from
 * model.get(1). Tapping a skill icon in the panel goes through toggleSkillDetailView, which keeps
 * at most one detail view open.
 */
package com.garladex.view.world;

import a.a.j.j;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.data.CModel;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

import empire.common.data.Skill;
import empire.common.data.o;

public class LevelUpView extends PopupView {

	protected CModel model;
	protected o info;

	LevelUpView$LevelUpInfoView levelUpInfoView;

	private AbsoluteLayout skillDetailView = null;

	private Skill lastSkill = null;
	
	public LevelUpView(Context context, o info, CModel model) {
		super(context, "升级", PopupStyle.MID, false, false);

		setBlackScreenVisible(false);

		this.model = model;

		// With a null model or info, a.a.o.o.b() is called and no content is built; render then
		// skips the null levelUpInfoView.
		if(model == null) {
			a.a.o.o.b();
			return;
		}

		this.info = info;

		if(info == null) {
			a.a.o.o.b();
			return;
		}


		initUI();
	}


	private void initUI() {

		levelUpInfoView = new LevelUpView$LevelUpInfoView(this, getContext());

		addContentView(levelUpInfoView);

		x.addImageViewTo(this,
				2130837575,
				407, 83,
				36,
				startY + 40 + 18);

		//添加等级文字
		addLevelText();

		//添加按钮
		addActionButton("知道了", -1, 0, backClickListener);
	}

	private void addLevelText() {
		final int textColor = GameStyle.COLOR_TEXT_VIEW;

		final int textHeight = 24;

		final int startLevelX = 160;
		final int arrowX = 220;
		final int endLevelX = 260;
		final int textY = startY + 40 + 20;;

		final int iconHeight = 31;
		final int iconWidth = 39;
		final int iconY = startY + 40 + 25;

		final int textWidth = 60;
		final int textDelY = 40;


		// For example, get(1) of 12 and info.a of 2 show LV10 then LV12; a start level of zero or
		// less still draws after a.a.o.o.b() is called.
		final int endLevel = model.get(1);
		final int startLevel = endLevel - info.a;

		if(startLevel <= 0) {
			String error = "PlayerLevelupView, preLevel < 0:"
				 + startLevel + " info.level=" + info.a;
			a.a.o.o.b();
		}

		//添加起始等级文字
		x.addBorderTextViewTo(this,
				3,
				textColor,
				Color.WHITE,
				textHeight,
				"LV"+startLevel,
				Gravity.CENTER,
				textWidth,textDelY,  // text area size
				startLevelX,
				textY);

		//添加箭头图标
		x.addImageViewTo(this,
				2130838217,
				iconWidth, iconHeight,
				arrowX,
				iconY);

		//添加结束等级文字
		x.addBorderTextViewTo(this,
				3,
				textColor,
				Color.WHITE,
				textHeight,
				"LV"+endLevel,
				Gravity.CENTER,
				textWidth,textDelY,  // text area size
				endLevelX,
				textY);
	}

	@Override
	public void clickBack() {
		super.clickBack();
	}

	@Override
	public void render(j spritebatch) {
		if(levelUpInfoView != null){
			levelUpInfoView.render(spritebatch);
		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initUI builds the panel that attaches it to skill icons.
	 */
	View.OnClickListener clickListener = new LevelUpView$1(this);

	/**
	 * Any open detail view is closed first. Tapping the same Skill object again, compared by
	 * identity, leaves it closed and clears lastSkill, while a different skill opens a new view at
	 * x, y. For example, A opens it, A again closes it, and A then B replaces A's view with B's.
	 */
	protected void toggleSkillDetailView(Skill skill, int x, int y) {
		if(skillDetailView != null) {
			removeView(skillDetailView);
			skillDetailView = null;
		}

		boolean is = ((lastSkill != null) && (lastSkill == skill));
		if(is) {
			lastSkill = null;
		} else {
			lastSkill = skill;
			skillDetailView = GameViewHelper.addSkillDetailView(
					this,
					skill,
					x,
					y);
		}

	}
}
