package empire.common.b.a;

/** The server changes the player's relations: op b 1 adds relation d, 2 removes relation c. */
public class z extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public empire.common.data.ao d;

	public short a()
	{
		return 128;
	}
}
