package empire.common.data;

/**
 * One level of a dungeon (sheet table/dungeon_level.dat, key dungeonId and level): the monster
 * group met there.
 */
public class DungeonLevel
{
	public int dungeonId;
	public byte level;
	public int bossGroup;

	public DungeonLevel()
	{
	}

	public String toString()
	{
		return "DungeonLevel[" + dungeonId + "," + level + " boss=" + bossGroup + "]";
	}
}
