package empire.common.f;

/** Asks the server to learn a skill or to forget one. */
public class ax extends a_2
{
	public static final byte DROP = 1;
	public static final byte LEARN = 2;

	public byte op;
	/** DROP: the skill slot; LEARN: the skill. */
	public int id;

	private ax()
	{
	}

	private ax(byte op, int id)
	{
		this.op = op;
		this.id = id;
	}

	public static ax a(int slot)
	{
		return new ax(DROP, slot);
	}

	public static ax b(int skillId)
	{
		return new ax(LEARN, skillId);
	}
}
