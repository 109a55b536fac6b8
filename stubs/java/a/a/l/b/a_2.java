/* Plain stand-in for the game engine the client is built on: the answer of the account server. */
package a.a.l.b;

public class a_2 {
	/** Result code; below 0 is a failure. */
	public int a;
	/** Message shown on failure. */
	public String g;
	/** Account name. */
	public String e;
	/** Password. */
	public String k;
	/** Mail bound to the account. */
	public String n;
}
