/* Plain stand-in for the game engine: one target of a mission. */
package a.a.g.a;

public class b {

	/** Target type: 0 none, 1 item, 2 monster, 3 mission, 4 attribute. */
	public int a;

	/** Id of the item, monster, mission or attribute. */
	public int b;

	/** Count needed. */
	public int c;

	/** Map id where it is done. */
	public int d;

	/** NPC id where it is done. */
	public int e;
}
