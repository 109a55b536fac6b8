/* Plain stand-in for the game engine the client is built on: the cache of bitmaps drawn by render logics (mugshots). */
package a.a.j;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	private static final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	/** The bitmap cached under key, or null. */
	public static Bitmap a(String key) {
		if (key == null) {
			return null;
		}
		Bitmap bmp = bitmaps.get(key);
		return bmp == null || bmp.isRecycled() ? null : bmp;
	}

	/** Draws the logic into a new bitmap of its size and caches it under key (when key is not null). */
	public static Bitmap a(String key, j target, RenderLogic logic) {
		if (logic == null) {
			return null;
		}
		Point size = logic.getSize();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, size.x), Math.max(1, size.y), Bitmap.Config.ARGB_8888);
		logic.render(new j(new Canvas(bmp)));
		if (key != null) {
			bitmaps.put(key, bmp);
		}
		return bmp;
	}
}
