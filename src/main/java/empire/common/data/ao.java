package empire.common.data;

/**
 * A player in one of the relation lists: the relation (a: 1 friend, 2 enemy, 3 black list), the
 * player's id (b_3), name (c), job and level, whether the player is online (g) and, for a friend,
 * whether the friendship goes both ways (type 1) or only from the other side (type 0). name and
 * highlighted repeat c and g under the names the relation menus read.
 */
public class ao
{
	public byte a;
	public int b_3;
	public String c;
	public transient String name;
	public byte job;
	public int level;
	public boolean g;
	public transient boolean highlighted;
	public byte type;

	private ao()
	{
	}

	public ao(byte relation, int playerID, String name, byte job, int level, boolean online, byte type)
	{
		a = relation;
		b_3 = playerID;
		c = this.name = name;
		this.job = job;
		this.level = level;
		g = highlighted = online;
		this.type = type;
	}

	public boolean isFriend()
	{
		return a == 1;
	}

	public boolean isEnemy()
	{
		return a == 2;
	}

	public boolean isBlack()
	{
		return a == 3;
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		name = c;
		highlighted = g;
	}
}
