/* Plain stand-in for the game engine: another name for the screen scale of v. */
package a.a.o;

public class Screen {

	public static final float scaleX = v.g;
	public static final float scaleY = v.h;
}
