/* Plain stand-in for the game engine: error reports go to the log o. */
package a.a.o;

public class ErrorReporter {

	public static void report() {
		o.b();
	}

	public static void reportError() {
		o.b();
	}

	public static void reportNull() {
		o.b();
	}
}
