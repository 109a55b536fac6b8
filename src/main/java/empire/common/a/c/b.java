package empire.common.a.c;

/** The plan to attack a target with the weapon. */
public class b extends a_2
{
	/** The target's battle position. */
	public byte c;

	private b()
	{
	}

	public b(byte target)
	{
		super(ATTACK);
		c = target;
	}
}
