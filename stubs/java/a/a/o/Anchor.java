/* Plain stand-in for the game engine: another name for the anchors of m. */
package a.a.o;

public interface Anchor {
	Anchor LEFT_TOP = m.LEFT_TOP;
	Anchor RIGHT_TOP = m.RIGHT_TOP;
	Anchor CENTER = m.CENTER;
}
