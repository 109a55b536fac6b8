/* Plain stand-in for the game engine: shop event (kind 7). */
package a.a.c.c;

public class ShopEvent extends GameEvent {

	/** Shop type: 1 item, 2 skill, 3 soldier, 4 recover, 5 exp. */
	public int a;

	/** Shop id. */
	public int b;

	public ShopEvent() {
		super(7);
	}
}
