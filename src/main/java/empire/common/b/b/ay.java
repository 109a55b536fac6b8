package empire.common.b.b;

/** The server answers a team request. */
public class ay extends empire.common.b.Reply
{
	public short a()
	{
		return 19;
	}
}
