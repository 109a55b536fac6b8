/*
 * Runs MainActivity inside a single Robolectric test and turns it into an interactive shell. A
 * daemon thread queues lines from standard input. The test thread alternates between polling that
 * queue for one frame and stepping the main looper, so the game keeps running while no command
 * comes. Each command acts on the top window given by root() and finds its target by coordinates
 * or by shown text. Every command but quit is answered with ok, with an error line first if it
 * threw. main runs the test through JUnitCore and exits with 0 or 1.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garladex.activity.MainActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jobs.GameTest;
import standin.GameServer;

/**
 * The host's part: starts MainActivity under Robolectric, runs its frames in real time and
 * takes commands from standard input: tree, tap X Y, tap TEXT, type TEXT, back, wait SECONDS,
 * shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	/**
	 * Length of one frame in ms; both the queue poll and each looper step use it, so the game
	 * advances at about 30 frames a second even with no input.
	 */
	private static final long FRAME_MS = 33;
	private MainActivity activity;
	/** The latest toast and until when it shows (uptime). */
	private Toast toast;
	/**
	 * Uptime in ms after which the last seen toast counts as gone: 3500 after a LENGTH_LONG toast,
	 * else 2000, set in frames.
	 */
	private long toastEnd;

	public static void main(String[] args) {
		// Running the class through JUnitCore lets RobolectricTestRunner set up the Android
		// environment before run starts.
		Result result = new JUnitCore().run(Launcher.class);
		for (Failure f : result.getFailures())
			System.out.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		GameServer.startUnlessListening();
		final BlockingQueue<String> commands = new LinkedBlockingQueue<String>();
		// readLine blocks, so it runs on its own thread; the test thread must keep stepping the
		// looper.
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
					for (String line; (line = in.readLine()) != null;)
						commands.put(line.trim());
				} catch (Exception e) {
				}
				// End of input and a read error both end in quit, so closing stdin stops the
				// launcher; add does not block on this queue, which has no set capacity.
				commands.add("quit");
			}
		};
		// As a daemon, a reader still blocked on stdin does not keep the JVM running.
		reader.setDaemon(true);
		reader.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("ready: tree | tap X Y | tap TEXT | type TEXT | back | wait SECONDS | shot FILE.png | quit");
		while (!activity.isFinishing()) {
			// Waits at most one frame for a command; on null the frames call below still runs,
			// then the loop goes on.
			String line = commands.poll(FRAME_MS, TimeUnit.MILLISECONDS);
			frames(FRAME_MS);
			if (line == null || line.isEmpty())
				continue;
			String cmd = line.split(" ", 2)[0];
			// arg is everything after the first space, trimmed: "tap 10 20" gives cmd tap and arg
			// "10 20"; a bare "tree" gives an empty arg.
			String arg = line.length() > cmd.length() ? line.substring(cmd.length() + 1).trim() : "";
			try {
				if (cmd.equals("quit"))
					break;
				else if (cmd.equals("tree")) {
					tree(root(), 0);
					// A toast counts as showing only before toastEnd and while not cancelled; its
					// text comes from its custom view if it has one, else from Robolectric's
					// record of the latest toast text.
					if (toast != null && SystemClock.uptimeMillis() < toastEnd && !shadowOf(toast).isCancelled())
						System.out.println("Toast \"" + (toast.getView() != null ? texts(toast.getView()) : ShadowToast.getTextOfLatestToast()) + '"');
				}
				else if (cmd.equals("tap"))
					tap(arg);
				else if (cmd.equals("type"))
					type(arg);
				else if (cmd.equals("back"))
					back();
				else if (cmd.equals("wait"))
					frames((long) (Double.parseDouble(arg) * 1000));
				else if (cmd.equals("shot"))
					shot(arg);
				else
					System.out.println("unknown command: " + cmd);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			// ok follows every command except quit, errors and unknown commands included, so a
			// driver can read one answer per line it sent.
			System.out.println("ok");
		}
		System.out.println("bye");
	}

	/** Runs the main looper in real time for this long. */
	private void frames(long ms) throws InterruptedException {
		// The do-while runs at least one step, so "wait 0" still advances the looper once.
		long end = SystemClock.uptimeMillis() + ms;
		do {
			// Advances the looper's clock by one frame and runs the tasks due in it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			// The shadow keeps only the latest toast, so a toast that differs by identity from the
			// one stored is new and gets a fresh end time.
			if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
				toast = ShadowToast.getLatestToast();
				toastEnd = SystemClock.uptimeMillis() + (toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
			}
			// Sleeps 11 ms (33 / 3 in integer division) of real time per step.
			Thread.sleep(FRAME_MS / 3);
		} while (SystemClock.uptimeMillis() < end);
	}

	/** The screen's top window: a showing dialog, or else the activity's. */
	private View root() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog stays the latest dialog, so isShowing decides whether it or the
		// activity is on top.
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	private void tree(View v, int depth) {
		// An invisible view is left out with its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return;
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < depth; i++)
			s.append("  ");
		s.append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID)
			s.append(" #").append(v.getId());
		CharSequence text = text(v);
		if (text != null && text.length() > 0)
			s.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
		s.append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
		System.out.println(s);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				tree(((ViewGroup) v).getChildAt(i), depth + 1);
	}

	private static CharSequence text(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText();
		// Views without text fall back to their content description, which may be null.
		return v.getContentDescription();
	}

	/** The texts a view shows, joined by " / ". */
	private static String texts(View v) {
		CharSequence text = text(v);
		String s = text == null ? "" : text.toString().replace("\n", "\\n");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				// Empty texts are skipped so no stray separators appear: "A", "" and "B" join to
				// "A / B".
				s = s.isEmpty() ? t : t.isEmpty() ? s : s + " / " + t;
			}
		return s;
	}

	private void tap(String arg) throws InterruptedException {
		String[] xy = arg.split(" ");
		// Only two all-digit words count as coordinates; "10 x" or a single number is looked up as
		// text.
		if (xy.length == 2 && xy[0].matches("\\d+") && xy[1].matches("\\d+")) {
			touch(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			return;
		}
		View v = GameTest.find(root(), arg);
		if (v == null) {
			System.out.println("no view shows: " + arg);
			return;
		}
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		// Taps the centre of the view's visible part, not of its full bounds.
		touch(r.centerX(), r.centerY());
	}

	private void touch(int x, int y) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Two frames between down and up let work posted on the down run before the up arrives;
		// both events share downTime t.
		frames(FRAME_MS * 2);
		root().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	private void type(String text) {
		View v = root().findFocus();
		// If focus is not on an EditText, the first EditText in the window is used.
		if (!(v instanceof EditText))
			v = GameTest.firstEdit(root());
		if (v == null) {
			System.out.println("no text field");
			return;
		}
		v.requestFocus();
		((EditText) v).append(text);
	}

	private void back() {
		root().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private void shot(String file) throws Exception {
		View v = root();
		// createBitmap rejects a zero size, so a view not yet laid out still gives a 1x1 image.
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		OutputStream out = new FileOutputStream(file);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file);
	}
}
