/* Plain stand-in for the game engine: another name for the size modes of n. */
package a.a.o;

public interface Size {
	Size AUTO = n.AUTO;
	Size FULL = n.FULL;
}
