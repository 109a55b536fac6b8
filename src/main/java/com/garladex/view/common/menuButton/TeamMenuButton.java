/*
 * Shows one team row. setTeam looks up the team's model in the World by the id from e(), then sets
 * the model's head sprite as the icon. It writes the model name plus a suffix on line one and a
 * member count on line two. If no model is found, neither icon nor text is set.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.data.CModel;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.World;

import empire.common.data.ax;

import java.util.List;

public class TeamMenuButton extends MenuButton
{
	public TeamMenuButton(Context context, MenuSize size)
	{
		super(context, size, true, true);
	}

	private void initIcon(CModel model)
	{
		if (model != null)
			addSpriteHeadIconWithMask(model.modelSprite);
	}

	public void initText(CModel model, ax team)
	{
		if ((team != null) && (model != null))
		{
			List memberList = team.f();
			int memberCount;
			// A null member list counts as zero members rather than failing.
			if (memberList != null)
				memberCount = memberList.size();
			else
				memberCount = 0;
			setLine1LeftTextFull(model.getName() + "\u961f\u4f0d");
			setLine2LeftTextFull("\u4eba\u6570:" + memberCount);
		}
	}

	@Override
	public void setObject(Object object)
	{
		if (object != null)
			if ((object instanceof ax))
				setTeam((ax)object);
	}

	public void setTeam(ax team)
	{
		if (team != null)
		{
			int modelId = team.e();
			CModel model = World.instance().getModel(modelId);
			initIcon(model);
			initText(model, team);
		}
	}
}
