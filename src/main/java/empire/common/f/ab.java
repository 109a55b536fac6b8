package empire.common.f;

/** Asks the server to move the character to another map, a dungeon or a friend. */
public class ab extends a_2
{
	public static final byte MAP = 0;
	public static final byte DUNGEON_IN = 1;
	public static final byte DUNGEON_OUT = 2;
	public static final byte FRIEND = 3;
	public static final byte TRANSPORT = 4;

	/** The kind of jump, one of the constants above. */
	public byte op;
	/** The target map, or the friend's player id for FRIEND. */
	public int target;
	public byte x;
	public byte y;

	private ab()
	{
	}

	public ab(byte op, int target, byte x, byte y)
	{
		this.op = op;
		this.target = target;
		this.x = x;
		this.y = y;
	}

	/** Jump to where a friend is. */
	public static ab a(int friendId)
	{
		return new ab(FRIEND, friendId, (byte) 0, (byte) 0);
	}
}
