package empire.common.f;

/** Asks the server to start a battle: against a player by force, or against monsters. */
public class f extends a_2
{
	public static final byte FORCE_PK = 1;
	public static final byte MONSTER = 2;

	public byte op;
	/** FORCE_PK: the player attacked; MONSTER: the monster. */
	public int target;
	/** MONSTER: how many. */
	public short num;

	private f()
	{
	}

	public static f a(int playerId)
	{
		f m = new f();
		m.op = FORCE_PK;
		m.target = playerId;
		return m;
	}

	public static f a(int monsterId, short num)
	{
		f m = new f();
		m.op = MONSTER;
		m.target = monsterId;
		m.num = num;
		return m;
	}
}
