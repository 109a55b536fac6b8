/* Plain stand-in for the game engine the client is built on: the cache of sprite frames drawn into bitmaps. */
package a.a.m;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class l {
	private static l instance;

	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static l a() {
		if (instance == null) {
			instance = new l();
		}
		return instance;
	}

	/** Empties the cache. */
	public void b() {
		bitmaps.clear();
	}

	Bitmap get(String key) {
		Bitmap bmp = bitmaps.get(key);
		return bmp == null || bmp.isRecycled() ? null : bmp;
	}

	void put(String key, Bitmap bmp) {
		bitmaps.put(key, bmp);
	}
}
