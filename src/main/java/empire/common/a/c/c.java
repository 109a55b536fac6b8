package empire.common.a.c;

/** The plan to catch a monster as a pet, with a catching item from the bag. */
public class c extends a_2
{
	private byte target;
	private short bagPos;
	private int itemId;

	private c()
	{
	}

	public c(byte target, short bagPos, int itemId)
	{
		super(CATCH_PET);
		this.target = target;
		this.bagPos = bagPos;
		this.itemId = itemId;
	}

	/** The target's battle position. */
	public byte b()
	{
		return target;
	}

	/** The bag slot of the item. */
	public short c()
	{
		return bagPos;
	}

	public int d()
	{
		return itemId;
	}
}
