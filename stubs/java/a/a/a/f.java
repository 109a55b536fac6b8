/* Plain stand-in for the game engine the client is built on: counts the steps a player reaches while starting the game (0 start, 1 logged in, 3 resource download, 4 big download done). */
package a.a.a;

import android.app.Activity;
import android.util.Log;
import android.util.SparseIntArray;

public class f {
	private static f instance;
	private static String appKey;
	private final SparseIntArray steps = new SparseIntArray();

	/** Starts counting for the app key. */
	public static void a(String key, Activity activity) {
		appKey = key;
	}

	public static f a() {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	/** Counts one arrival at step. */
	public void a(int step) {
		steps.put(step, steps.get(step) + 1);
		Log.i("analytics", appKey + " step " + step);
	}
}
