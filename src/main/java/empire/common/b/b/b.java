package empire.common.b.b;

/** The server answers bag operation d. */
public class b extends empire.common.b.Reply
{
	public byte d;

	public short a()
	{
		return 7;
	}
}
