/* Plain stand-in for the game engine: dungeon event (kind 12), opens a dungeon entrance. */
package a.a.c.c;

public class e extends GameEvent {

	/** Dungeon id. */
	public int a;

	/** Hero dungeon id. */
	public int b;

	public e() {
		super(12);
	}
}
