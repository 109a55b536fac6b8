/* Plain stand-in for the game engine the client is built on: an image (a Bitmap; a placeholder box when the art is missing). */
package a.a.j;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import java.io.InputStream;

public class e {
	/** Size of the placeholder of a missing image. */
	static final int PLACEHOLDER_SIZE = 64;

	private Bitmap bitmap;
	private final String name;
	private int type;

	e(String name, Bitmap bitmap) {
		this.name = name;
		this.bitmap = bitmap;
	}

	/** Loads the drawable resource (not cached). */
	public static e a(int resId) {
		Context context = a.a.d.d.i_2;
		String name = "0x" + Integer.toHexString(resId);
		Bitmap bmp = null;
		if (context != null) {
			try {
				name = context.getResources().getResourceEntryName(resId);
				bmp = BitmapFactory.decodeResource(context.getResources(), resId);
			} catch (RuntimeException ex) {
				bmp = null;
			}
		}
		return new e(name, bmp);
	}

	/** Loads the image file from the game resources (not cached). */
	static e load(String path) {
		Bitmap bmp = null;
		InputStream in = path == null ? null : a.a.o.t.e(path);
		if (in != null) {
			try {
				bmp = BitmapFactory.decodeStream(in);
			} finally {
				try {
					in.close();
				} catch (Exception ex) {
				}
			}
		}
		return new e(path, bmp);
	}

	/** Releases the bitmap. */
	public void a() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/** Sets the cache type the image cache releases it by. */
	public void b(int type) {
		this.type = type;
	}

	int getType() {
		return type;
	}

	/** Width. */
	public int d() {
		return bitmap != null && !bitmap.isRecycled() ? bitmap.getWidth() : PLACEHOLDER_SIZE;
	}

	public int getHeight() {
		return bitmap != null && !bitmap.isRecycled() ? bitmap.getHeight() : PLACEHOLDER_SIZE;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	void draw(j g, RectF dst, float alpha) {
		if (bitmap != null && !bitmap.isRecycled()) {
			g.drawBitmap(bitmap, dst, alpha);
		} else {
			g.drawPlaceholder(dst, name, alpha);
		}
	}
}
