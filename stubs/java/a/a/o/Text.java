/* Plain stand-in for the game engine: another name for the colour tag of w. */
package a.a.o;

public class Text {

	public static String colorText(String text, int color) {
		return w.b(text, color);
	}
}
