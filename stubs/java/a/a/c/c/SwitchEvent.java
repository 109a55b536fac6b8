/* Plain stand-in for the game engine: switch event (kind 3), runs the first of its events whose conditions hold. */
package a.a.c.c;

public class SwitchEvent extends GameEvent {

	public SwitchEvent() {
		super(3);
	}
}
