package empire.common.b.b;

/** The server sends shop d with its goods. */
public class h extends empire.common.b.Reply
{
	public empire.common.data.at d;

	public short a()
	{
		return 10;
	}
}
