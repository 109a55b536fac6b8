package empire.common.a.c;

/** A battle plan: its type and the position of the actor that carries it out. */
public abstract class a_2 extends PlanBase
{
	public static final byte ATTACK = 0;
	public static final byte SKILL = 1;
	public static final byte ITEM = 2;
	public static final byte DEFEND = 3;
	public static final byte ESCAPE = 4;
	public static final byte CATCH_PET = 5;

	/** The plan type, one of the constants above. */
	public byte a;
	/** The actor's battle position. */
	public byte b;

	protected a_2()
	{
	}

	protected a_2(byte type)
	{
		a = type;
	}
}
