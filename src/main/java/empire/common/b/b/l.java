package empire.common.b.b;

/** The server answers buying from a shop. */
public class l extends empire.common.b.Reply
{
	public short a()
	{
		return 18;
	}
}
