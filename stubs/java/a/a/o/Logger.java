/* Plain stand-in for the game engine: another name for the log o. */
package a.a.o;

public class Logger {

	public static void trace() {
		o.a();
	}

	public static void debug() {
		o.a();
	}

	public static void error() {
		o.b();
	}

	public static void error(String msg) {
		android.util.Log.w("engine", msg);
	}
}
