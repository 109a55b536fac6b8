package empire.common.b.b;

/** The server answers removing an item formula. */
public class aq extends empire.common.b.Reply
{
	public short a()
	{
		return 40;
	}
}
