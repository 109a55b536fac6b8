package com.garladex.view.world.util;

import android.view.View;
import android.view.ViewGroup;

import com.garladex.data.DungeonMgr;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.view.world.WorldButton;
import com.garladex.world.TargetData;
import com.garladex.world.World;

import empire.common.data.u;

/**
 * Static helpers for the world buttons held by a panel and for the NPC finder target.
 */
public class WorldViewUtil
{
	/**
	 * Clears the grey filter on the world buttons that are direct children of group. A null group
	 * does nothing.
	 */
	public static void clearWorldButtonColorFilterIn(ViewGroup group) {
		if (group == null)
			return;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof WorldButton) {
				((WorldButton) child).clearColorFilter();
			}
		}
	}

	/**
	 * Greys and stops every world button that is a direct child of group. A null group does
	 * nothing.
	 */
	public static void setAllProhibitedWorldButton(ViewGroup group) {
		if (group == null)
			return;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof WorldButton) {
				((WorldButton) child).setProhibited(true);
			}
		}
	}

	/**
	 * The target the NPC finder button leads to, chosen as NpcFinderView does: the schedule's next
	 * mission on a mission map, else the dungeon NPC on a dungeon map, else null.
	 */
	public static TargetData getFindPathTarget() {
		if (u.c(World.mapID)) {
			return PlayerMissionManager.getScheduleTargetNew(World.instance().schedule);
		}
		if (u.d(World.mapID)) {
			return DungeonMgr.getDungeonTarget();
		}
		return null;
	}
}
