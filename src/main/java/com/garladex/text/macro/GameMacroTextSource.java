/*
 * Supplies the display names used in macro expansion, looking up items and skills in the game data
 * tables, missions, monsters and NPCs through other lookups, and the local player through the
 * world. When a lookup yields null, each id method returns a type tag joined to the id, such as
 * "itemID42".
 */
package com.garladex.text.macro;

import a.a.c.b.g;
import a.a.g.a.a_2;
import a.a.g.b.c;
import a.a.h.b.b;

import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.Skill;

public class GameMacroTextSource implements MacroTextSource {

	private static GameMacroTextSource instance;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static GameMacroTextSource instance() {
		if (instance == null) instance = new GameMacroTextSource();
		return instance;
	}
	
	public String getItemName(int id) {
		Item item = (Item) CGameData.instance().itemHashMap.get(id);
		return item != null ? item.name : "itemID" + id;
	}

	public String getMapName(int id) {
		// No lookup is made here, so a map name is always the tag plus the id; for example, id 7
		// gives "mapID7".
		return "mapID" + id;
	}

	public String getMissionName(int id) {
        a_2 mission = c.a(id);
		return mission != null ? mission.b() : "missionID" + id;
	}

	public String getMonsterName(int id) {
		a.a.h.a.a_2 monster = b.b(id);
		return monster != null ? monster.b() : "monsterID" + id;
	}

	public String getMyPlayerName() {
		CPlayer player = World.instance().myPlayer;
		// If the world has no local player yet, this returns a fixed message instead of a name.
		return player != null ? player.getName() : "myPlayer is null";
	}

	public String getNPCName(int id) {
		a.a.c.a.c npc = g.a(id);
		return npc != null ? npc.e : "npcID" + id;
	}

	public String getSkillName(int id) {
		Skill skill = (Skill) CGameData.instance().skillHashmap.get(id);
		return skill != null ? skill.name : "skillID" + id;
	}

}
