/* Plain stand-in for the game engine: the log. Calls carry no message; errors leave a fixed marker in android.util.Log. */
package a.a.o;

public class o {

	private static final String TAG = "engine";

	/** Debug line: nothing to write. */
	public static void a() {
	}

	/** Error line. */
	public static void b() {
		android.util.Log.w(TAG, "error");
	}

	/** Info line: nothing to write. */
	public static void c() {
	}
}
