/* Plain stand-in for the game engine the client is built on: the running game (the Activity), its stages and frame loop. */
package a.a.d;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

public class d extends Activity {
	/** The running game; also the Context views are built with. */
	public static d i_2;
	public static Activity h;
	public static Context j;
	/** Root view of the screen. */
	public static e k_2;
	/** Game surface the stage view renders on. */
	public static a.a.j.j m;

	private static final long FRAME_MS = 33;
	/** Battles are drawn in screen pixels, not in their own coordinates projected onto the screen. */
	private static final boolean PROJECTED = false;

	private h creator;
	private g stage;
	private float frameTime;
	private long lastFrame;
	private Handler handler;
	private final Runnable frame = new Runnable() {
		public void run() {
			c();
		}
	};

	/** Whether battles are drawn in their own 400-wide coordinates projected onto the screen. */
	public static boolean a() {
		return PROJECTED;
	}

	public static d b() {
		return i_2;
	}

	/** Time of the last frame in seconds. */
	public float d() {
		return frameTime;
	}

	/** Current stage. */
	public g e() {
		return stage;
	}

	/** Current stage's view. */
	public j f() {
		return stage == null ? null : stage.view;
	}

	/** Restarts the frame clock, so the next frame does not count the time spent waiting. */
	public void g() {
		lastFrame = SystemClock.uptimeMillis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		i_2 = this;
		h = this;
		j = this;
		k_2 = new e(this);
		m = new a.a.j.j();
		setContentView(k_2);
		handler = new Handler(Looper.getMainLooper());
	}

	/** Registers the stage creator, shows the first stage and starts the frame loop. */
	public void a(h creator, int stageID) {
		this.creator = creator;
		a(stageID);
		g();
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, FRAME_MS);
	}

	/** Hands an action to the current stage. */
	void a(a_2 action) {
		if (stage != null) {
			int next = stage.update(action);
			if (next != 0) {
				a(next);
			}
		}
	}

	/** Switches to the stage with this id; an id the creator has no stage for keeps the current one. */
	private void a(int stageID) {
		g next = creator.create(stageID);
		if (next == null) {
			return;
		}
		g old = stage;
		if (old != null) {
			old.clean();
			if (old.view != null) {
				old.view.clean();
				k_2.removeView(old.view);
			}
		}
		stage = next;
		next.init();
		next.initDefaultView();
		if (next.view != null) {
			k_2.addView(next.view, 0, e.a_3);
		}
	}

	/** One frame: stage logic (switching stage on a non-zero result), view logic, redraw. */
	private void c() {
		long now = SystemClock.uptimeMillis();
		frameTime = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (stage != null) {
			int next = stage.stageLogic();
			if (next != 0) {
				a(next);
			} else if (stage.view != null) {
				stage.view.viewLogic();
			}
		}
		k_2.invalidate();
		handler.postDelayed(frame, FRAME_MS);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		j view = f();
		if (view != null) {
			boolean handled = view.onKeyDown(keyCode, event);
			if (handled || keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}
}
