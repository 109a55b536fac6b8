/* Plain stand-in for the game engine the client is built on: a stage of the game, with its view. */
package a.a.d;

import android.os.Handler;
import android.os.Looper;

public abstract class g {
	private static final Handler main = new Handler(Looper.getMainLooper());

	public int stageID;
	public j view;

	public g(int id) {
		this.stageID = id;
	}

	public abstract void init();

	public abstract void initDefaultView();

	/** Runs once a frame; a non-zero result is the id of the stage to switch to. */
	public abstract int stageLogic();

	/** Handles an action; a non-zero result is the id of the stage to switch to. */
	public abstract int handleAction(a_2 action);

	public int update(a_2 action) {
		return handleAction(action);
	}

	public abstract void clean();

	/**
	 * Passes an update to the stage's view: first its common handling, then its own. Called from
	 * another thread, the update is posted to the main thread.
	 */
	public void updateDefaultView(final int updateID, final Object param) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			main.post(new Runnable() {
				public void run() {
					updateDefaultView(updateID, param);
				}
			});
			return;
		}
		if (view != null && !view.updateViewCommon(updateID, param)) {
			view.updateView(updateID, param);
		}
	}
}
