package empire.common.b.b;

import java.util.List;

/** The server sends the list of game regions d. */
public class GetRegionListResponse extends empire.common.b.Reply
{
	public List<empire.common.data.aq> d;

	public short a()
	{
		return 1;
	}
}
