package empire.common.data;

import empire.common.b_2;

/**
 * An item a player has in a slot of the bag (slots 0 to 15 are the equipment, the bag proper
 * starts at 30): the item id, slot, stack count, durability, improve count, gems and whether it is
 * bound. itemId, slot and count repeat a, b_3 and c under the names some views read; the class
 * keeps each pair equal.
 */
public class al
{
	/** Attribute keys of a(byte, int). */
	public static final byte ATTR_COUNT = 1;
	public static final byte ATTR_DURABILITY = 2;
	public static final byte ATTR_IMPROVE = 3;
	public static final byte ATTR_GEM1 = 4;
	public static final byte ATTR_GEM4 = 7;
	public static final byte ATTR_BOUND = 8;

	/** Item id. */
	public int a;
	public transient int itemId;
	/** Slot. */
	public short b_3;
	public transient short slot;
	/** Stack count. */
	public short c;
	public transient short count;
	/** Durability left. */
	public short d_3;
	/** Time the item expires (milliseconds), 0 for never. */
	public long f;
	/** Times the item was improved. */
	public byte g;
	/** Item ids of the gems in the four sockets, 0 for an empty socket. */
	public int[] gems = new int[4];
	public boolean bound;

	private al()
	{
	}

	/** One of the item, as the item data shows it. */
	public al(Item item)
	{
		this(item, (byte) 1);
	}

	/** A stack of qty of the item, at full durability, in no slot yet. */
	public al(Item item, byte qty)
	{
		this(item.id, (short) -1, qty);
		d_3 = item.maxDurability;
		if (item.expireDate > 0)
			f = item.expireDate;
		else if (item.expireMinutes > 0)
			f = System.currentTimeMillis() + item.expireMinutes * 60000L;
	}

	public al(int itemId, short slot, short count)
	{
		a = this.itemId = itemId;
		setSlot(slot);
		setCount(count);
	}

	void setSlot(short slot)
	{
		b_3 = this.slot = slot;
	}

	void setCount(int count)
	{
		c = this.count = (short) count;
	}

	/** The item's game data. */
	public Item b()
	{
		return b_2.getInstance() == null ? null : b_2.getInstance().getItem(a);
	}

	public Item getItem()
	{
		return b();
	}

	/** Whether the item is bound to its owner (a bound item cannot be traded). */
	public boolean a()
	{
		return bound;
	}

	/** Whether more than one can be moved at once (the item stacks). */
	public boolean c()
	{
		Item item = b();
		return item != null && item.isStackable();
	}

	/** Sets an attribute: ATTR_COUNT, ATTR_DURABILITY, ATTR_IMPROVE, ATTR_GEM1 to ATTR_GEM4, ATTR_BOUND. */
	public void a(byte attr, int value)
	{
		if (attr >= ATTR_GEM1 && attr <= ATTR_GEM4)
			gems[attr - ATTR_GEM1] = value;
		else if (attr == ATTR_COUNT)
			setCount(value);
		else if (attr == ATTR_DURABILITY)
			d_3 = (short) value;
		else if (attr == ATTR_IMPROVE)
			g = (byte) value;
		else if (attr == ATTR_BOUND)
			bound = value != 0;
	}

	private Item gem(int socket)
	{
		int id = gems[socket];
		return id <= 0 || b_2.getInstance() == null ? null : b_2.getInstance().getItem(id);
	}

	/** The gems in sockets 1 to 4. */
	public Item d()
	{
		return gem(0);
	}

	public Item e()
	{
		return gem(1);
	}

	public Item f()
	{
		return gem(2);
	}

	public Item g()
	{
		return gem(3);
	}

	/** The power and value the gem in the socket gives, {0, 0} for an empty socket. */
	public int[] b(byte socket)
	{
		Item gem = socket >= 0 && socket < gems.length ? gem(socket) : null;
		return gem == null ? new int[] { 0, 0 } : new int[] { gem.power1, gem.powerValue1 };
	}

	/** The value the improvements add to the item's improve power. */
	public int h()
	{
		Item item = b();
		return item == null ? 0 : item.getImprovedPowerValue(g);
	}

	/** Money 3 the repair of the lost durability costs: the sell price for the whole durability. */
	public int i()
	{
		Item item = b();
		if (item == null || item.maxDurability <= 0 || d_3 >= item.maxDurability)
			return 0;
		int lost = item.maxDurability - Math.max(0, (int) d_3);
		return (int) (((long) item.sellPrice * lost + item.maxDurability - 1) / item.maxDurability);
	}

	public String toString()
	{
		return "al[item=" + a + " slot=" + b_3 + " count=" + c + "]";
	}

	/** Called when the record has been read from the wire: sets the copies. */
	void decoded()
	{
		itemId = a;
		slot = b_3;
		count = c;
	}
}
