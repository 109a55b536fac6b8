/* Plain stand-in for the game engine: the mission definitions, read from mission.dat. */
package a.a.g.b;

import a.a.c.a.Condition;
import a.a.c.b.Sheet;
import a.a.g.a.MissionInfo;
import a.a.g.a.a_2;
import a.a.g.a.b;

import android.util.SparseArray;

import java.io.IOException;

public class c {

	private static final SparseArray<a_2> missions = new SparseArray<a_2>();

	/**
	 * Reads mission.dat, one mission a line: id, type, kind, repeatable, level, conditions, title,
	 * description, start map, start NPCs, reward map, reward NPCs, targets, money, reputation, exp,
	 * reward items, helper joins, helper leaves, then the texts for cannot start, start, doing, done
	 * and elsewhere.
	 */
	public static void a(String path) throws IOException {
		for (String[] v : Sheet.read(path)) {
			MissionInfo m = new MissionInfo();
			m.id = Integer.parseInt(v[0]);
			m.type = Byte.parseByte(v[1]);
			m.kind = Byte.parseByte(v[2]);
			m.repeatable = "1".equals(v[3]);
			m.level = Integer.parseInt(v[4]);
			m.conditions = Condition.parse(v[5]);
			m.title = v[6];
			m.desc = v[7];
			m.startMap = Integer.parseInt(v[8]);
			m.startNpcs = ints(v[9]);
			m.rewardMap = Integer.parseInt(v[10]);
			m.rewardNpcs = ints(v[11]);
			if (!"-".equals(v[12])) {
				String[] targets = v[12].split(";");
				for (int i = 0; i < targets.length && i < 4; i++) {
					int[] t = ints(targets[i].replace(':', ','));
					b target = new b();
					target.a = t[0];
					target.b = t[1];
					target.c = t[2];
					target.d = t[3];
					target.e = t[4];
					m.targets[i] = target;
				}
			}
			m.money = Integer.parseInt(v[13]);
			m.reputation = Integer.parseInt(v[14]);
			m.exp = Integer.parseInt(v[15]);
			if (!"-".equals(v[16])) {
				for (String item : v[16].split(";")) {
					m.items.add(ints(item.replace(':', ',')));
				}
			}
			m.helperJoin = Short.parseShort(v[17]);
			m.helperLeave = Short.parseShort(v[18]);
			m.textCannotStart = v[19];
			m.textStart = v[20];
			m.textDoing = v[21];
			m.textDone = v[22];
			m.textElsewhere = v[23];
			missions.put(m.id, m);
		}
	}

	/** The mission, or null. */
	public static a_2 a(int missionID) {
		return missions.get(missionID);
	}

	/** All missions by id. */
	public static SparseArray a() {
		return missions;
	}

	/** "1,2,3" as numbers; "-" is none. */
	private static int[] ints(String s) {
		if ("-".equals(s) || s.length() == 0) {
			return new int[0];
		}
		String[] parts = s.split(",");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Integer.parseInt(parts[i].trim());
		}
		return values;
	}
}
