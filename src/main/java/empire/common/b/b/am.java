package empire.common.b.b;

/** The server answers a PK request. */
public class am extends empire.common.b.Reply
{
	public short a()
	{
		return 20;
	}
}
