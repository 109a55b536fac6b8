package empire.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A dungeon (sheet table/dungeon.dat). Ids below 1000 are normal dungeons, the others heroic.
 * Its levels are added from the level sheet.
 */
public class Dungeon
{
	public int id;
	public String name;
	public String desc1;
	public String desc2;
	public short reqLevel;
	public short reqEnergy;
	/** Challenges allowed a day; 0 or less is no limit. */
	public byte challengeCount;
	/** Where a player who falls in the dungeon comes back. */
	public int rebornMap;
	public byte rebornGx;
	public byte rebornGy;

	private transient List<DungeonLevel> levels;

	public Dungeon()
	{
	}

	public void add(DungeonLevel level)
	{
		if (levels == null)
			levels = new ArrayList<DungeonLevel>();
		levels.add(level);
	}

	public List<DungeonLevel> getDungeonLevelList()
	{
		if (levels == null)
			levels = new ArrayList<DungeonLevel>();
		return levels;
	}

	/** The highest level number among the dungeon's levels, 0 when it has none. */
	public int getMaxLevel()
	{
		int max = 0;
		if (levels != null)
			for (DungeonLevel l : levels)
				if (l.level > max)
					max = l.level;
		return max;
	}

	public String toString()
	{
		return "Dungeon[" + id + " " + name + " levels=" + (levels == null ? 0 : levels.size()) + "]";
	}
}
