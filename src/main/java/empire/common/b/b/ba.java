package empire.common.b.b;

/** The server answers the world-buff shop: op d 1 with the buff shop e, 2 a buff bought. */
public class ba extends empire.common.b.Reply
{
	public byte d;
	public empire.common.data.at e;

	public short a()
	{
		return 24;
	}
}
