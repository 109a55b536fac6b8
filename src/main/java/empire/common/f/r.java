package empire.common.f;

/** Asks the server for a dungeon's reward, to reset a dungeon, or to buy dungeon energy. */
public class r extends a_2
{
	public static final byte REWARD = 1;
	public static final byte RESET = 2;
	public static final byte BUY_ENERGY = 3;

	public byte op;
	public int dungeonId;

	private r()
	{
	}

	public r(byte op, int dungeonId)
	{
		this.op = op;
		this.dungeonId = dungeonId;
	}

	public static r b()
	{
		return new r(BUY_ENERGY, 0);
	}
}
