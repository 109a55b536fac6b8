package empire.common.data;

/** Whether a full map id is a dungeon map, as u.d. */
public class DungeonUtil
{
	public static boolean isDungeon(long fullMapID)
	{
		return u.d(fullMapID);
	}
}
