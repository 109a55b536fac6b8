/* Plain stand-in for the game engine the client is built on: a block of text wrapped to the dialog width. */
package a.a.j;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class n {
	/** Width the text is wrapped to. */
	private static final int WRAP_WIDTH = 200;

	private List<String> lines;
	private final int size;
	private final int color;

	private n(String text, int size, int color) {
		this.size = size;
		this.color = color;
		Paint p = new Paint();
		p.setTextSize(size);
		lines = new ArrayList<String>();
		String[] parts = text.split("\n");
		for (int i = 0; i < parts.length; i++) {
			String rest = parts[i];
			while (rest.length() > 0) {
				int count = p.breakText(rest, true, WRAP_WIDTH, null);
				if (count <= 0) {
					count = 1;
				}
				lines.add(rest.substring(0, count));
				rest = rest.substring(count);
			}
		}
	}

	/** The text block of the given font size and colour. */
	public static n a(String text, int size, int color) {
		return text == null ? null : new n(text, size, color);
	}

	/** Releases the block. */
	public void a() {
		lines = null;
	}

	/** Draws the block with its top left at x, y. */
	void draw(j g, int x, int y) {
		if (lines == null) {
			return;
		}
		Paint p = g.paint(color);
		p.setTextSize(size);
		float lineH = size * 1.2f;
		for (int i = 0; i < lines.size(); i++) {
			g.getCanvas().drawText(lines.get(i), x, y + size + i * lineH, p);
		}
	}
}
