package empire.common.b.a;

/** The server changes the player's mission c: op b 1 accepts mission f, 2 deletes, 4 adds d_3 to target e, 5 sets target e to d_3, 6 makes it the next main mission, 7 resets it. */
public class u extends empire.common.b.a_2
{
	public byte b;
	public int c;
	public int d_3;
	public int e;
	public empire.common.data.am f;

	public short a()
	{
		return 116;
	}
}
