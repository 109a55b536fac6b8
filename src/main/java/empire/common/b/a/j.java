package empire.common.b.a;

/** The server starts a battle with the battle data b. */
public class j extends empire.common.b.a_2
{
	public empire.common.a.a_2 b;

	public short a()
	{
		return 108;
	}
}
