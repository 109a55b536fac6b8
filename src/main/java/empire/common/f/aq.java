package empire.common.f;

/** Asks the server for the relations (friends, enemies, black list), or to add or remove one. */
public class aq extends a_2
{
	public static final byte ADD = 1;
	public static final byte REMOVE = 2;
	public static final byte BROWSE = 3;

	public byte op;
	/** ADD: the kind of relation. */
	public byte type;
	public int playerId;

	private aq()
	{
	}

	private aq(byte op)
	{
		this.op = op;
	}

	public static aq a(byte type, int playerId)
	{
		aq m = new aq(ADD);
		m.type = type;
		m.playerId = playerId;
		return m;
	}

	public static aq a(int playerId)
	{
		aq m = new aq(REMOVE);
		m.playerId = playerId;
		return m;
	}

	public static aq b()
	{
		return new aq(BROWSE);
	}
}
