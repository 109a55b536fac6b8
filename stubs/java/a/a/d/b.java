/* Plain stand-in for the game engine the client is built on: hands actions to the current stage. */
package a.a.d;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class b {
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/** Posts the action to the current stage's update on the main thread. */
	public static void a(final a_2 action) {
		handler.post(new Runnable() {
			public void run() {
				d game = d.b();
				if (game != null) {
					game.a(action);
				}
			}
		});
	}

	/** Posts a new action with this id. */
	public static void a(int actionID) {
		a(new a_2(actionID));
	}

	/** Traces an action the stage let pass. */
	public static void b(a_2 action) {
		if (action != null) {
			Log.d("engine", "action " + action.actionID);
		}
	}
}
