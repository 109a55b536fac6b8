package empire.common.b.b;

import java.util.List;

/** The server answers dungeon operation d: 1 the reward taken, items e as {item id, count}; 2 the dungeon reset; 3 energy bought. */
public class DungeonResponse extends empire.common.b.Reply
{
	public byte d;
	public List<int[]> e;

	public short a()
	{
		return 32;
	}
}
