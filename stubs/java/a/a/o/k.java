/* Plain stand-in for the game engine: AbsoluteLayout params made from 480x800 design units, scaled to the screen. */
package a.a.o;

import android.graphics.Point;
import android.widget.AbsoluteLayout;

public class k extends AbsoluteLayout.LayoutParams {

	/** Fills the parent. */
	public static final k a_3 = new k(MATCH_PARENT, MATCH_PARENT, 0, 0);
	/** Fills the parent; used for overlays on top of a view. */
	public static final k b = new k(MATCH_PARENT, MATCH_PARENT, 0, 0);
	/** The whole screen. */
	public static final k c = new k(v.a_3, v.b, 0, 0);
	/** Horizontal, vertical and uniform scale (same as v.g, v.h and v.f). */
	public static final float d = v.g;
	public static final float e = v.h;
	public static final float f = v.f;

	k(int width, int height, int x, int y) {
		super(width, height, x, y);
	}

	/** Width, height, x and y in design units; negative sizes (MATCH_PARENT, WRAP_CONTENT) pass unchanged. */
	public static k a(int w, int h, int x, int y) {
		return new k(size(w, v.g), size(h, v.h), (int) (x * v.g), (int) (y * v.h));
	}

	/** rect holds width, height, x and y. */
	public static k a(int[] rect) {
		return a(rect[0], rect[1], rect[2], rect[3]);
	}

	/**
	 * The design box (w, h at x, y) is scaled to the screen; the view is sized by mode and placed
	 * in the scaled box at the anchor's point.
	 */
	public static k a(int w, int h, int x, int y, m anchor, n mode) {
		float boxX = x * v.g;
		float boxY = (anchor == m.LEFT_TOP_XX ? y * v.g : y * v.h);
		float boxW = w * v.g;
		float boxH = h * v.h;
		float sw, sh;
		if (mode == n.X) {
			sw = w * v.g;
			sh = h * v.f;
		} else if (mode == n.X_X) {
			sw = w * v.g;
			sh = h * v.g;
		} else if (mode == n.FULL) {
			sw = boxW;
			sh = boxH;
		} else {
			sw = w * v.f;
			sh = h * v.f;
		}
		float px = boxX;
		float py = boxY;
		switch (anchor) {
		case CENTER_TOP:
		case CENTER:
		case CENTER_BOTTOM:
			px = boxX + (boxW - sw) / 2;
			break;
		case RIGHT_TOP:
		case RIGHT_BOTTOM:
			px = boxX + boxW - sw;
			break;
		default:
			break;
		}
		switch (anchor) {
		case LEFT_CENTER:
		case CENTER:
			py = boxY + (boxH - sh) / 2;
			break;
		case LEFT_BOTTOM:
		case CENTER_BOTTOM:
		case RIGHT_BOTTOM:
			py = boxY + boxH - sh;
			break;
		default:
			break;
		}
		return new k(w < 0 ? w : (int) sw, h < 0 ? h : (int) sh, (int) px, (int) py);
	}

	/** count slots of 100x40 in a row, 10 apart, for hint labels. */
	public static k[] a(int count) {
		return row(count, 0, 100, 40, 10, 10);
	}

	/** Three 110x60 button slots spread across width, in the 100 px band below y = height. */
	public static k[] b(int width, int height) {
		return spread(3, width, 110, 60, 20, height + 20);
	}

	/** Top-left corners of two 50 px icon cells, centred across viewW, 30 below the top. */
	public static Point[] b(int viewW) {
		Point[] p = new Point[2];
		int left = (viewW - 2 * 50 - 10) / 2;
		for (int i = 0; i < p.length; i++) {
			p[i] = new Point(left + i * (50 + 10), 30);
		}
		return p;
	}

	/** Three 120x60 button slots spread across width at y = height. */
	public static k[] c(int width, int height) {
		return spread(3, width, 120, 60, 0, height);
	}

	private static int size(int s, float scale) {
		return s < 0 ? s : (int) (s * scale);
	}

	private static k[] row(int count, int x, int cellW, int cellH, int gap, int y) {
		k[] lps = new k[count];
		for (int i = 0; i < count; i++) {
			lps[i] = a(cellW, cellH, x + i * (cellW + gap), y);
		}
		return lps;
	}

	private static k[] spread(int count, int width, int cellW, int cellH, int left, int y) {
		int gap = (width - count * cellW) / (count + 1);
		return row(count, left + gap, cellW, cellH, gap, y);
	}
}
