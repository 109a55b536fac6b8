/* Plain stand-in for the game engine: skip event (kind 10), skips the rest of its group. */
package a.a.c.c;

public class SkipEvent extends GameEvent {

	public SkipEvent() {
		super(10);
	}
}
