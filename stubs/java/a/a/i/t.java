/* Plain stand-in for the game engine the client is built on: texture drawing state. */
package a.a.i;

import javax.microedition.khronos.opengles.GL10;

public class t {
	/** Puts blending back to the default for premultiplied textures. */
	public static void c(GL10 gl) {
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
}
