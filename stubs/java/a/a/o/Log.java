/* Plain stand-in for the game engine: another name for the log o. */
package a.a.o;

public class Log {

	public static void debug() {
		o.a();
	}

	public static void info() {
		o.c();
	}

	public static void error() {
		o.b();
	}
}
