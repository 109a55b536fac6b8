/* Plain stand-in for the game engine the client is built on: sets which rect of the game's coordinates the GL surface shows. */
package a.a.i;

import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL10;

public class c {
	/** The whole screen. */
	public static final RectF a_3 = new RectF(0, 0, a.a.o.v.a_3, a.a.o.v.b);

	/** Shows rect (y down) on the whole surface. */
	public static void a(GL10 gl, RectF rect) {
		gl.glLoadIdentity();
		gl.glOrthof(rect.left, rect.right, rect.bottom, rect.top, -1, 1);
	}
}
