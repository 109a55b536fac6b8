package empire.common.b.b;

/** The server answers setting automatic skills. */
public class av extends empire.common.b.Reply
{
	public short a()
	{
		return 28;
	}
}
