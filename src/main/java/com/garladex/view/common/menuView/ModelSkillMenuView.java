/*
 * Skill list bound to one model z. Every ModelSkillMenuButton receives that model along with the
 * size, but only when the param is a SkillMenuType; otherwise createMenuButton returns null.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.ModelSkillMenuButton;
import com.garladex.view.common.menuButton.ModelSkillMenuButton.SkillMenuType;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.z;

import java.util.ArrayList;
import java.util.List;

public class ModelSkillMenuView extends MenuView
{
	private z model;

	public ModelSkillMenuView(Context context, ArrayList list, MenuSize size, SkillMenuType type, z model)
	{
		// The superclass gets a null list, and the real list is loaded only after model is stored.
		// Because createMenuButton reads this.model, any button built while loading already sees
		// the model.
		super(context, null, size, type);
		this.model = model;
		refreshByList(list);
	}

	@Override
	protected MenuButton createMenuButton(MenuSize size, Object param)
	{
		ModelSkillMenuButton button = null;
		if ((param != null) && ((param instanceof SkillMenuType)))
			button = new ModelSkillMenuButton(getContext(), size, (SkillMenuType)param, this.model);
		return button;
	}

	public void setSkillList(List list)
	{
		setObjectList(list);
	}
}
