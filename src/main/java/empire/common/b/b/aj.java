package empire.common.b.b;

/** The server answers making an item. */
public class aj extends empire.common.b.Reply
{
	public short a()
	{
		return 39;
	}
}
