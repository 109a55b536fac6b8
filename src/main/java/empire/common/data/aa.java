package empire.common.data;

import empire.common.b_2;

/**
 * A skill a model has: skill id (a), level (b, 0 when not learnt yet) and learn status (c; for a
 * pet 0 is a skill it may still learn). learnStatus repeats c under the name the skill filter
 * reads.
 */
public class aa
{
	public int a;
	public byte b;
	public byte c;
	public transient byte learnStatus;

	private aa()
	{
	}

	public aa(byte learnStatus, int skillID, byte level)
	{
		c = this.learnStatus = learnStatus;
		a = skillID;
		b = level;
	}

	/** The skill's game data at this level (level 1 when not learnt yet). */
	public Skill b()
	{
		return b_2.getInstance() == null ? null : b_2.getInstance().getSkill(a, b <= 0 ? 1 : b);
	}

	public Skill getSkill()
	{
		return b();
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		learnStatus = c;
	}
}
