/* Plain stand-in for the game engine the client is built on: asks the account server to send a new password to the account's mail. */
package a.a.l.b;

public class b {
	/** Null when the server cannot be reached. */
	public static a_2 a(String name, String email) {
		return c.c("forget", new String[] { "name", name, "email", email });
	}
}
