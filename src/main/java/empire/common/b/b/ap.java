package empire.common.b.b;

import java.util.List;

/** The server answers relation operation d; op 3 comes with all relations e. */
public class ap extends empire.common.b.Reply
{
	public byte d;
	public List<empire.common.data.ao> e;

	public short a()
	{
		return 21;
	}
}
