package empire.common.b.b;

/** The server answers a battle start. */
public class e extends empire.common.b.Reply
{
	public short a()
	{
		return 13;
	}
}
