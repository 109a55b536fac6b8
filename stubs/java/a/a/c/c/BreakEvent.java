/* Plain stand-in for the game engine: break event (kind 9), ends the events. */
package a.a.c.c;

public class BreakEvent extends GameEvent {

	public BreakEvent() {
		super(9);
	}
}
