package empire.common.b.b;

/** The server answers exchanging money. */
public class ExchangeMoneyResponse extends empire.common.b.Reply
{
	public short a()
	{
		return 50;
	}
}
