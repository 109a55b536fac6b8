package empire.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The own player's data (model type 0): besides the model data, the bag, pets, missions, world
 * buffs, forge formulas, dungeons, skill shortcuts, looks, energy, pay totals and ladder counts.
 */
public class ai extends z
{
	/** Attribute numbers kept in fields too: battle pet and energy. */
	public static final int ATTR_BATTLE_PET = 82;
	public static final int ATTR_ENERGY = 93;

	/** The most pets the player may keep. */
	public int a;
	/** Skill shortcuts. */
	public g A;
	/** Accepted missions. */
	public List<am> C = new ArrayList<am>();
	/** World buffs. */
	public List<WorldBuff> E = new ArrayList<WorldBuff>();
	/** Id of the battle pet (attribute 82), 0 for none. */
	public int G;
	/** Pets by pet id. */
	public LinkedHashMap<Integer, ah> I = new LinkedHashMap<Integer, ah>();
	/** Money paid in all, and the total the next pay reward needs. */
	public int K;
	public int L;
	/** Ladder challenges made today, and the time of the last one. */
	public byte Q;
	public long R;
	/** Id of the next main mission. */
	public int t;
	/** Time (milliseconds) the energy next grows. */
	public long x;
	public c y = new c();
	public m icon = new m();
	/** Ids of the missions completed. */
	public List<Integer> completedMissions = new ArrayList<Integer>();
	/** Ids of the forge formulas learnt. */
	public List<Integer> formulas = new ArrayList<Integer>();
	/** The player's progress in the dungeons. */
	public List<aj> dungeons = new ArrayList<aj>();

	public ai()
	{
	}

	public ai(int id, String name)
	{
		super((byte) 0, id, name);
	}

	public void set(int attr, int value)
	{
		super.set(attr, value);
		if (attr == ATTR_BATTLE_PET)
			G = value;
	}

	/** The learnt skills in the order they were learnt. */
	public List<aa> ak()
	{
		return new ArrayList<aa>(aj().values());
	}

	/** The looks of the player. */
	public m am()
	{
		return icon;
	}

	/** Accepts the mission (replacing the accepted one with the same id). */
	public void a(am mission)
	{
		if (mission == null)
			return;
		k(mission.a);
		C.add(mission);
	}

	/** Drops the accepted mission. */
	public void k(int missionID)
	{
		for (int n = C.size() - 1; n >= 0; n--)
			if (C.get(n).a == missionID)
				C.remove(n);
	}

	/** The accepted mission with the id, or null. */
	public am l(int missionID)
	{
		for (am m : C)
			if (m.a == missionID)
				return m;
		return null;
	}

	/** Whether the mission is accepted. */
	public boolean i(int missionID)
	{
		return l(missionID) != null;
	}

	/** Whether the mission was completed. */
	public boolean j(int missionID)
	{
		return completedMissions.contains(Integer.valueOf(missionID));
	}

	/** Marks the mission completed or not completed. */
	public void a(int missionID, boolean completed)
	{
		completedMissions.remove(Integer.valueOf(missionID));
		if (completed)
			completedMissions.add(Integer.valueOf(missionID));
	}

	/** Adds the pet, or replaces the pet with the same id. */
	public void a(ah pet)
	{
		if (pet != null)
			I.put(pet.c, pet);
	}

	/** Releases the pet. */
	public void n(int petID)
	{
		I.remove(petID);
	}

	/** The battle pet, or null. */
	public ah an()
	{
		return I.get(G);
	}

	public void a(WorldBuff buff)
	{
		if (buff != null)
			E.add(buff);
	}

	/** Removes the world buffs with the id. */
	public void g(int buffID)
	{
		for (int n = E.size() - 1; n >= 0; n--)
			if (E.get(n).id == buffID)
				E.remove(n);
	}

	/** The world buff with the id, or null. */
	public WorldBuff h(int buffID)
	{
		for (WorldBuff b : E)
			if (b.id == buffID)
				return b;
		return null;
	}

	/** The number of world buffs. */
	public int al()
	{
		return E.size();
	}

	/** Learns the forge formula. */
	public void o(int formulaID)
	{
		if (!formulas.contains(Integer.valueOf(formulaID)))
			formulas.add(Integer.valueOf(formulaID));
	}

	/** Forgets the forge formula. */
	public void p(int formulaID)
	{
		formulas.remove(Integer.valueOf(formulaID));
	}

	/** The ids of the forge formulas learnt. */
	public List<Integer> ao()
	{
		return formulas;
	}

	/** Sets the player's progress in a dungeon. */
	public void a(aj dungeon)
	{
		if (dungeon == null)
			return;
		for (int n = dungeons.size() - 1; n >= 0; n--)
			if (dungeons.get(n).a == dungeon.a)
				dungeons.remove(n);
		dungeons.add(dungeon);
	}

	/** The player's progress in the dungeon, or null. */
	public aj m(int dungeonID)
	{
		for (aj d : dungeons)
			if (d.a == dungeonID)
				return d;
		return null;
	}

	/** Energy (attribute 93). */
	public int ap()
	{
		return c(ATTR_ENERGY);
	}

	public int getEnergy()
	{
		return ap();
	}

	/** Milliseconds until the energy next grows. */
	public long aq()
	{
		return Math.max(0L, x - System.currentTimeMillis());
	}

	public long getEnergyTime()
	{
		return aq();
	}
}
