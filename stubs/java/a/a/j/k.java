/* Plain stand-in for the game engine the client is built on: the render mode. */
package a.a.j;

public enum k {
	CANVAS
}
