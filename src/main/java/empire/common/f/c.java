package empire.common.f;

/** Asks the server to act on an item of the bag: equip, unequip, bind, use, drop, repair, decompose, or a bigger bag. */
public class c extends a_2
{
	public static final byte EQUIP = 1;
	public static final byte UNEQUIP = 2;
	public static final byte BIND = 3;
	public static final byte USE = 4;
	public static final byte DELETE = 5;
	public static final byte REPAIR = 6;
	public static final byte REPAIR_ALL = 7;
	public static final byte DECOMPOSE = 8;
	public static final byte BUY_BAG = 9;

	public byte op;
	/** The bag slot the item is in. */
	public int slot;
	public int itemId;
	/** USE: how it is used, or the pet it is used on; DELETE: the number dropped. */
	public int arg;

	private c()
	{
	}

	private c(byte op, int slot, int itemId)
	{
		this.op = op;
		this.slot = slot;
		this.itemId = itemId;
	}

	public static c a(int slot, int itemId)
	{
		return new c(EQUIP, slot, itemId);
	}

	public static c b(short slot, int itemId)
	{
		return new c(UNEQUIP, slot, itemId);
	}

	public static c a(int itemId, short slot)
	{
		return new c(BIND, slot, itemId);
	}

	public static c a(int itemId, short slot, int arg)
	{
		c m = new c(USE, slot, itemId);
		m.arg = arg;
		return m;
	}

	public static c a(short slot, int itemId, int num)
	{
		c m = new c(DELETE, slot, itemId);
		m.arg = num;
		return m;
	}

	public static c c(short slot, int itemId)
	{
		return new c(REPAIR, slot, itemId);
	}

	public static c c()
	{
		return new c(REPAIR_ALL, 0, 0);
	}

	public static c d(short slot, int itemId)
	{
		return new c(DECOMPOSE, slot, itemId);
	}

	public static c b()
	{
		return new c(BUY_BAG, 0, 0);
	}
}
