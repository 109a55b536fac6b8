/* Plain stand-in for the game engine: another name for the screen size of v. */
package a.a.o;

public class Metrics {

	/** The screen height in pixels. */
	public static final int unit = v.b;
}
