/*
 * Renders a CModel in a menu row. setObject forwards CModel instances to setModel, which sets the
 * icon before the text. The icon is the model's sprite head when one exists, otherwise a fixed
 * resource. The text is the name, level and job, with team marker icons and an optional
 * second-line icon.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.data.CModel;
import com.garladex.text.ModelInfoText;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class ModelMenuButton extends MenuButton
{

	public ModelMenuButton(Context context, MenuSize menuSize)
	{
		super(context, menuSize, true, true);
	}

	private void initIcon(CModel model)
	{
		if (model != null)
		{
			if (model.modelSprite == null)
			{
				setIcon(2130837922);
			}
			else
			{
				addSpriteHeadIconWithMask(model.modelSprite);
			}

		}
	}

	private void initText(CModel model)
	{
		if (model != null)
		{
			String name = model.getName();
			// A null name is shown as "已离开", and the level, job and every right-hand icon are
			// skipped.
			if (name == null)
			{
				setLine1LeftTextHalf("已离开");

			}
			else
			{
				setLine1LeftTextHalf(name);
				// model.get(1) supplies the number after "LV", and ModelInfoText turns
				// model.get(5) into job text. For example, get(1)=12 gives "LV12" followed by that
				// job text.
				setLine2LeftTextHalf("LV" + model.get(1) + ModelInfoText.getStrJob(model.get(5)));
				// The leader test comes first, so a model that is both leader and member gets only
				// the leader icon.
				if (model.isTeamLeader())
				{
					setLine1RightIcon(2130838504, 64);
				}
				else if (model.isTeamMember())
				{
					setLine1RightIcon(2130838545, 64);
				}

				// Only a value of exactly 1 in slot 63 adds the line-two right icon; any other
				// value adds nothing.
				if (model.get(63) == 1) {
					setLine2RightIcon(2130837822, 64);
				}
			}

		}
	}

	public void setModel(CModel model)
	{
		if (model != null)
		{
			initIcon(model);
			initText(model);
		}
	}

	//=========================================================================================================
	//	DataDisplay
	//=========================================================================================================
	@Override
	public void setObject(Object data)
	{
		if (data != null)
		{
			if (data instanceof CModel)
			{
				setModel((CModel)data);
			}
		}
	}

}
