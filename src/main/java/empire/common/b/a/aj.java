package empire.common.b.a;

/** The server sends the player's dungeon progress b. */
public class aj extends empire.common.b.a_2
{
	public empire.common.data.aj b;

	public short a()
	{
		return 121;
	}
}
