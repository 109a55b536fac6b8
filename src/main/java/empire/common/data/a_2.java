package empire.common.data;

/**
 * An activity on the schedule: name, line of extra information, level (h), kind (b: 0 reached by
 * walking to an NPC, 1 an exchange code), description (e), and the map and NPC it is at (f, g).
 * level repeats h under the name the activity menu reads.
 */
public class a_2
{
	public String name;
	public String subInfo;
	public byte b;
	public String e;
	public int f;
	public int g;
	public int h;
	public transient int level;

	private a_2()
	{
	}

	public a_2(String name, String subInfo, int level, byte kind, String info, int mapID, int npcID)
	{
		this.name = name;
		this.subInfo = subInfo;
		h = this.level = level;
		b = kind;
		e = info;
		f = mapID;
		g = npcID;
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		level = h;
	}
}
