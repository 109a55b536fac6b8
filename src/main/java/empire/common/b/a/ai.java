package empire.common.b.a;

/** The server sets the player's energy b, counted at time c. */
public class ai extends empire.common.b.a_2
{
	public int b;
	public long c;

	public short a()
	{
		return 133;
	}
}
