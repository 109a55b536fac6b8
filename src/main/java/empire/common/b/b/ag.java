package empire.common.b.b;

import java.util.List;

/** The server answers login reward operation d (1 browse, 2 take) with the rewards e. */
public class ag extends empire.common.b.Reply
{
	public byte d;
	public List<empire.common.data.r> e;

	public short a()
	{
		return 52;
	}
}
