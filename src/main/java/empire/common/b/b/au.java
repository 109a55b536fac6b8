package empire.common.b.b;

/** The server answers selling an item. */
public class au extends empire.common.b.Reply
{
	public short a()
	{
		return 30;
	}
}
