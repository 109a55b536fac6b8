package empire.common.a;

import empire.common.data.e;

import java.util.List;

/** A battle as the server starts it: its id, the round, the fighters and where it comes from. */
public class a_2
{
	/** The battle id. */
	public int a;
	/** The current round. */
	public byte b;
	/** The fighters, each at its battle position. */
	public List<e> c;
	/** Whether the battle is part of a dungeon. */
	public boolean d;
	/** The battle group (the monster group) fought. */
	public int e;

	public a_2()
	{
	}
}
