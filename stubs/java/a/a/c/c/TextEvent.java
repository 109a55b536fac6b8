/* Plain stand-in for the game engine: an event that shows a text (dialogs and choice menus). */
package a.a.c.c;

public abstract class TextEvent extends GameEvent {

	public String text = "";

	protected TextEvent(int type) {
		super(type);
	}
}
