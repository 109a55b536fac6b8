package empire.common.a.c;

/** The plan to use an item from the bag on a target. */
public class f extends a_2
{
	/** The target's battle position. */
	public byte c;
	/** The bag slot of the item. */
	public short d;
	public int e;

	private f()
	{
	}

	public f(byte target, short bagPos, int itemId)
	{
		super(ITEM);
		c = target;
		d = bagPos;
		e = itemId;
	}
}
