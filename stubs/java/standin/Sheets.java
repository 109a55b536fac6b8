/* Plain stand-in for the game's servers: the game data sheets the server reads (items, skills, forge formulas, pet models, world buffs, dungeons, missions, monster groups, NPC places). */
package standin;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import empire.common.data.Dungeon;
import empire.common.data.DungeonLevel;
import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.PetModel;
import empire.common.data.Skill;
import empire.common.data.WorldBuff;

public class Sheets {
	/** A mission of map/event/mission.dat. */
	public static class Mission {
		public int id, type, kind, money, reputation, exp;
		public String title;
		public List<int[]> targets = new ArrayList<int[]>(); // {type, id, count, map, npc}
		public List<int[]> items = new ArrayList<int[]>(); // {job, item id, count}
		public List<int[]> conditions = new ArrayList<int[]>(); // {type, compare, value}
	}

	/** A monster of map/event/monster.dat. */
	public static class Monster {
		public int id, sprite, level, exp;
		public String name;
	}

	public final Map<Integer, Item> items = new LinkedHashMap<Integer, Item>();
	public final Map<Integer, Skill> skills = new LinkedHashMap<Integer, Skill>(); // key id * 100 + level
	public final Map<Integer, ItemFormula> formulas = new LinkedHashMap<Integer, ItemFormula>();
	public final Map<Integer, PetModel> petModels = new LinkedHashMap<Integer, PetModel>();
	public final Map<Integer, WorldBuff> buffs = new LinkedHashMap<Integer, WorldBuff>();
	public final Map<Integer, Dungeon> dungeons = new LinkedHashMap<Integer, Dungeon>();
	public final List<DungeonLevel> dungeonLevels = new ArrayList<DungeonLevel>();
	public final Map<Integer, Mission> missions = new LinkedHashMap<Integer, Mission>();
	public final Map<Integer, Monster> monsters = new LinkedHashMap<Integer, Monster>();
	public final Map<Integer, int[]> groups = new LinkedHashMap<Integer, int[]>();
	/** NPC id -> {map id, x, y}. */
	public final Map<Integer, int[]> npcPlaces = new LinkedHashMap<Integer, int[]>();
	/** NPC names. */
	public final Map<Integer, String> npcNames = new LinkedHashMap<Integer, String>();
	/** Jumps: {npc id, to map, x, y}. */
	public final List<int[]> jumps = new ArrayList<int[]>();
	/** Arrival cells of the maps (mapArea.dat): map id -> {x, y}. */
	public final Map<Integer, int[]> arrivals = new LinkedHashMap<Integer, int[]>();
	/** Fight rules of the maps (the map files' fight=, as empire.common.data.u.c): map id -> rule. */
	public final Map<Integer, Integer> fightRules = new LinkedHashMap<Integer, Integer>();

	private final File base;

	public Sheets(File assets) {
		base = assets;
		for (Object o : rows("table/item.dat", Item.class))
			items.put(((Item) o).id, (Item) o);
		for (Object o : rows("table/skill.dat", Skill.class))
			skills.put(((Skill) o).id * 100 + ((Skill) o).level, (Skill) o);
		for (Object o : rows("table/item_formula.dat", ItemFormula.class))
			formulas.put(((ItemFormula) o).id, (ItemFormula) o);
		for (Object o : rows("table/pet_model.dat", PetModel.class))
			petModels.put(((PetModel) o).id, (PetModel) o);
		for (Object o : rows("table/world_buff.dat", WorldBuff.class))
			buffs.put(((WorldBuff) o).id, (WorldBuff) o);
		for (Object o : rows("table/dungeon.dat", Dungeon.class))
			dungeons.put(((Dungeon) o).id, (Dungeon) o);
		for (Object o : rows("table/dungeon_level.dat", DungeonLevel.class))
			dungeonLevels.add((DungeonLevel) o);
		readEvents();
	}

	/** The rows of a sheet as records, read with the shared sheet reader. */
	private List<Object> rows(String path, Class<?> type) {
		List<Object> list = new ArrayList<Object>();
		File f = new File(base, path);
		if (!f.isFile())
			return list;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			try {
				List sheets = empire.b.b.a(in);
				String[] columns = empire.b.b.a(sheets);
				if (columns == null)
					return list;
				for (Object row : ((empire.b.d) sheets.get(0)).b) {
					Object o = empire.b.b.a(type, columns, (String[]) row);
					if (o != null)
						list.add(o);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** The tab-separated lines of an engine data file, comments left out. */
	private List<String[]> lines(String path) {
		List<String[]> list = new ArrayList<String[]>();
		File f = new File(base, path);
		if (!f.isFile())
			return list;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
			try {
				for (String line; (line = in.readLine()) != null;) {
					if (line.trim().length() == 0 || line.startsWith("#"))
						continue;
					list.add(line.split("\t", -1));
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** "a:b:c;d:e:f" as int arrays; "-" is none. */
	private static List<int[]> groupsOf(String s) {
		List<int[]> list = new ArrayList<int[]>();
		if (s == null || s.trim().length() == 0 || s.trim().equals("-"))
			return list;
		for (String part : s.split(";")) {
			String[] cells = part.split(":");
			int[] v = new int[cells.length];
			for (int i = 0; i < cells.length; i++)
				v[i] = num(cells[i]);
			list.add(v);
		}
		return list;
	}

	private void readEvents() {
		for (String[] c : lines("map/event/mission.dat")) {
			if (c.length < 18)
				continue;
			Mission m = new Mission();
			m.id = num(c[0]);
			m.type = num(c[1]);
			m.kind = num(c[2]);
			m.conditions = groupsOf(c[5]);
			m.title = c[6];
			m.targets = groupsOf(c[12]);
			m.money = num(c[13]);
			m.reputation = num(c[14]);
			m.exp = num(c[15]);
			m.items = groupsOf(c[16]);
			missions.put(m.id, m);
		}
		for (String[] c : lines("map/event/monster.dat")) {
			if (c[0].equals("M") && c.length >= 5) {
				Monster m = new Monster();
				m.id = num(c[1]);
				m.name = c[2];
				m.sprite = num(c[3]);
				m.level = num(c[4]);
				m.exp = c.length > 5 ? num(c[5]) : m.level * 20;
				monsters.put(m.id, m);
			} else if (c[0].equals("G") && c.length >= 3) {
				String[] ids = c[2].split(",");
				int[] g = new int[ids.length];
				for (int i = 0; i < ids.length; i++)
					g[i] = num(ids[i]);
				groups.put(num(c[1]), g);
			}
		}
		for (String[] c : lines("map/event/npc.dat")) {
			if (c[0].equals("N") && c.length >= 3)
				npcNames.put(num(c[1]), c[2]);
			else if (c[0].equals("E") && c.length >= 11 && num(c[4]) == 6)
				jumps.add(new int[] { num(c[1]), num(c[7]), num(c[8]), num(c[9]) });
		}
		for (String[] c : lines("map/event/mapArea.dat"))
			if (c.length >= 6)
				arrivals.put(num(c[0]), new int[] { num(c[4]), num(c[5]) });
		File[] maps = new File(base, "map").listFiles();
		if (maps == null)
			return;
		for (File f : maps) {
			if (!f.getName().endsWith(".map"))
				continue;
			int map = num(f.getName().substring(0, f.getName().length() - 4));
			for (String[] c : lines("map/" + f.getName())) {
				if (c[0].startsWith("fight="))
					fightRules.put(map, num(c[0].substring(6)));
				if (!c[0].startsWith("npc="))
					continue;
				String[] v = c[0].substring(4).split(",");
				if (v.length >= 3)
					npcPlaces.put(num(v[0]), new int[] { map, num(v[1]), num(v[2]) });
			}
		}
	}

	public Item item(int id) {
		return items.get(id);
	}

	public Skill skill(int id, int level) {
		return skills.get(id * 100 + level);
	}

	/** The skills of a job, level 1, in sheet order. */
	public List<Skill> jobSkills(int job) {
		List<Skill> list = new ArrayList<Skill>();
		for (Skill s : skills.values())
			if (s.job == job && s.level == 1)
				list.add(s);
		return list;
	}

	/** The boss group of a dungeon level, 0 when unknown. */
	public int bossGroup(int dungeon, int level) {
		for (DungeonLevel l : dungeonLevels)
			if (l.dungeonId == dungeon && l.level == level)
				return l.bossGroup;
		return 0;
	}
}
