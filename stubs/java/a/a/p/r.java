/* Plain stand-in for the game engine the client is built on: listener of the toggle button p. */
package a.a.p;

public interface r {
	void buttonClicked(p button, boolean checked);
}
