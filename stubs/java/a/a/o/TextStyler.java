/* Plain stand-in for the game engine: another name for the colour tag of w. */
package a.a.o;

public class TextStyler {

	public static String colorize(String text, int color) {
		return w.b(text, color);
	}
}
