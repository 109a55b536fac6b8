/* Plain stand-in for the game engine: rename event (kind 13), opens the rename view. */
package a.a.c.c;

public class RenameEvent extends GameEvent {

	public RenameEvent() {
		super(13);
	}
}
