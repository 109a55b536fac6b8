/* Plain stand-in for the game engine: mission event (kind 8), offers one mission of the NPC. */
package a.a.c.c;

public class i extends GameEvent {

	/** Mission id (mission.dat). */
	public int a_3;

	/** Id of the NPC that offers it. */
	public int m;

	public i() {
		super(8);
	}
}
