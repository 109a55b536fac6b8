/* Plain stand-in for the game engine the client is built on: the cache of sprite file data. */
package a.a.m;

import java.util.HashMap;
import java.util.Map;

public class g {
	private static g instance;

	private final Map<String, k> data = new HashMap<String, k>();

	public static g a() {
		if (instance == null) {
			instance = new g();
		}
		return instance;
	}

	/** Empties the cache. */
	public void b() {
		data.clear();
	}

	/** The data of the sprite file. */
	public k get(String file) {
		k spriteData = data.get(file);
		if (spriteData == null) {
			spriteData = new k(file);
			data.put(file, spriteData);
		}
		return spriteData;
	}
}
