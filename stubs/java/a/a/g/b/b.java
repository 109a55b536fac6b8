/* Plain stand-in for the game engine: what an NPC says and offers about a mission. */
package a.a.g.b;

public class b extends DialogAction {

	/** Action kind (1 for NPC speech). */
	public byte a;

	/** Text. */
	public String b;

	/** Offer: 0 none, 1 talk, 2 accept, 3 submit, 4 cannot start yet. */
	public byte c;

	public b(byte a, String b, byte c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	public b(String b, byte c) {
		this((byte) 1, b, c);
	}
}
