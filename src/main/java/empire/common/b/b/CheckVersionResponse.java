package empire.common.b.b;

/** The server tells whether the client is current: d 1 latest, 2 must update, 3 may update. */
public class CheckVersionResponse extends empire.common.b.Reply
{
	public byte d;

	public short a()
	{
		return 29;
	}
}
