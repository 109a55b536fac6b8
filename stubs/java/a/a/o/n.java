/* Plain stand-in for the game engine: how a view's design size is scaled (see k.a with m and n). */
package a.a.o;

public enum n implements Size {
	/** Both sides by the uniform factor, keeping the aspect ratio. */
	AUTO,
	/** Width by the horizontal factor, height by the uniform factor. */
	X,
	/** Both sides by the horizontal factor. */
	X_X,
	/** Width and height stretched to the scaled design box. */
	FULL
}
