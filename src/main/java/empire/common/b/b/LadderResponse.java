package empire.common.b.b;

import java.util.List;

/** The server answers ladder operation d: 1 a challenge fought (battle g, reward h), 2 the own standing (rivals e, last battle f), 3 more tries bought, 4 the ranking e, 5 the last battle g to replay. */
public class LadderResponse extends empire.common.b.Reply
{
	public byte d;
	public List<empire.common.data.n> e;
	public empire.common.data.d f;
	public List<empire.common.b.a_2> g;
	public empire.common.data.f h;

	public short a()
	{
		return 53;
	}
}
