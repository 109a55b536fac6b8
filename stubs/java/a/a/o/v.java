/* Plain stand-in for the game engine: the screen size in pixels and its scale from the 480x800 design size. */
package a.a.o;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class v {

	/** Design size the client lays its views out in. */
	static final int DESIGN_W = 480;
	static final int DESIGN_H = 800;

	/** Screen width and height in pixels. */
	public static final int a_3;
	public static final int b;
	/** Screen centre in pixels. */
	public static final int c;
	public static final int d;
	/** Uniform scale, the smaller of g and h. */
	public static final float f;
	/** Horizontal and vertical scale from the design size. */
	public static final float g;
	public static final float h;

	static {
		Resources res = a.a.d.d.i_2 != null ? a.a.d.d.i_2.getResources() : Resources.getSystem();
		DisplayMetrics dm = res.getDisplayMetrics();
		a_3 = dm.widthPixels;
		b = dm.heightPixels;
		c = a_3 / 2;
		d = b / 2;
		g = (float) a_3 / DESIGN_W;
		h = (float) b / DESIGN_H;
		f = Math.min(g, h);
	}
}
