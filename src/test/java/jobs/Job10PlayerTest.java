package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.tutorial.TutorialMgr;
import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.Player;

/**
 * Job 10: the player panel: spend attribute points (none left refused), learn a skill, set a
 * skill shortcut, buy a world buff.
 */
public class Job10PlayerTest extends GameTest {
	@Test
	public void pointsSkillsBuffs() throws Exception {
		newCharacter("pl1", "Pat");
		// the skill tab opens on East Forest once the skill tutorial has been reached
		World.instance().jumpMap(6001, 5, 12, (byte) 0);
		untilShown("East Forest");
		TutorialMgr.instance().doneTutorial(4);
		TutorialMgr.instance().doneTutorial(9);
		post(10, null);
		untilStage(1);
		tap("Attributes");

		// two points from a level-up, both put on strength
		final int strength = World.instance().myPlayer.get(Player.STR);
		serverPlayer("Pat").d.set(Player.POINTS, 2);
		post(9, new int[] { 2, 0, 0, 0, 0 });
		until("points spent", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().myPlayer.get(Player.POINTS) == 0;
			}
		});
		post(9, new int[] { 1, 0, 0, 0, 0 });
		untilToast(this, "属性点不足");

		tap("Skills");
		int job = World.instance().myPlayer.get(Player.JOB), skill = (job - 1) * 100 + 2;
		View second = all(root(), "ModelSkillMenuButton", new java.util.ArrayList<View>()).get(1);
		final String name = ((TextView) all(second, "TextView", new java.util.ArrayList<View>()).get(0)).getText().toString();
		tapView(this, second);
		until("skill chosen", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return find(all(root(), "SkillDetailView", new java.util.ArrayList<View>()).get(0), name) != null;
			}
		});
		tapView(this, exact(root(), "学习"));
		untilShown("技能数：2 / 20");
		assertTrue(World.instance().isLearntSkill(skill));
		assertEquals(950, World.instance().myPlayer.get(Player.MONEY3));

		// the shortcut the skill setting posts: the player's shortcut row with the skill in slot 1
		final int[] shortcuts = World.instance().getPlayerShortcuts().clone();
		shortcuts[1] = skill;
		post(11, shortcuts);
		until("shortcut set", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().getPlayerShortcuts()[1] == shortcuts[1];
			}
		});

		tap("Attributes");
		untilShown("Strength：" + (strength + 2));
		tap("增");
		tap("Blessing of Vigor");
		tap("OK");
		untilShown("剩余：3000点");
		assertEquals(90, World.instance().myPlayer.get(Player.MONEY2));
	}

	static Player serverPlayer(String name) throws Exception {
		java.lang.reflect.Field f = GameServer.class.getDeclaredField("game");
		f.setAccessible(true);
		return ((standin.Game) f.get(null)).byName(name);
	}

	/** Runs frames until the latest toast shows the text. */
	static void untilToast(GameTest test, final String text) throws Exception {
		test.until("toast " + text, 10000, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), text) != null;
			}
		});
	}

	View root() {
		return activity.getWindow().getDecorView();
	}

	static java.util.List<View> all(View v, String cls, java.util.List<View> out) {
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v.getClass().getSimpleName().equals(cls))
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				all(((ViewGroup) v).getChildAt(i), cls, out);
		return out;
	}

	/** The top-most visible text view whose text is exactly this. */
	static View exact(View v, String text) {
		View found = null;
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = exact(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					found = f;
			}
		if (found == null && v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			found = v;
		return found;
	}

	/** Touches the view once it is laid out. */
	static void tapView(GameTest test, final View v) throws Exception {
		final android.graphics.Rect r = new android.graphics.Rect();
		test.until("laid out", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return v.getGlobalVisibleRect(r) && !r.isEmpty();
			}
		});
		View root = test.activity.getWindow().getDecorView();
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
