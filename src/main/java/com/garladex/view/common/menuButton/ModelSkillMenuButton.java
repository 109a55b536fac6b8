/*
 * Shows one skill entry of type aa, whose a and b are read as skill id and level, in a menu row
 * decorated by the SkillMenuType fixed at construction. setSkill or setObject stores the entry and
 * calls updateButton. updateButton resolves the Skill from CGameData, writes the name/level and
 * type text, and builds a 60x60 SkillIconView. handleIconByType decorates that view before it
 * replaces the row icon. In PLAYER_LEARN mode, a swinging can-learn image is added to or removed
 * from this row and tracked in canLearnIcon, so repeated updates never attach a second copy.
 */
package com.garladex.view.common.menuButton;

import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.widget.ImageView;

import com.garladex.common.GameCommon;
import com.garladex.data.CGameData;
import com.garladex.text.SkillInfoText;
import com.garladex.view.common.SkillIconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.z;

public class ModelSkillMenuButton extends MenuButton
{

	/**
	 * Layout and animation values for the can-learn image: swing duration 700, square side 30,
	 * inset 10 from the right edge, swing distance 6.
	 */
	static final public int	LEARN_ICON_DURATION	= 700;
	static final public int	LEARN_ICON_SIZE		= 30;
	static final public int	LEARN_ICON_OFFSET_X	= 10;
	static final public int	LEARN_ICON_MOVE_DELTA	= 6;

	/**
	 * Non-null exactly while the can-learn image is attached to this row; the add and remove
	 * methods check it before acting.
	 */
	private ImageView		canLearnIcon;
	/**
	 * Within this class it is only checked for null before icon decoration; none of its fields are
	 * read.
	 */
	private z				model;
	private aa				modelSkill;
	private SkillMenuType	type;

	public ModelSkillMenuButton(Context context, MenuSize menuSize, SkillMenuType type, z model)
	{
		super(context, menuSize, true, true);
		this.type = type;
		this.model = model;
	}

	private String getLine1(z model, Skill skillData)
	{
		if (skillData == null) return "BUG";
		StringBuffer buff = new StringBuffer();
		buff.append(skillData.name).append(" ");
		buff.append("LV").append(skillData.level);
		return buff.toString();
	}

	private String getLine2(z model, Skill skillData)
	{
		StringBuffer buff = new StringBuffer();
		buff.append(SkillInfoText.getSkillTypeInfo(skillData));
		return buff.toString();
	}

	private void handleBattleIcon(SkillIconView siv, z model, Skill skillData, boolean isPlayer)
	{
		if (skillData != null)
		{
			// 战斗技能用光颜色显示是否能用
			if (model != null)
			{
				siv.setSkillUseFlag(skillData, isPlayer);
			}
		}
	}

	/**
	 * The three ifs are independent, but they test distinct types, so at most one handler runs.
	 * PLAYER_INFO, PET_INFO and SELECTED_SKILL get no decoration.
	 */
	private void handleIconByType(SkillIconView siv, z model, Skill skillData, aa modelSkill)
	{
		if (type == SkillMenuType.PLAYER_LEARN)
		{
			// 人物学习技能加光闪和灰锁
			handlePlayerLearnIcon(siv, model, skillData, modelSkill);
		}

		if (type == SkillMenuType.PET_BATTLE_USE)
		{
			// 战斗技能用光颜色显示是否能用
			handleBattleIcon(siv, model, skillData, false);
		}

		if (type == SkillMenuType.PLAYER_BATTLE_USE)
		{
			// 战斗技能用光颜色显示是否能用
			handleBattleIcon(siv, model, skillData, true);
		}
	}

	private void handlePlayerLearnIcon(SkillIconView siv, z model, Skill skillData, aa modelSkill)
	{
		if (skillData != null)
		{
			if (model != null)
			{
				// 人物学习技能加灰锁
				siv.setGrayFilter(modelSkill.b <= 0);

				// Asks about the next level. For example, b=3 makes canSkillLearn check level 4,
				// and only LEARN_STATUS_OK adds the image.
				byte nextLevel = (byte)(modelSkill.b + 1);
				byte res = GameCommon.canSkillLearn(modelSkill.a, nextLevel);
				if (res == GameCommon.LEARN_STATUS_OK)
				{
					// 加光闪
					addCanLearnIcon();
				}
				else
				{
					// 去光闪
					removeCanLearnIcon();
				}
				
			}
		}
	}

	private void removeCanLearnIcon()
	{
		if (canLearnIcon != null)
		{
			canLearnIcon.clearAnimation();
			// Clearing the animation stops the swing before the view leaves the row. Nulling the
			// field lets a later addCanLearnIcon create a fresh image.
			removeView(canLearnIcon);
			canLearnIcon = null;
		}
	}

	public void addCanLearnIcon()
	{
		if (canLearnIcon == null)
		{
			// Placed at the right edge minus the offset and centred vertically. For example,
			// viewWidth 400 and viewHeight 80 give x = 400-30-10 = 360 and y = (80-30)/2 = 25.
			ImageView iv = x.addImageViewTo(this, 2130838191, LEARN_ICON_SIZE, LEARN_ICON_SIZE, viewWidth
					- LEARN_ICON_SIZE - LEARN_ICON_OFFSET_X, (viewHeight - LEARN_ICON_SIZE) / 2);
			x.addSwingAnimation(iv, LEARN_ICON_MOVE_DELTA, LEARN_ICON_DURATION, true);
			canLearnIcon = iv;
		}
	}

	@Override
	public void refresh()
	{
		o.a();
		updateButton();
	}

	@Override
	public void setObject(Object data)
	{
		if (data == null) return;
		if (data instanceof aa)
		{
			aa md = (aa)data;
			setSkill(md);
		}
	}

	public void setSkill(aa modelSkill)
	{
		this.modelSkill = modelSkill;
		if (this.modelSkill != null)
		{
			updateButton();
		}
	}

	public void updateButton()
	{
		// Nothing is drawn until an entry has been stored.
		if (modelSkill == null) { return; }

		int skillID = modelSkill.a;
		byte skillLevel = modelSkill.b;
		Skill skillData = CGameData.instance().getSkill(skillID, skillLevel);

		// If no Skill matches the id and level, the row's existing text and icon are left as they
		// were.
		if (skillData == null)
		{
			String error = "updateButton: skill is null. modelSkill=" + modelSkill;
			o.a();
		}
		else
		{
			short iconID = skillData.icon;
			String line1 = getLine1(model, skillData);
			String line2 = getLine2(model, skillData);
			setLine1LeftTextFull(line1);
			setLine2LeftTextFull(line2);
			setLine2Size(16);

			// A new icon view is built on every update and installed only after decoration; the
			// can-learn image is attached to the row itself, not to this view.
			SkillIconView siv = new SkillIconView(getContext());
			siv.setIconWidth(60);
			siv.setIconHeight(60);
			siv.setIcon(iconID, false);

			handleIconByType(siv, model, skillData, modelSkill);

			setIconView(siv);
		}
	}

	public enum	SkillMenuType
	{
		PLAYER_BATTLE_USE,	// 人物战斗中技能
		PLAYER_INFO,		// 人物信息查看技能
		PET_BATTLE_USE,		// 宠物战斗中技能
		PET_INFO,			// 宠物信息查看技能
		PLAYER_LEARN,		// 人物学习技能
		SELECTED_SKILL,		// 选中的技能
	}
}
