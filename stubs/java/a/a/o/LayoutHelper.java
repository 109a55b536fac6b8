/* Plain stand-in for the game engine: another name for the layout params of k. */
package a.a.o;

import android.widget.AbsoluteLayout;

public class LayoutHelper {

	/** The layout scale (v.f). */
	public static final float scale = v.f;

	public static AbsoluteLayout.LayoutParams layout(int w, int h, int x, int y) {
		return k.a(w, h, x, y);
	}

	public static AbsoluteLayout.LayoutParams create(int w, int h, int x, int y) {
		return k.a(w, h, x, y);
	}

	public static AbsoluteLayout.LayoutParams createParams(int w, int h, int x, int y) {
		return k.a(w, h, x, y);
	}

	public static AbsoluteLayout.LayoutParams createLayoutParams(int w, int h, int x, int y) {
		return k.a(w, h, x, y);
	}

	/** rect holds width, height, x and y. */
	public static AbsoluteLayout.LayoutParams create(int[] rect) {
		return k.a(rect);
	}

	/**
	 * count cells of cellW x h in rows of at most rowW, gap apart, each row centred in w from
	 * x, y; rows h + gap apart. Returns the rows.
	 */
	public static AbsoluteLayout.LayoutParams[][] layout(int w, int h, int x, int y, int count, int gap, int rowW, int cellW) {
		int perRow = Math.max(1, (rowW + gap) / (cellW + gap));
		int rowCount = (count + perRow - 1) / perRow;
		AbsoluteLayout.LayoutParams[][] rows = new AbsoluteLayout.LayoutParams[rowCount][];
		for (int r = 0; r < rowCount; r++) {
			int inRow = Math.min(perRow, count - r * perRow);
			int used = inRow * cellW + (inRow - 1) * gap;
			int left = x + (w - used) / 2;
			rows[r] = new AbsoluteLayout.LayoutParams[inRow];
			for (int i = 0; i < inRow; i++) {
				rows[r][i] = k.a(cellW, h, left + i * (cellW + gap), y + r * (h + gap));
			}
		}
		return rows;
	}
}
