/* Plain stand-in for the game engine: objects kept by a long key in the order they were added. */
package a.a.o;

import java.util.ArrayList;

public class p {

	private final ArrayList<Long> keys = new ArrayList<Long>();
	private final ArrayList<Object> values = new ArrayList<Object>();

	/** Number of entries. */
	public int a() {
		return values.size();
	}

	/** The entry at index. */
	public Object a(int index) {
		return values.get(index);
	}

	/** The entry of key, or null. */
	public Object a(long key) {
		int i = keys.indexOf(key);
		return i < 0 ? null : values.get(i);
	}

	/** Puts value under key, replacing an entry with the same key in place. */
	public void a(long key, Object value) {
		int i = keys.indexOf(key);
		if (i < 0) {
			keys.add(key);
			values.add(value);
		} else {
			values.set(i, value);
		}
	}

	/** Removes the entry of key. */
	public void b(long key) {
		int i = keys.indexOf(key);
		if (i >= 0) {
			keys.remove(i);
			values.remove(i);
		}
	}

	/** Removes every entry. */
	public void b() {
		keys.clear();
		values.clear();
	}
}
