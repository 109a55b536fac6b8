/*
 * Row for one Skill in a compose list that hides itself when given anything other than a Skill. A
 * tag image is attached once at construction. Each valid setObject resets selection and hides that
 * tag before making the row visible, so a reused row starts unselected.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.text.SkillInfoText;
import com.garladex.util.ResUtil;
import com.garladex.widget.IconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.Skill;

public class PetSkillComposeMenuButton extends MenuButton
{

	public PetSkillComposeMenuButton(Context context)
	{
		super(context, MenuSize.FULLSCREEN_HALF, true, true);
		setTagImage(2130838536);
	}

	//=========================================================================================================
	//	DataDisplay
	//=========================================================================================================
	@Override
	public void setObject(Object data)
	{
		// Null or non-Skill input sets GONE, which removes the row from layout rather than just
		// hiding it.
		if (data != null && data instanceof Skill)
		{
			Skill skill = (Skill)data;

			IconView iv = new IconView(this.getContext());
			// skill.icon is mapped to a drawable id through ResUtil instead of being used as a
			// resource directly.
			iv.setBackgroundResource(ResUtil.getSkillIconResID(skill.icon));
			setIconView(iv);
			setLine1LeftTextFull(SkillInfoText.getNameAndLV(skill));
			setLine2LeftTextFull(SkillInfoText.getTypeAndRenge(skill));
			setSelected(false);
			setTagVisible(false);
			setVisibility(VISIBLE);
		}
		else
		{
			setVisibility(GONE);
		}
	}

}
