/* Plain stand-in for the game engine: an NPC record of npc.dat with its event tree. */
package a.a.c.a;

import a.a.c.c.GameEvent;
import a.a.c.c.MissionEvent;
import a.a.c.c.h;

import java.util.ArrayList;

public class c {

	/** NPC id. */
	public int a;

	/** Sprite id (as CNPC.createMonsterSprite takes it). */
	public short b;

	/** Trigger type: 1 talk when selected, 2 on touch. */
	public byte c;

	/** NPC type: 0 normal, 2 monster fought in battle, 3 dungeon end. */
	public byte d;

	/** Name. */
	public String e;

	/** Root event. */
	public GameEvent f;

	/** The jump map event to this map in the NPC's events, or null. */
	public h jumpEvent(int mapID) {
		return jumpEvent(f, mapID);
	}

	/** Ids (Integer) of the missions the NPC's mission events offer, in tree order. */
	public ArrayList missionIds() {
		ArrayList ids = new ArrayList();
		addMissionIds(f, ids);
		return ids;
	}

	private static h jumpEvent(GameEvent e, int mapID) {
		if (e == null) {
			return null;
		}
		if (e instanceof h && ((h) e).a == mapID) {
			return (h) e;
		}
		for (GameEvent child : e.children) {
			h found = jumpEvent(child, mapID);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void addMissionIds(GameEvent e, ArrayList ids) {
		if (e == null) {
			return;
		}
		if (e instanceof MissionEvent) {
			Integer id = Integer.valueOf(((MissionEvent) e).a_3);
			if (!ids.contains(id)) {
				ids.add(id);
			}
		}
		for (GameEvent child : e.children) {
			addMissionIds(child, ids);
		}
	}
}
