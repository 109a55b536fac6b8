/* Plain stand-in for the game engine: NPC record as NpcRegistry gives it. */
package a.a.c.a;

public class NpcInfo extends c {

	/** Name (same as e). */
	public String name;
}
