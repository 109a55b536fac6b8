/* Plain stand-in for the game engine: another name for the layout params of k. */
package a.a.o;

import android.widget.AbsoluteLayout;

public class Layouts {

	public static AbsoluteLayout.LayoutParams layoutParams(int w, int h, int x, int y) {
		return k.a(w, h, x, y);
	}

	public static AbsoluteLayout.LayoutParams layoutParams(int w, int h, int x, int y, Anchor anchor, Size mode) {
		return k.a(w, h, x, y, (m) anchor, (n) mode);
	}
}
