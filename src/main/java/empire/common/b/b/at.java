package empire.common.b.b;

/** The server answers resetting the map. */
public class at extends empire.common.b.Reply
{
	public short a()
	{
		return 46;
	}
}
