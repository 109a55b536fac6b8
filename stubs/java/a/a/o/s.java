/* Plain stand-in for the game engine: a first-in first-out queue of fixed capacity. */
package a.a.o;

import java.util.ArrayList;

public class s {

	private final int capacity;
	private final ArrayList<Object> items = new ArrayList<Object>();

	public s(int capacity) {
		this.capacity = capacity;
	}

	/** Adds item at the end; ignored when full. */
	public void a(Object item) {
		if (items.size() < capacity) {
			items.add(item);
		}
	}

	/** Takes the first item out, or returns null when empty. */
	public Object a() {
		return items.isEmpty() ? null : items.remove(0);
	}

	/** The item at index from the front, or null past the end. */
	public Object a(int index) {
		return index < items.size() ? items.get(index) : null;
	}

	/** Removes every item. */
	public void b() {
		items.clear();
	}

	public boolean c() {
		return items.size() >= capacity;
	}

	public boolean d() {
		return items.isEmpty();
	}

	/** Number of items. */
	public int e() {
		return items.size();
	}
}
