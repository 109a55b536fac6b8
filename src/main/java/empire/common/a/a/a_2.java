package empire.common.a.a;

/** One entry of a round's animation: a plan carried out (c) or its effect on a fighter (b). */
public abstract class a_2
{
	/** The battle position concerned: the plan's target, or the fighter affected. */
	public byte a;
	/** A message shown as a toast when the entry plays, or null. */
	public String b;

	protected a_2()
	{
	}
}
