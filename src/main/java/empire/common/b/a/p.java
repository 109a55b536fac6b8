package empire.common.b.a;

/** The server sets the player's ladder state: op b 1 the challenge wait time c, 2 the challenge count d. */
public class p extends empire.common.b.a_2
{
	public byte b;
	public long c;
	public byte d;

	public short a()
	{
		return 138;
	}
}
