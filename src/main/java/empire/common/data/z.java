package empire.common.data;

import empire.common.b_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of a model in the world or in battle: its id, name and type, numbered attributes
 * (1 level, 2 and 3 experience and experience to the next level, 4 sex, 5 job, 7 to 9 money,
 * 11 and 12 grid cell, 16 to 19 HP, MP and their maximums, 26 to 57 fighting values, 63 status,
 * 82 battle pet, 93 energy, ...), learnt skills, automatic battle skills, team, map and helpers.
 * Model types: 0 own player, 1 NPC, 2 pet, 3 other player, 4 helper.
 * <p>
 * id, name, autoSkills and helpers repeat c, e, n and p under the names the client model reads;
 * the class keeps each pair equal.
 */
public class z
{
	public static final int ATTR_COUNT = 100;
	/** Automatic battle skills a model has. */
	public static final int AUTO_SKILL_COUNT = 4;

	/** Model id. */
	public int c;
	public transient int id;
	/** Name. */
	public String e;
	public transient String name;
	public byte type;
	/** Skill ids of the automatic battle skills, in order. */
	public int[] n = new int[AUTO_SKILL_COUNT];
	public transient int[] autoSkills = n;
	/** Helpers (i) fighting for the model. */
	public List<i> p = new ArrayList<i>();
	public transient List<i> helpers = p;

	private int[] attributes = new int[ATTR_COUNT];
	private int teamID;
	private long mapID;
	private LinkedHashMap<Integer, aa> skills = new LinkedHashMap<Integer, aa>();

	public z()
	{
	}

	public z(byte type, int id, String name)
	{
		this.type = type;
		setId(id);
		setName(name);
	}

	void setId(int id)
	{
		c = this.id = id;
	}

	void setName(String name)
	{
		e = this.name = name;
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		id = c;
		name = e;
		autoSkills = n;
		helpers = p;
	}

	/** The attribute's value; 0 for an unknown attribute. */
	public int c(int attr)
	{
		return attr >= 0 && attr < ATTR_COUNT ? attributes[attr] : 0;
	}

	public int get(int attr)
	{
		return c(attr);
	}

	public int getValue(int attr)
	{
		return c(attr);
	}

	/** The value of a power that raises an attribute (power ids below 100 are attribute numbers). */
	public int getPowerValue(short power)
	{
		return c(power);
	}

	public void set(int attr, int value)
	{
		if (attr >= 0 && attr < ATTR_COUNT)
			attributes[attr] = value;
	}

	public void b(int attr, int value)
	{
		set(attr, value);
	}

	/** Adds to the attribute. */
	public void a(int attr, int value)
	{
		add(attr, value);
	}

	/** Adds to the attribute and returns its new value. */
	public int add(int attr, int value)
	{
		set(attr, c(attr) + value);
		return c(attr);
	}

	/** Team id, 0 or less for none. */
	public int Z()
	{
		return teamID;
	}

	public int getTeamID()
	{
		return teamID;
	}

	public void setTeamID(int teamID)
	{
		this.teamID = teamID;
	}

	/** The full id of the map the model is on (see u). */
	public long ai()
	{
		return mapID;
	}

	public long getFullMapID()
	{
		return mapID;
	}

	public void b(long mapID)
	{
		this.mapID = mapID;
	}

	/** The learnt skills by skill id. */
	public Map<Integer, aa> aj()
	{
		return skills;
	}

	/** The learnt skill with the id, or null. */
	public aa d(int skillID)
	{
		return skills.get(skillID);
	}

	/** The game data of the learnt skill with the id, at its level, or null. */
	public Skill e(int skillID)
	{
		aa skill = d(skillID);
		return skill == null || b_2.getInstance() == null ? null : b_2.getInstance().getSkill(skill.a, skill.b);
	}

	public Skill getSkill(int skillID)
	{
		return e(skillID);
	}

	/** Learns the skill, or sets the level of a learnt one. */
	public void a(aa skill)
	{
		if (skill != null)
			skills.put(skill.a, skill);
	}

	/** Forgets the skill. */
	public void f(int skillID)
	{
		skills.remove(skillID);
	}

	/** Sets the automatic battle skill at the position. */
	public void a(byte pos, int skillID)
	{
		if (pos >= 0 && pos < n.length)
			n[pos] = skillID;
	}

	public void setAutoSkill(byte pos, int skillID)
	{
		a(pos, skillID);
	}

	/** Dismisses the helper with the id. */
	public void a(int helperID)
	{
		for (int k = p.size() - 1; k >= 0; k--)
			if (p.get(k) != null && p.get(k).c == helperID)
				p.remove(k);
	}
}
