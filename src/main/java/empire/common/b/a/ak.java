package empire.common.b.a;

/** The server changes the player's world buffs: op b 1 adds buff e, 2 removes buff c, 3 sets buff c's count to d. */
public class ak extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public int d;
	public empire.common.data.WorldBuff e;

	public short a()
	{
		return 114;
	}
}
