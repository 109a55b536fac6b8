/* Plain stand-in for the game engine the client is built on: a number font cut from a strip image of glyphs "0123456789:". */
package a.a.j;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class g {
	private static final String GLYPHS = "0123456789:";
	/** Glyph size when the strip image is missing. */
	private static final int PLACEHOLDER_W = 14;
	private static final int PLACEHOLDER_H = 22;

	/** Width of one glyph. */
	public int a_3;

	private final e img;
	private final int count;

	public g(String png, int count) {
		f.a();
		this.img = f.c(png);
		this.count = count;
		Bitmap bmp = img == null ? null : img.getBitmap();
		a_3 = bmp != null && count > 0 ? bmp.getWidth() / count : PLACEHOLDER_W;
	}

	private int glyphHeight() {
		Bitmap bmp = img == null ? null : img.getBitmap();
		return bmp != null ? bmp.getHeight() : PLACEHOLDER_H;
	}

	/** Draws the string centred on x, its top at y. */
	public void a(j g, String str, int x, int y) {
		if (str == null) {
			return;
		}
		draw(g, str, x - str.length() * a_3 / 2f, y, 0, 1f, 1f, 1f);
	}

	/** Draws the number from x (left), its top at y, with space between the glyphs, scaled and with the alpha. */
	public void a(j g, int value, int x, int y, int space, float sx, float sy, float alpha) {
		draw(g, String.valueOf(Math.abs(value)), x, y, space, sx, sy, alpha);
	}

	private void draw(j g, String str, float x, float y, int space, float sx, float sy, float alpha) {
		if (g.getCanvas() == null) {
			return;
		}
		Bitmap bmp = img == null ? null : img.getBitmap();
		float w = a_3 * sx;
		float h = glyphHeight() * sy;
		for (int i = 0; i < str.length(); i++) {
			int glyph = GLYPHS.indexOf(str.charAt(i));
			if (glyph < 0 || glyph >= count) {
				continue;
			}
			float gx = x + i * (w + space * sx);
			if (bmp != null && !bmp.isRecycled()) {
				Paint p = g.paint(0xFFFFFFFF);
				p.setAlpha(Math.round(p.getAlpha() * Math.max(0f, Math.min(1f, alpha))));
				g.getCanvas().drawBitmap(bmp, new Rect(glyph * a_3, 0, (glyph + 1) * a_3, bmp.getHeight()), new RectF(gx, y, gx + w, y + h), p);
			} else {
				Paint p = g.paint(0xFF000000);
				p.setAlpha(Math.round(p.getAlpha() * Math.max(0f, Math.min(1f, alpha))));
				p.setTextSize(h);
				p.setTextAlign(Paint.Align.CENTER);
				p.setStyle(Paint.Style.STROKE);
				p.setStrokeWidth(3f);
				String c = String.valueOf(str.charAt(i));
				g.getCanvas().drawText(c, gx + w / 2, y + h * 0.85f, p);
				p = g.paint(0xFFFFFF00);
				p.setAlpha(Math.round(p.getAlpha() * Math.max(0f, Math.min(1f, alpha))));
				p.setTextSize(h);
				p.setTextAlign(Paint.Align.CENTER);
				g.getCanvas().drawText(c, gx + w / 2, y + h * 0.85f, p);
			}
		}
	}
}
