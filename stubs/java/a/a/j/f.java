/* Plain stand-in for the game engine the client is built on: the image cache (drawable ids and asset files). */
package a.a.j;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class f {
	private static f instance;

	private final Map<Object, e> images = new HashMap<Object, e>();

	/** The cache (made on first use). */
	public static f a() {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	/** The image of a drawable resource id. */
	public static e a(int resId) {
		Integer key = Integer.valueOf(resId);
		e img = a().images.get(key);
		if (img == null) {
			img = e.a(resId);
			a().images.put(key, img);
		}
		return img;
	}

	/** The image made under this key in the bitmap cache (a_2), or null. */
	public static e b(String key) {
		Bitmap bmp = a_2.a(key);
		return bmp == null ? null : new e(key, bmp);
	}

	/** The image of an asset file. */
	public static e c(String name) {
		if (name == null) {
			return null;
		}
		e img = a().images.get(name);
		if (img == null) {
			img = e.load(name);
			a().images.put(name, img);
		}
		return img;
	}

	/** Releases the images of these cache types. */
	public static void a(int[] types) {
		if (types == null) {
			return;
		}
		for (int i = 0; i < types.length; i++) {
			b(types[i]);
		}
	}

	/** Releases the images of this cache type. */
	public static void b(int type) {
		for (Iterator<e> it = a().images.values().iterator(); it.hasNext();) {
			e img = it.next();
			if (img.getType() == type) {
				img.a();
				it.remove();
			}
		}
	}
}
