/* Plain stand-in for the game engine: which point of a design box a scaled view keeps (see k.a with m and n). */
package a.a.o;

public enum m implements Anchor {
	LEFT_TOP, CENTER_TOP, RIGHT_TOP,
	LEFT_CENTER, CENTER,
	LEFT_BOTTOM, CENTER_BOTTOM, RIGHT_BOTTOM,
	/** Left-top, with the position scaled by the horizontal factor on both axes. */
	LEFT_TOP_XX
}
