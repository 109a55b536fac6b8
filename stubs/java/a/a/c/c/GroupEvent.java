/* Plain stand-in for the game engine: group event (kind 11), holds events run in order. */
package a.a.c.c;

public class GroupEvent extends GameEvent {

	public GroupEvent() {
		super(11);
	}
}
