/* Plain stand-in for the game engine the client is built on: shared constants. */
package a.a.d;

public class Common {
	/** Sound id of a click (the "ok" sound). */
	public static final int CLICK_SOUND = 2;
}
