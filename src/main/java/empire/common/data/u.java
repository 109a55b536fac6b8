package empire.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The map the player is on: in a dungeon the dungeon (a) and its level (b), the map's fight rule
 * (c: 0 no fights between players, 1 fights allowed, 2 only fights asked for) and the indexes of
 * the dungeon NPCs shown (d).
 * <p>
 * A full map id holds the map's template id in its low 32 bits and, for a dungeon map, the
 * dungeon instance in its high bits.
 */
public class u
{
	public int a;
	public byte b;
	public byte c;
	public List<Short> d = new ArrayList<Short>();

	public u()
	{
	}

	/** The template map id of a full map id. */
	public static int a(long fullMapID)
	{
		return (int) (fullMapID & 0xffffffffL);
	}

	/** The map kind: 1 a dungeon map, 0 a normal map. */
	public static byte b(long fullMapID)
	{
		return (fullMapID >>> 32) != 0 ? (byte) 1 : (byte) 0;
	}

	/** Whether the map is a normal map. */
	public static boolean c(long fullMapID)
	{
		return b(fullMapID) == 0;
	}

	/** Whether the map is a dungeon map. */
	public static boolean d(long fullMapID)
	{
		return b(fullMapID) == 1;
	}
}
