package empire.common.b.a;

import java.util.List;

/** The server sends battle round b with its animations c. */
public class f extends empire.common.b.a_2
{
	public byte b;
	public List<empire.common.a.a.a_2> c;

	public short a()
	{
		return 109;
	}
}
