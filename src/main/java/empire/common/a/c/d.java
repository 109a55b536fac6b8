package empire.common.a.c;

/** The plan to defend this round. */
public class d extends a_2
{
	public d()
	{
		super(DEFEND);
	}
}
