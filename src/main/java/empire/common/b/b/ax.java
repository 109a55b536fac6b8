package empire.common.b.b;

/** The server answers a sync with its time d. */
public class ax extends empire.common.b.Reply
{
	public int d;

	public short a()
	{
		return 17;
	}
}
