/*
 * Shows a mission of type a_2 as a status icon and two text lines. setObject takes an Integer,
 * looks the mission up with c.a, and passes a non-null result to setMission. setMission stores it
 * for getMission, then draws only while World's local player exists. The icon and the second line
 * are both derived from that player's status for the mission.
 */
package com.garladex.view.common.menuButton;

import a.a.d.d;
import a.a.g.a.a_2;
import a.a.g.b.c;

import android.content.Context;

import com.garladex.data.CPlayer;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.widget.IconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.World;

public class MissionMenuButton extends MenuButton
{

	/**
	 * Stored even when no local player exists, so getMission returns the last value given to
	 * setMission, null included.
	 */
	private a_2 mission;

	public MissionMenuButton(Context context, MenuSize menuSize)
	{
		super(context, menuSize, true, true);
	}

	public a_2 getMission()
	{
		return mission;
	}

	public void setMission(a_2 mission)
	{
		this.mission = mission;

		if (this.mission != null)
		{
			// set icon and text
			CPlayer cp = World.instance().myPlayer;
			if (cp != null)
			{
				// The status is computed once and used for both the icon and the sub-info text, so
				// the two always agree.
				int status = PlayerMissionManager.getMissionStatus(cp, mission.a());
				int iconID = PlayerMissionManager.getMissionSignWithStatus(status);
				IconView iv = new IconView(d.i_2);
				iv.setBackgroundResource(iconID);
				setIconView(iv);
				setLine1LeftTextFull(mission.b());
				setLine1Size(22);
				setLine2LeftTextFull(PlayerMissionManager.getMissionSubInfo(mission, status));
				setLine2Size(16);

			}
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
			if (data instanceof Integer)
			{
				a_2 missionData = c.a((Integer)data);
				if (missionData != null)
				{
					setMission(missionData);
				}
			}
		}
	}

}
