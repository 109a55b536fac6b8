/* Plain stand-in for the game engine: another name for the view helpers of x. */
package a.a.o;

import a.a.p.BorderTextView;

import android.view.Gravity;
import android.view.ViewGroup;

public class ViewUtil extends x {

	/** As x's, as a BorderTextView. */
	public static BorderTextView addBorderTextViewTo(ViewGroup parent, int borderWidth, int borderColor, int textColor,
			int size, String text, int gravity, int w, int h, int x, int y) {
		return addBorderText(parent, new BorderTextView(parent.getContext(), borderWidth, borderColor, textColor, size),
				size, text, gravity, k.a(w, h, x, y));
	}

	/**
	 * Top-left of a w x h box aligned by gravity in a cw x ch area, offX and offY in from the
	 * aligned edges (or shifted from the centre). Returns {x, y}.
	 */
	public static int[] getAlignedXY(int cw, int ch, int w, int h, int offX, int offY, int gravity) {
		int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
		int px;
		if (horizontal == Gravity.RIGHT) {
			px = cw - w - offX;
		} else if (horizontal == Gravity.CENTER_HORIZONTAL) {
			px = (cw - w) / 2 + offX;
		} else {
			px = offX;
		}
		int py;
		if (vertical == Gravity.BOTTOM) {
			py = ch - h - offY;
		} else if (vertical == Gravity.CENTER_VERTICAL) {
			py = (ch - h) / 2 + offY;
		} else {
			py = offY;
		}
		return new int[] {px, py};
	}
}
