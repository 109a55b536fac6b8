package empire.common.b.a;

/** The server hides NPC b on the current map. */
public class t extends empire.common.b.a_2
{
	public short b;

	public short a()
	{
		return 134;
	}
}
