/* Plain stand-in for the game engine: a failed check is logged through o; it does not throw. */
package a.a.o;

public class Guard {

	public static void fail() {
		o.b();
	}
}
