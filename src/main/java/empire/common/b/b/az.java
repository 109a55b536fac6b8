package empire.common.b.b;

import java.util.List;

/** The server answers trade-house operation d on good e; ops 13 and 14 come with the goods f_3. */
public class az extends empire.common.b.Reply
{
	public byte d;
	public int e;
	public List<empire.common.data.ay> f_3;

	public short a()
	{
		return 42;
	}
}
