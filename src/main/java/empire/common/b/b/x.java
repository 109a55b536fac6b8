package empire.common.b.b;

/** The server sends a pet's details d. */
public class x extends empire.common.b.Reply
{
	public empire.common.data.ah d;

	public short a()
	{
		return 43;
	}
}
