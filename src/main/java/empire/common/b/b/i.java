package empire.common.b.b;

/** The server sends the notice text c. */
public class i extends empire.common.b.Reply
{
	public short a()
	{
		return 45;
	}
}
