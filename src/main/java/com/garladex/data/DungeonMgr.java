/*
 * Finds the NPC the player should go to in the current dungeon map. getDungeonNPCList picks one
 * group of map NPCs depending on whether the dungeon level is complete, and getDungeonTarget wraps
 * the first of them in a TargetData.
 */
package com.garladex.data;

import a.a.o.o;

import com.garladex.world.TargetData;
import com.garladex.world.World;

import empire.common.data.u;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DungeonMgr {

	public static List getDungeonNPCList() {
		final World world = World.instance();
		// Null means no target: the world, map info or map is missing, or u.d rejects the current
		// map ID.
		if (world == null || world.mapInfo == null || world.map == null)
			return null;
		else if (!u.d(World.mapID))
			return null;

		List result = null;
		final boolean isDungeonComplete = World.instance().isDungeonLevelCompleteInCurMap();
		final String msg = "##Dungeon: isDungeonLevelComplete=" + isDungeonComplete;
		o.a();
		if (isDungeonComplete) {
			result = world.map.getAllNPCList((byte)3);
			// 副本通過， 等待完成副本
			if (result == null || result.size() == 0)
				result = null;
		} else {
			result = world.map.getAllNPCList((byte)2);
			// 副本未完成， 清理普通怪
			if (result != null) {
				if (world.mapInfo.d == null)
					;
				else {
					// Matches are gathered in a set and removed afterwards, because removing from
					// result while iterating over it would throw ConcurrentModificationException;
					// NPCs whose npcIndex is listed in mapInfo.d are dropped.
					final Set set = new HashSet();
					for (final Object element : result) {
						final CNPC npc = (CNPC) element;
						if (npc == null)
							continue;

						if (world.mapInfo.d.contains(npc.npcIndex))
							set.add(npc);
					}

					result.removeAll(set);
				}
			}
		}

		return result;
	}

	public static TargetData getDungeonTarget() {
		final List lst = getDungeonNPCList();
		if (lst == null)
			return null;
		else if (lst.size() == 0) {
			return null;
		}
		final CNPC npc = (CNPC) lst.get(0);
		if (npc == null)
			return null;
		final int mapID = u.a(World.mapID);
		final int npcID = npc.npcID;
		int missionStatus;
		// A missing npcData counts as status 0; status 3 gives missionStatus 1 and every other
		// status gives 4.
		final byte status = npc.npcData == null ? 0 : npc.npcData.d;
		if (status == 3)
			missionStatus = 1;
		else
			missionStatus = 4;

		final TargetData target = new TargetData();
		target.name = npc.getName();
		target.npcID = npcID;
		target.mapID = mapID;
		target.missionStatus = missionStatus;
		return target;
	}

}
