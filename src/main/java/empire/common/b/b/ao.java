package empire.common.b.b;

/** The server answers a revive. */
public class ao extends empire.common.b.Reply
{
	public short a()
	{
		return 22;
	}
}
