/* Plain stand-in for the game engine: a failed assertion is logged through o; it does not throw. */
package a.a.o;

public class Asserts {

	public static void fail() {
		o.b();
	}
}
