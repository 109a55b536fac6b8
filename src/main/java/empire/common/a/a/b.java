package empire.common.a.a;

/** How a fighter's value changes in a round, and the effects shown with it. */
public class b extends a_2
{
	public static final int TEXT_MISS = 1;
	public static final int TEXT_CRITICAL = 2;
	public static final int HP = 16;
	public static final int MP = 17;

	/** The text shown: TEXT_MISS, TEXT_CRITICAL or 0. */
	public int c;
	/** The value that changes: HP, MP or another attribute id. */
	public int d;
	/** The change (negative for damage). */
	public int e;
	/** The skill sprite shown on the fighter for a plan's hit. */
	public int f;
	/** An effect sprite shown on the fighter, 0 for none. */
	public int g;

	public b()
	{
	}
}
