package empire.common.b.b;

/** The server answers dismissing a soldier. */
public class ar extends empire.common.b.Reply
{
	public short a()
	{
		return 35;
	}
}
