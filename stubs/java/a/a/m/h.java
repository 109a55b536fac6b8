/* Plain stand-in for the game engine the client is built on: one frame of a sprite animation. */
package a.a.m;

import android.graphics.Rect;

public class h {
	/** Marked (check) frame: where a hit is counted or a second effect starts. */
	public boolean d;
	/** Bounds of the frame around the sprite's anchor (its feet). */
	public Rect e;

	private final d[] parts;

	h(boolean check, Rect bounds, d[] parts) {
		this.d = check;
		this.e = bounds;
		this.parts = parts;
	}

	/** The part in this slot, or null. */
	public d b(int slot) {
		return parts != null && slot >= 0 && slot < parts.length ? parts[slot] : null;
	}
}
