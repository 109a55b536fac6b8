package empire.common.data;

/**
 * A player's progress in a dungeon: dungeon id (a), highest level passed (b), challenges made
 * today (c) and whether the reward was taken (d). level and rewardTaken repeat b and d under the
 * names the dungeon view reads.
 */
public class aj
{
	public int a;
	public byte b;
	public transient byte level;
	public byte c;
	public boolean d;
	public transient boolean rewardTaken;

	private aj()
	{
	}

	public aj(int dungeonID, byte level, byte challenges, boolean rewardTaken)
	{
		a = dungeonID;
		b = this.level = level;
		c = challenges;
		d = this.rewardTaken = rewardTaken;
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		level = b;
		rewardTaken = d;
	}
}
