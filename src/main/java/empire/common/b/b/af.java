package empire.common.b.b;

import java.util.List;

/** The region server has logged the account in: session d, game servers e, the account's players f_3. */
public class af extends empire.common.b.Reply
{
	public LoginSession d;
	public List<empire.common.data.as> e;
	public List<empire.common.data.ai> f_3;

	public short a()
	{
		return 2;
	}
}
