package empire.common.b.b;

import java.util.List;

/** The server sends the route to a map on another map: the maps d, from the current map to the target. */
public class FindPathResponse extends empire.common.b.Reply
{
	public List<Integer> d;

	public short a()
	{
		return 23;
	}
}
