package jobs;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import a.a.d.b;

import com.garladex.main.GameAction;
import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Job 6: tap the map to walk, let the NPC finder lead to an NPC, jump maps at a gate guard, and
 * travel by the world map.
 */
public class Job6MoveTest extends GameTest {
	@Test
	public void walkFindJumpWorldMap() throws Exception {
		newCharacter("walker", "Walker");
		final World w = World.instance();
		tapCell(15, 13);
		untilShown("(15, 13)");
		assertEquals(15, w.myPlayer.get(11));

		// the finder button leads to the next mission's NPC, whose dialog opens on arrival
		tap("Elder Maro");
		tap("Welcome, traveller");
		tap("Farewell");
		untilGone("Farewell");

		// the way to the gate guard (as the finder button posts it); his menu jumps to the other map
		GameAction find = new GameAction(29);
		find.int0 = 6000;
		find.object0 = new int[] { 1003 };
		b.a(find);
		tap("Go to the East Forest");
		untilShown("East Forest");
		untilShown("(5, 12)");
		assertEquals(6001, World.mapID);

		// the world map's button (an image) posts 126; an area lists its maps
		final int money2 = w.myPlayer.get(8);
		post(126, null);
		untilStage(11);
		touch(areaButton(activity.getWindow().getDecorView(), 0));
		tap("Green Village");
		tap("OK");
		untilStage(2);
		until("map 6000", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return World.mapID == 6000 && w.myPlayer.get(8) < money2;
			}
		});
		untilShown("(12, 12)");
	}

	private void untilGone(final String text) throws Exception {
		until("\"" + text + "\" gone", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return find(activity.getWindow().getDecorView(), text) == null;
			}
		});
	}

	/** Touches the screen where the map shows the cell. */
	private void tapCell(int gx, int gy) {
		PointF p = World.instance().getMapCamera().b(new PointF(gx * 32 + 16, gy * 32 + 16));
		touchAt(p.x, p.y);
	}

	private void touch(View v) {
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		touchAt(r.centerX(), r.centerY());
	}

	private void touchAt(float x, float y) {
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The world map's button for an area (an image button whose id is the area id). */
	private static View areaButton(View v, int area) {
		if (v instanceof a.a.p.h && v.getId() == area)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = areaButton(((ViewGroup) v).getChildAt(i), area);
				if (f != null)
					return f;
			}
		return null;
	}
}
