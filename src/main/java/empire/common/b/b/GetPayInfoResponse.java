package empire.common.b.b;

import java.util.List;

/** The server sends the pay items d, recharges and exchanges. */
public class GetPayInfoResponse extends empire.common.b.Reply
{
	public List<empire.common.data.ag> d;

	public short a()
	{
		return 48;
	}
}
