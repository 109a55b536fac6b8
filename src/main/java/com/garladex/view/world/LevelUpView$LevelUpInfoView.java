/*
 * Content panel of the level-up popup, created at 384 by 270 and split by a separator at y 145.
 * Above the separator, the left half shows the model's sprite on a backdrop with its name and, for
 * pets, a quality view. The right half lists base attributes as one text joined with <br/>. Below
 * the separator, a pet's skill ids from info.l appear as clickable icons after a title, or as a
 * tip when there are none, and other models get a fixed tip. All of this reads model, info and
 * clickListener from the owning LevelUpView.
 */
package com.garladex.view.world;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.data.CPet;
import com.garladex.text.ModelInfoText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ResUtil;
import com.garladex.view.pet.PetQualityView;
import com.garladex.widget.InfoView;
import com.garladex.widget.SpriteImageView;

import empire.common.data.Skill;
import empire.common.data.ah;

import java.util.List;

public class LevelUpView$LevelUpInfoView extends InfoView {
	private static final int SPRITE_BG_WIDTH = 165;
	private static final int SPRITE_BG_HEIGHT = 82;

	private static final int LINE_Y = 145;

	final LevelUpView levelUpView;

	protected SpriteImageView spriteImageView;

	public LevelUpView$LevelUpInfoView(LevelUpView view,Context context) {
		super(context, 384, 270);
		levelUpView = view;
		initUI();
	}

	private void initUI() {
		GameViewHelper.addSeparator(this, viewWidth,  0, LINE_Y);

		addSpriteView();

		addModelBaseInfo();

		addSkillPanel();
	}

	private void addSkillPanel() {

		// Only pets reach the skill icons; any other model gets a fixed tip and returns.
		if (!(levelUpView.model instanceof CPet)) {
			addPlayerLevelTips();
			return;
		}

		// A null or empty list shows the no-skill tip instead of icons.
		final List<Integer> addedSkill = levelUpView.info.l;

		if(addedSkill != null && addedSkill.size() > 0) {
			addSkillInfoView(addedSkill);
		} else {
			addEmptySkillTips();
		}
	}

	private void addEmptySkillTips() {
		addSkillPanelTips(getNoSkillTips());
	}

	private void addPlayerLevelTips() {
		addSkillPanelTips("别忘了查看可以学习的技能哦！");
	}

	private void addSkillPanelTips(String text) {

		// For a 384 by 270 panel the tip fills the area under the separator: 270 - 145 - 14 = 111
		// pixels high, starting at y 159.
		final int areaHeight =  viewHeight - LINE_Y - 14;

		final e skillNameTextView =  x.addTextViewTo(this,
		                                                           Color.WHITE,
		                                                           22,
		                                                           text,
		                                                           viewWidth,
		                                                           areaHeight,
		                                                           0,
		                                                           LINE_Y + 14
		);

		skillNameTextView.setGravity(Gravity.CENTER);
	}

	/**
	 * The title takes the left third, 128 wide at x 10, and icons start at x 138, spaced by
	 * skillHPad. With two skills on a 384 by 270 panel, skillAreaWidth is 246 and the pad is (246
	 * - 128) / 3 = 39. The icons then sit at x 138 and 241, at y (111 - 64) / 2 + 159 = 182.
	 */
	private void addSkillInfoView(final List<Integer> addedSkill) {
		// add skill name text
		final int skillAreaHeight = viewHeight - LINE_Y - 14;
		final int skillNameX = 10;
		final int skillAreaWidth = viewWidth - viewWidth/3 - 10;
		final int skillNameY = LINE_Y + 14;
		final int skillHeadSize = 64;

		final int skillFontSize = 18;
		final e skillNameTextView = x.addBorderTextViewTo(this,
		                                                           2,
		                                                           GameStyle.COLOR_TEXT_VIEW,
		                                                           Color.WHITE,
		                                                           skillFontSize,
		                                                           getSkillTitle(),
		                                                           Gravity.CENTER_VERTICAL,
		                                                           viewWidth/3,
		                                                           skillAreaHeight,
		                                                           skillNameX,
		                                                           skillNameY);

		// add skill icons
		final int skillCount = addedSkill.size();
		final int skillHPad = (skillAreaWidth - skillCount*skillHeadSize)/(skillCount+1);

		int currentSkillX = skillNameX + viewWidth/3;
		final int currentSkillY =
			(skillAreaHeight - skillHeadSize)/2 + skillNameY;

		for (Integer skillId : addedSkill) {
			// A null id adds no icon but still moves on by one pad; a non-null id whose skill is
			// not found still takes a full slot, as addSkillView then adds nothing.
			if (skillId == null) {
				currentSkillX += skillHPad;
			} else {
				addSkillView(currentSkillX, currentSkillY, skillId);
				currentSkillX += (skillHeadSize + skillHPad);
			}
		}
	}

	/**
	 * For a 384-wide panel this is the right half of the upper area: x 202, width 182, from y 20
	 * down to the separator at 145.
	 */
	private void addModelBaseInfo() {
		final int infoX = viewWidth/2 + 10;
		final int infoY = 20;

		final int infoWidth = viewWidth/2 - 10;
		final int infoHeight = 125;

		final e baseModelInfo =  x.addTextViewTo(this,
		                                                       Color.WHITE,
		                                                       18,
		                                                       getBaseAttrText(),
		                                                       infoWidth,
		                                                       infoHeight,
		                                                       infoX,
		                                                       infoY
		);
	}

	/**
	 * Appends <br/> after every line, the last included, so {"A", "B"} becomes "A<br/>B<br/>".
	 */
	private String getBaseAttrText() {
		String[] attrs = ModelInfoText.getLevelUpBaseInfoText(
				levelUpView.model.modelData, levelUpView.info);

		StringBuilder result = new StringBuilder();

		for(String one : attrs) {
			result.append(one).append("<br/>");
		}

		return result.toString();
	}

	private void addSpriteView() {
		// Centres the 165-wide backdrop in the left half: (192 - 165) / 2 = 13 for a 384-wide
		// panel.
		final int spriteBGX = (viewWidth/2 - SPRITE_BG_WIDTH) / 2;
		final int spriteBGY = 63;

		x.addImageViewTo(this,
		                           2130837569,
		                           SPRITE_BG_WIDTH,
		                           SPRITE_BG_HEIGHT,
		                           spriteBGX,
		                           spriteBGY);

		final int spriteWidth = viewWidth/2;
		final int spriteHeight = 104;
		final int spriteX = 0;
		final int spriteY = 0;

		// The sprite fills the left half, 104 high from the top; the name follows at y 104 and a
		// pet's quality view at y 124.
		spriteImageView = GameViewHelper.addSpritePictureViewTo(
				this,
				levelUpView.model.modelSprite,
				spriteWidth,
				spriteHeight,
				spriteX,
				spriteY);

		final int nameWidth = spriteWidth;
		final int nameTextX = 0;
		final int nameTextY = spriteHeight;
		final int nameTextHeight = 20;

		x.addBorderTextViewTo(this,
		                                                     2,
		                                                     GameStyle.COLOR_TEXT_VIEW,
		                                                     Color.WHITE,
		                                                     18,
		                                                           levelUpView.model.getName(),
		                                                     Gravity.CENTER,
		                                                     nameWidth,
		                                                     nameTextHeight,
		                                                     nameTextX,
		                                                     nameTextY);

		if (levelUpView.model instanceof CPet) {
			final CPet pet = (CPet) levelUpView.model;

			final int starY = nameTextY + 20;
			addStarView(nameWidth, nameTextHeight, nameTextX, starY, pet.getData());
		}
	}

	protected void addStarView(int nameWidth, int nameHeight, int nameTextX,
	                           int nameY, ah petData) {
		PetQualityView starView = new PetQualityView(getContext());

		starView.setPetData(petData.a, petData.w);

		final AbsoluteLayout.LayoutParams starLP =
			k.a(
					nameWidth,
					nameHeight,
					nameTextX,
					nameY);

		addView(starView, starLP);
	}

	/**
	 * Only the sprite view is drawn through the batch; the other children are regular Android
	 * views.
	 */
	@Override
	public void render(j spritebatch)
	{
		if(spriteImageView != null)
			spriteImageView.render(spritebatch);

	}

	/**
	 * Adds nothing when model.getSkill returns null. The Skill tag is what LevelUpView$1 checks
	 * before it reacts to a click.
	 */
	private void addSkillView(int currentSkillX, int currentSkillY, int skillId) {
		final Skill skill = levelUpView.model.getSkill(skillId);



		if (skill != null) {
			int iconRes = ResUtil.getSkillIconResID(skill.icon);

			final ImageView skillHead =
				x.addImageViewTo(this,
				                           iconRes,
				                           64,
				                           64,
				                           currentSkillX,
				                           currentSkillY);


			skillHead.setTag(skill);
			skillHead.setOnClickListener(levelUpView.clickListener);

		}
	}


	private String getSkillTitle() {
		String title = "新领悟的技能:";
		if(!(levelUpView.model instanceof CPet)) {
			title = "可学习的技能:";
		}
		return title;
	}


	private String getNoSkillTips() {
		String title = "·暂无新领悟的技能·";
		if(!(levelUpView.model instanceof CPet)) {
			title = "·别忘了查看可以学习的技能哦·";
		}
		return title;
	}

}
