package empire.common.b.b;

/** The server has made a pay order: pay code d and order id e for the pay service. */
public class o extends empire.common.b.Reply
{
	public String d;
	public String e;

	public short a()
	{
		return 49;
	}
}
