package empire.common.b.a;

/** The server confirms it has taken a battle plan. */
public class h extends empire.common.b.a_2
{
	public short a()
	{
		return 115;
	}
}
