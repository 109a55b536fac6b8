package empire.common.f;

/** Asks the server about the ladder: a challenge, the own standing, more tries, the ranking, the records. */
public class ac extends a_2
{
	public static final byte PK = 1;
	public static final byte INFO = 2;
	public static final byte BUY_TIME = 3;
	public static final byte RANK = 4;
	public static final byte RECORDS = 5;

	public byte op;
	/** PK: the rank challenged. */
	public short rank;
	/** PK: the player's automatic skills. */
	public int[] skills;
	/** PK: the pet's automatic skills. */
	public int[] pets;

	private ac()
	{
	}

	private ac(byte op)
	{
		this.op = op;
	}

	/** Challenge the player at a rank. */
	public static ac a(short rank, int[] skills, int[] pets)
	{
		ac m = new ac(PK);
		m.rank = rank;
		m.skills = skills;
		m.pets = pets;
		return m;
	}

	/** The own ladder standing. */
	public static ac b()
	{
		return new ac(INFO);
	}

	/** Buy more challenges. */
	public static ac c()
	{
		return new ac(BUY_TIME);
	}

	/** The ranking. */
	public static ac d()
	{
		return new ac(RANK);
	}

	/** The records of past ladder battles. */
	public static ac e()
	{
		return new ac(RECORDS);
	}
}
