/* Plain stand-in for the game's servers: builds the replies and controls the server sends, with the shared library's response classes. */
package standin;

import empire.common.b.Reply;
import empire.common.data.al;
import empire.common.data.z;

public class Msg {
	/** A reply with result code and text. */
	public static <T extends Reply> T reply(T r, int code, String text) {
		r.b = (byte) code;
		r.c = text;
		return r;
	}

	public static <T extends Reply> T ok(T r) {
		return reply(r, 0, null);
	}

	/** Bag control op 1: adds count to the stack of the item in the slot. */
	public static empire.common.b.a.e bagAdd(short slot, int itemID, int count) {
		empire.common.b.a.e e = new empire.common.b.a.e();
		e.b = 1;
		e.c = slot;
		e.e = itemID;
		e.f = count;
		return e;
	}

	/** Bag control op 2: puts the item (null: nothing) in the slot. */
	public static empire.common.b.a.e bagPut(short slot, al item) {
		empire.common.b.a.e e = new empire.common.b.a.e();
		e.b = 2;
		e.c = slot;
		e.d = item;
		return e;
	}

	/** Bag control op 3: a new item in its own slot. */
	public static empire.common.b.a.e bagNew(al item) {
		empire.common.b.a.e e = new empire.common.b.a.e();
		e.b = 3;
		e.c = item.b_3;
		e.g = item;
		return e;
	}

	/** Attribute control: op 1 adds, 2 sets. */
	public static empire.common.b.a.c attr(int model, byte op, int attr, int value) {
		empire.common.b.a.c c = new empire.common.b.a.c();
		c.b = model;
		c.c = new empire.common.data.b[] { new empire.common.data.b(op, (short) attr, value) };
		return c;
	}

	/** Attribute control setting several attributes to the model's values. */
	public static empire.common.b.a.c attrs(int model, int[] attrs, z data) {
		empire.common.b.a.c c = new empire.common.b.a.c();
		c.b = model;
		c.c = new empire.common.data.b[attrs.length];
		for (int i = 0; i < attrs.length; i++)
			c.c[i] = new empire.common.data.b((byte) 2, (short) attrs[i], data.c(attrs[i]));
		return c;
	}

	/** Pet attribute control setting several attributes to the pet's values. */
	public static empire.common.b.a.b petAttrs(int pet, int[] attrs, z data) {
		empire.common.b.a.b c = new empire.common.b.a.b();
		c.b = pet;
		c.c = new empire.common.data.b[attrs.length];
		for (int i = 0; i < attrs.length; i++)
			c.c[i] = new empire.common.data.b((byte) 2, (short) attrs[i], data.c(attrs[i]));
		return c;
	}

	/** A system message. */
	public static empire.common.b.a.af system(String text) {
		empire.common.b.a.af m = new empire.common.b.a.af();
		m.b = text;
		return m;
	}

	/** An item attribute control (1 count, 2 durability, 3 improve count, 4..7 gems, 8 bound). */
	public static empire.common.b.a.d itemAttr(short slot, int itemID, int attr, int value) {
		empire.common.b.a.d d = new empire.common.b.a.d();
		d.b = slot;
		d.c = itemID;
		d.d = (byte) attr;
		d.e = value;
		return d;
	}
}
