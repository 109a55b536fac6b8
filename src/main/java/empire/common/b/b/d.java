package empire.common.b.b;

/** The server sets battle settings e for the player (d 1) or its pet f (d 2). */
public class d extends empire.common.b.Reply
{
	public byte d;
	public empire.common.data.g e;
	public int f;

	public short a()
	{
		return 12;
	}
}
