package empire.common.b.b;

import java.util.List;

/** The server sends the activity list d. */
public class g extends empire.common.b.Reply
{
	public List<empire.common.data.a_2> d;

	public short a()
	{
		return 31;
	}
}
