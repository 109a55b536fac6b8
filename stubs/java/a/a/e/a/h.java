/* Plain stand-in for the game engine the client is built on: the map object placing an NPC (id h at cell i, j, facing o). */
package a.a.e.a;

public class h extends c {
	/** NPC id. */
	public int h;
	/** Grid cell. */
	public int i;
	public int j;
	/** Facing: 1 and 3 face direction 2, 2 and 4 direction 1; 3 and 4 keep it fixed. */
	public byte o;
}
