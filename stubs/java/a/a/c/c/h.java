/* Plain stand-in for the game engine: jump map event (kind 6). */
package a.a.c.c;

public class h extends GameEvent {

	/** Target map id. */
	public int a;

	/** Target grid x. */
	public int b;

	/** Target grid y. */
	public int c;

	/** Jump type passed to the jump. */
	public byte d;

	public h() {
		super(6);
	}
}
