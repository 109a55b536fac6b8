/* Plain stand-in for the game engine the client is built on: a one-line text image with a border. */
package a.a.j;

import android.graphics.Paint;

public class b {
	private String text;
	private final float size;
	private final int borderColor;
	private final int textColor;
	private final int borderWidth;

	private b(String text, float size, int borderColor, int textColor, int borderWidth) {
		this.text = text;
		this.size = size;
		this.borderColor = borderColor;
		this.textColor = textColor;
		this.borderWidth = borderWidth;
	}

	/** A text image of the given font size, border colour, text colour and border width. */
	public static b a(String text, float size, int borderColor, int textColor, int borderWidth) {
		return text == null ? null : new b(text, size, borderColor, textColor, borderWidth);
	}

	/** Releases the image. */
	public void a() {
		text = null;
	}

	/** Height of the line. */
	public int b() {
		return (int) Math.ceil(size) + 2 * borderWidth;
	}

	/** Draws the line with its bottom at y, aligned on x. */
	void draw(j g, int x, int y, float sx, float sy, Paint.Align align) {
		if (text == null) {
			return;
		}
		android.graphics.Canvas canvas = g.getCanvas();
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(sx, sy);
		float baseline = -borderWidth - size * 0.2f;
		if (borderWidth > 0) {
			Paint p = g.paint(borderColor);
			p.setTextSize(size);
			p.setTextAlign(align);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(borderWidth * 2);
			canvas.drawText(text, 0, baseline, p);
		}
		Paint p = g.paint(textColor);
		p.setTextSize(size);
		p.setTextAlign(align);
		canvas.drawText(text, 0, baseline, p);
		canvas.restore();
	}
}
