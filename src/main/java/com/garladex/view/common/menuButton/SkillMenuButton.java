/*
 * Displays one Skill in a menu row. setSkill stores the skill, builds the SkillIconView on its
 * first call only, and then calls refresh. refresh writes the name and the skill-type text and
 * passes the skill to the icon. The gray-icon flag is read once, when that icon is built, from the
 * menu type given to the constructor.
 */
package com.garladex.view.common.menuButton;

import a.a.o.o;

import android.content.Context;

import com.garladex.text.SkillInfoText;
import com.garladex.view.common.SkillIconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.Skill;

public class SkillMenuButton extends MenuButton
{
	private Skill skill;
	private SkillIconView skillIconView;
	private ModelSkillMenuButton.SkillMenuType type;

	public SkillMenuButton(Context context, MenuSize size, ModelSkillMenuButton.SkillMenuType type)
	{
		super(context, size, true, true);
		this.type = type;
	}

	private boolean getShowGrayIcon()
	{
		return this.type == ModelSkillMenuButton.SkillMenuType.PLAYER_LEARN;
	}

	/**
	 * Subclasses may override getLine1Text and getLine2Text. Both return the literal "null" when
	 * given no skill, which is what refresh shows if it runs before any setSkill.
	 */
	protected String getLine1Text(Skill skill)
	{
		if (skill == null)
			return "null";
		return skill.name;
	}

	protected String getLine2Text(Skill skill)
	{
		if (skill == null)
			return "null";
		return SkillInfoText.getSkillTypeInfo(skill);
	}

	@Override
	public void refresh()
	{
		o.a();
		setLine1LeftTextFull(getLine1Text(this.skill));
		setLine2LeftTextFull(getLine2Text(this.skill));
		setLine2Size(16);
		if (this.skillIconView != null)
			this.skillIconView.setSkill(this.skill);
	}

	@Override
	public void setObject(Object object)
	{
		if ((object != null) && ((object instanceof Skill)))
			setSkill((Skill)object);
	}

	public void setSkill(Skill skill)
	{
		if (skill != null)
		{
			this.skill = skill;
			if (this.skillIconView == null)
			{
				boolean showGrayIcon = getShowGrayIcon();
				this.skillIconView = new SkillIconView(getContext(), showGrayIcon);
				setIconView(this.skillIconView);
			}
			refresh();
		}
	}
}
