package empire.common.b.b;

/** The server answers pet operation d on pet e. */
public class an extends empire.common.b.Reply
{
	public byte d;
	public int e;

	public short a()
	{
		return 36;
	}
}
