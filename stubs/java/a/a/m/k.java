/* Plain stand-in for the game engine the client is built on: the data of a sprite file (its animations of frames). The stand-in reads no sprite art: every sprite gets the placeholder animations, a box of the placeholder size named after the file. */
package a.a.m;

import android.graphics.Rect;

public class k {
	/** Animations of a placeholder sprite, by id (= index). */
	static final int ANIMATION_COUNT = 16;
	/** Frames of each placeholder animation; the middle one is the check frame. */
	static final int FRAME_COUNT = 8;
	static final int WIDTH = 48;
	static final int HEIGHT = 80;

	/** The sprite file. */
	public String a_3;

	private final String name;
	private final int id;
	private final h[][] animations;

	public k(String file) {
		a_3 = file;
		String n = file == null ? "" : file;
		int slash = n.lastIndexOf('/');
		if (slash >= 0) {
			n = n.substring(slash + 1);
		}
		if (n.endsWith(".ani")) {
			n = n.substring(0, n.length() - 4);
		}
		name = n.length() == 0 ? "sprite" : n;
		id = idOf(name);
		animations = new h[ANIMATION_COUNT][];
		Rect bounds = new Rect(-WIDTH / 2, -HEIGHT, WIDTH / 2, 0);
		for (int i = 0; i < ANIMATION_COUNT; i++) {
			h[] frames = new h[FRAME_COUNT];
			for (int f = 0; f < FRAME_COUNT; f++) {
				frames[f] = new h(f == FRAME_COUNT / 2, bounds, null);
			}
			animations[i] = frames;
		}
	}

	/** "sp_17" has id 17; other names a number made from the name. */
	private static int idOf(String name) {
		if (name.startsWith("sp_")) {
			try {
				return Integer.parseInt(name.substring(3));
			} catch (NumberFormatException ex) {
			}
		}
		return name.hashCode() & 0x7FFFFFFF;
	}

	/** Id of the sprite. */
	public int b() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** Frames of the animation with this id (ids and indexes are the same), or null. */
	h[] getAnimation(int id) {
		return id >= 0 && id < animations.length ? animations[id] : null;
	}
}
