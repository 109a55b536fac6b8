package empire.common.b.b;

/** The server answers a logout. */
public class ah extends empire.common.b.Reply
{
	public short a()
	{
		return 5;
	}
}
