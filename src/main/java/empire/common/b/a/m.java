package empire.common.b.a;

/** The server changes model c's helpers: op b 1 (the player) or 2 (a map player) adds helper d, 3 removes helper e. */
public class m extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public empire.common.data.i d;
	public int e;

	public short a()
	{
		return 118;
	}
}
