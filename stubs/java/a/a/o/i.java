/* Plain stand-in for the game engine: the gestures h recognises. */
package a.a.o;

public enum i {
	/** A tap, or a touch not yet known to be more. */
	GESTURE_TYPE_TOUCH,
	/** A touch held in place. */
	GESTURE_TYPE_LONG_TOUCH,
	/** One finger moved. */
	GESTURE_TYPE_PAN,
	/** Two fingers. */
	GESTURE_TYPE_PINCH
}
