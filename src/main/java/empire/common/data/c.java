package empire.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's bag: the items in slots 0 to 15 are equipped, the bag slots run from 30 to a. Each
 * extension adds 24 bag slots, up to 120.
 */
public class c
{
	/** The first bag slot, the slots an extension adds, and the most bag slots there can be. */
	public static final short FIRST_BAG_SLOT = 30;
	public static final int SLOTS_PER_BAG = 24;
	public static final int MAX_BAG_SLOTS = 120;

	/** The last bag slot. */
	public short a = FIRST_BAG_SLOT + SLOTS_PER_BAG - 1;

	private List<al> items = new ArrayList<al>();

	public c()
	{
	}

	/** The item in the slot, or null. */
	public al a(short slot)
	{
		for (al item : items)
			if (item.b_3 == slot)
				return item;
		return null;
	}

	public al getPlayerItemAt(short slot)
	{
		return a(slot);
	}

	public al getItemInSlot(short slot)
	{
		return a(slot);
	}

	/** The item with the id in the lowest slot, or null. */
	public al a(int itemId)
	{
		al found = null;
		for (al item : items)
			if (item.a == itemId && (found == null || item.b_3 < found.b_3))
				found = item;
		return found;
	}

	/** Adds count to the stack in the slot (a count that falls to 0 or below empties the slot). */
	public void a(short slot, int count)
	{
		al item = a(slot);
		if (item == null)
			return;
		item.setCount(item.c + count);
		if (item.c <= 0)
			items.remove(item);
	}

	/** Puts the item in the slot; null empties the slot. */
	public void a(short slot, al item)
	{
		al old = a(slot);
		if (old != null)
			items.remove(old);
		if (item != null)
		{
			item.setSlot(slot);
			items.add(item);
		}
	}

	/** Puts a new item in its own slot (b_3). */
	public void a(al item)
	{
		if (item != null)
			a(item.b_3, item);
	}

	/** How many of the item the bag slots hold. */
	public int b(int itemId)
	{
		int n = 0;
		for (al item : items)
			if (item.a == itemId && item.b_3 >= FIRST_BAG_SLOT)
				n += item.c;
		return n;
	}

	/** The equipment slot for an item type, -1 when the type is not worn (see Item). */
	public static short b(byte type)
	{
		switch (type)
		{
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		case 12:
		case 33:
			return 4;
		case 6:
			return 6;
		case 4:
			return 7;
		case 7:
			return 8;
		case 5:
			return 9;
		case 10:
			return 10;
		case 11:
			return 11;
		case 8:
			return 13;
		case 15:
			return 15;
		default:
			return type >= 17 && type <= 31 ? (short) 3 : (short) -1;
		}
	}

	/** The equipment slots an item of the type may go to; empty when none. */
	public static short[] c(byte type)
	{
		short slot = b(type);
		return slot < 0 ? new short[0] : new short[] { slot };
	}

	public static short[] getSlotsForType(byte type)
	{
		return c(type);
	}

	/** Whether the slot is an equipment slot. */
	public static boolean e(short slot)
	{
		return slot >= 0 && slot <= 15;
	}

	/** The most bag slots a bag can have. */
	public static int g()
	{
		return MAX_BAG_SLOTS;
	}

	/** The number of bag slots. */
	public int f()
	{
		return a - FIRST_BAG_SLOT + 1;
	}

	public int getSlotCount()
	{
		return f();
	}

	/** The number of empty bag slots. */
	public int e()
	{
		int used = 0;
		for (al item : items)
			if (item.b_3 >= FIRST_BAG_SLOT && item.b_3 <= a)
				used++;
		return f() - used;
	}

	public int getEmptySlots()
	{
		return e();
	}

	private short firstEmptySlot()
	{
		for (short s = FIRST_BAG_SLOT; s <= a; s++)
			if (a(s) == null)
				return s;
		return -1;
	}

	/**
	 * Whether the equipped weapon suits a skill's weapon need: 0 needs nothing, 17 any melee and
	 * 18 any ranged weapon, other values that weapon kind.
	 */
	public boolean d(byte reqWeapon)
	{
		if (reqWeapon == 0)
			return true;
		al weapon = a((short) 3);
		Item item = weapon == null ? null : weapon.b();
		if (item == null)
			return false;
		if (reqWeapon == 17)
			return item.getAttackType() == 1;
		if (reqWeapon == 18)
			return item.getAttackType() == 2;
		return item.getWeaponKind() == reqWeapon;
	}

	/**
	 * Equips the item in the bag slot at once, before the server answers: the item worn in its
	 * slot goes to the bag slot it leaves, and a two-handed weapon sends the off-hand item to an
	 * empty bag slot (and an off-hand item a two-handed weapon).
	 */
	public void d(short pos)
	{
		al item = a(pos);
		Item data = item == null ? null : item.b();
		if (data == null)
			return;
		short slot = b(data.type);
		if (slot < 0)
			return;
		al worn = a(slot);
		a(pos, worn);
		a(slot, item);
		short other = data.is2Hand() ? (short) 4 : slot == 4 ? (short) 3 : (short) -1;
		al otherItem = other < 0 ? null : a(other);
		if (otherItem != null && (other == 4 || otherItem.b() != null && otherItem.b().is2Hand()))
			c(other);
	}

	/** Takes off the item in the equipment slot at once, into the first empty bag slot. */
	public void c(short pos)
	{
		al item = a(pos);
		short free = firstEmptySlot();
		if (item == null || free < 0)
			return;
		a(pos, (al) null);
		a(free, item);
	}
}
