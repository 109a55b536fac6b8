package empire.common.b.b;

import java.util.List;

/** The server answers login or pay reward operation d: e whether the reward icon stays shown, f the reward items. */
public class ae extends empire.common.b.Reply
{
	public byte d;
	public boolean e;
	public List<empire.common.data.Item> f;

	public short a()
	{
		return 47;
	}
}
