package empire.common.b.a;

import java.util.List;

/** The server sends the next group of battle models b. */
public class g extends empire.common.b.a_2
{
	public List<empire.common.data.e> b;

	public short a()
	{
		return 117;
	}
}
