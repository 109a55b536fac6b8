/* Plain stand-in for the game engine: a mission definition of mission.dat. */
package a.a.g.a;

import a.a.c.a.Condition;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	public int id;
	public String title = "";
	public String desc = "";
	/** 0 main, 1 normal, 2 daily. */
	public byte type;
	/** 0 accept and submit, 1 completes at the reward NPC, 2 completes by itself. */
	public byte kind;
	public boolean repeatable;
	public int level;
	public Condition[] conditions;
	public int startMap;
	public int[] startNpcs = new int[0];
	public int rewardMap;
	public int[] rewardNpcs = new int[0];
	/** Four slots; unused slots are null. */
	public b[] targets = new b[4];
	public int money;
	public int reputation;
	public int exp;
	/** Reward items as {job (0 any), item id, count}. */
	public List<int[]> items = new ArrayList<int[]>();
	public short helperJoin;
	public short helperLeave;
	public String textCannotStart = "";
	public String textStart = "";
	public String textDoing = "";
	public String textDone = "";
	public String textElsewhere = "";

	public int a() {
		return id;
	}

	public void a(String title) {
		this.title = title;
	}

	/** True when the NPC gives the mission. */
	public boolean a(int npcID) {
		return contains(startNpcs, npcID);
	}

	public String b() {
		return title;
	}

	public void b(byte type) {
		this.type = type;
	}

	/** True when the mission is submitted at the NPC. */
	public boolean b(int npcID) {
		return contains(rewardNpcs, npcID);
	}

	public String c() {
		return desc;
	}

	/** Reward items for the job as {item id, count}. */
	public List<int[]> c(int job) {
		List<int[]> list = new ArrayList<int[]>();
		for (int[] item : items) {
			if (item[0] == 0 || item[0] == job) {
				list.add(new int[] { item[1], item[2] });
			}
		}
		return list;
	}

	public int d() {
		return rewardMap;
	}

	public void d(int id) {
		this.id = id;
	}

	public int e() {
		return startMap;
	}

	public boolean f() {
		return repeatable;
	}

	public int[] g() {
		return startNpcs;
	}

	public int h() {
		return startNpcs.length > 0 ? startNpcs[0] : 0;
	}

	public int[] i() {
		return rewardNpcs;
	}

	public int j() {
		return rewardNpcs.length > 0 ? rewardNpcs[0] : 0;
	}

	/** Target slot, or null. */
	public b j(int index) {
		return index >= 0 && index < targets.length ? targets[index] : null;
	}

	public String k() {
		return textCannotStart;
	}

	public String l() {
		return textStart;
	}

	public String m() {
		return textDoing;
	}

	public String n() {
		return textDone;
	}

	public String o() {
		return textElsewhere;
	}

	public int p() {
		return level;
	}

	public Condition[] q() {
		return conditions;
	}

	public b[] r() {
		return targets;
	}

	/** Number of targets. */
	public int s() {
		int count = 0;
		for (int i = 0; i < targets.length; i++) {
			if (targets[i] != null && targets[i].a != 0) {
				count++;
			}
		}
		return count;
	}

	public int t() {
		return money;
	}

	public int u() {
		return reputation;
	}

	public int v() {
		return exp;
	}

	public byte w() {
		return kind;
	}

	public byte x() {
		return type;
	}

	public short y() {
		return helperJoin;
	}

	public short z() {
		return helperLeave;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getNpcId() {
		return h();
	}

	private static boolean contains(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return true;
			}
		}
		return false;
	}
}
