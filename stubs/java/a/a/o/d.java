/* Plain stand-in for the game engine: small Canvas and Bitmap helpers. */
package a.a.o;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class d {

	/** A new anti-aliased paint. */
	public static Paint a() {
		return new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/** Width of text drawn with paint, in pixels. */
	public static int a(String text, Paint paint) {
		return (int) paint.measureText(text);
	}

	/** Draws text with its baseline at x, y: an outline of width border in borderColor, then the fill. */
	public static void a(Canvas canvas, int borderColor, int textColor, String text, int x, int y, int border, int size) {
		Paint paint = a();
		paint.setTextSize(size);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(border);
		paint.setColor(borderColor);
		canvas.drawText(text, x, y, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		canvas.drawText(text, x, y, paint);
	}

	/** Fills the rectangle w x h at x, y with color. */
	public static void a(Canvas canvas, int color, float x, float y, int w, int h) {
		Paint paint = a();
		paint.setColor(color);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Outlines the w x h area at the origin, one pixel wide in red. */
	public static void a(Canvas canvas, int w, int h) {
		Paint paint = a();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
		canvas.drawRect(0, 0, w - 1, h - 1, paint);
	}

	/** The drawable resId as a bitmap. */
	public static Bitmap a(int resId) {
		return BitmapFactory.decodeResource(a.a.d.d.i_2.getResources(), resId);
	}

	/** A copy of src kept only where mask (same size) is opaque. */
	public static Bitmap a(Bitmap src, Bitmap mask) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(src, 0, 0, null);
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(mask, 0, 0, paint);
		return out;
	}

	/** Draws the w x h area of bitmap at srcX, srcY to x, y. */
	public static void a(Canvas canvas, int x, int y, Bitmap bitmap, int srcX, int srcY, int w, int h) {
		canvas.drawBitmap(bitmap, new Rect(srcX, srcY, srcX + w, srcY + h), new Rect(x, y, x + w, y + h), null);
	}
}
