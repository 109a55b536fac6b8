package empire.common.a.c;

/** The plan to cast a skill on a target. */
public class g extends a_2
{
	/** The target's battle position. */
	public byte c;
	public int d;

	private g()
	{
	}

	public g(byte target, int skillId)
	{
		super(SKILL);
		c = target;
		d = skillId;
	}
}
