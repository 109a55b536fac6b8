/* Plain stand-in for the game engine: root event (kind 1), the top of an NPC's events. */
package a.a.c.c;

public class RootEvent extends GameEvent {

	public RootEvent() {
		super(1);
	}
}
