package empire.common.b.b;

/** The server answers a change of attribute points. */
public class a_2 extends empire.common.b.Reply
{
	public short a()
	{
		return 16;
	}
}
