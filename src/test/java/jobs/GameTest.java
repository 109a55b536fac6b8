package jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.d.b;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.activity.MainActivity;
import com.garladex.main.GameAction;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** Starts the server stand-in and MainActivity, and runs the game's frames in real time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected MainActivity activity;

	@Before
	public void startGame() throws Exception {
		GameServer.startUnlessListening();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs frames until the condition holds; fails after the time is up. */
	protected void until(String what, long ms, Callable<Boolean> condition) throws Exception {
		long end = SystemClock.uptimeMillis() + ms;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, SystemClock.uptimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			Thread.sleep(10);
		}
	}

	protected void untilStage(final int id) throws Exception {
		until("stage " + id, 20000, new Callable<Boolean>() {
			public Boolean call() {
				return stage() == id;
			}
		});
	}

	protected int stage() {
		return activity.e() == null ? 0 : activity.e().stageID;
	}

	protected void untilShown(final String text) throws Exception {
		until("\"" + text + "\" on screen", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return find(activity.getWindow().getDecorView(), text) != null;
			}
		});
	}

	/** Touches the top-most visible view that shows the text. */
	protected void tap(String text) throws Exception {
		untilShown(text);
		View v = find(activity.getWindow().getDecorView(), text);
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The top-most visible text view that shows the text. */
	public static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		View found = null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					found = f;
			}
		if (found == null && v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			found = v;
		return found;
	}

	/** Registers an account from the title screen, the way the register form posts it. */
	protected void register(String name) throws Exception {
		untilStage(113);
		post(220, new String[] { name, "secret", name + "@mail.example" });
		untilShown("Green Valley");
	}

	/** Registers, chooses the region and creates a character, who enters the world. */
	protected void newCharacter(String account, String name) throws Exception {
		register(account);
		tap("Green Valley");
		tap("下一步");
		createCharacter(name);
		untilStage(2);
	}

	protected void createCharacter(String name) throws Exception {
		untilStage(114);
		((EditText) firstEdit(activity.getWindow().getDecorView())).setText(name);
		tap("创建角色");
	}

	/** The first visible text field. */
	public static View firstEdit(View v) {
		if (v instanceof EditText && v.getVisibility() == View.VISIBLE)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = firstEdit(((ViewGroup) v).getChildAt(i));
				if (f != null)
					return f;
			}
		return null;
	}

	/** Posts an action the way the client's views do. */
	protected static GameAction post(int id, Object object0) {
		GameAction action = new GameAction(id);
		action.object0 = object0;
		b.a(action);
		return action;
	}
}
