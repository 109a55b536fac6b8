/* Plain stand-in for the game engine the client is built on: listener of the tab bar l. */
package a.a.p;

public interface n {
	void onTabClick(l tab, int index);
}
