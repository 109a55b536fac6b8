package empire.common.a.c;

/** The plan to escape from the battle. */
public class e extends a_2
{
	public e()
	{
		super(ESCAPE);
	}
}
