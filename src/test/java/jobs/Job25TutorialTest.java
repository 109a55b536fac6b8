package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garladex.battle.Battle;
import com.garladex.network.MsgSender;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.battle.NewBattleView;
import com.garladex.view.tutorial.TutorialView;
import com.garladex.world.FindPathMgr;
import com.garladex.world.World;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Job 25: a new player's first missions: the tutorial points at Accept and at Claim reward; the
 * second mission's reward raises the level (on the new-player maps the client shows it in the
 * head view, no level-up popup) and puts the new cap on at once, with a notice.
 */
public class Job25TutorialTest extends GameTest {
	private void touch(float x, float y) {
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Walks to Hunter Bram with the NPC finder, touches him and chooses the mission in his menu. */
	private void talkToHunter(String mission) throws Exception {
		tap("Hunter Bram");
		until("walked to the Hunter", 20000, () -> !FindPathMgr.instance().isFindPath());
		PointF p = World.instance().getMapCamera().b(new PointF(8 * 32 + 16, 10 * 32 + 16));
		touch(p.x, p.y);
		tap(mission);
	}

	private static boolean shown(View v, Class<?> c) {
		if (c.isInstance(v) && v.isShown())
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shown(((ViewGroup) v).getChildAt(i), c))
				return true;
		return false;
	}

	/** Waits for the tutorial's pointer over the screen. */
	private void untilTutorial(final int id) throws Exception {
		until("tutorial " + id, 10000, () -> TutorialMgr.instance().isInTutorial(id)
				&& shown(activity.getWindow().getDecorView(), TutorialView.class));
	}

	private boolean toastShown(String text) {
		for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			if (find(t.getView(), text) != null)
				return true;
		return false;
	}

	@Test
	public void firstMissions() throws Exception {
		newCharacter("gus", "Gus");
		tap("Elder Maro");
		tap("Welcome, traveller");
		tap("Visit the Hunter");
		untilTutorial(2);
		tap("Accept");
		assertTrue(TutorialMgr.instance().isTutorialDone(2));
		assertTrue(!shown(activity.getWindow().getDecorView(), TutorialView.class));
		// the walk between the maps is job 6's; jump straight to the Hunter's map
		MsgSender.sendJumpMap(6001, (byte) 5, (byte) 12);
		untilShown("East Forest");
		talkToHunter("Visit the Hunter");
		untilTutorial(3);
		tap("Claim reward");
		assertTrue(TutorialMgr.instance().isTutorialDone(3));
		until("first reward", 10000, () -> World.instance().myPlayer.get(2) == 50);

		talkToHunter("Wolves of the Forest");
		tap("Accept");
		PointF wolf = World.instance().getMapCamera().b(new PointF(20 * 32 + 16, 14 * 32 + 16));
		touch(wolf.x, wolf.y);
		tap("Grrrr");
		untilStage(3);
		for (int r = 1; stage() == 3; r++) {
			final int round = r;
			final NewBattleView view = (NewBattleView) activity.e().view;
			until("round " + r, 30000, () -> stage() != 3
					|| view.getBattleState() == Battle.BattleState.PLAN && find(view, "第 " + round + " 回合") != null);
			if (stage() == 3) {
				Rect b = new Rect();
				view.findViewById(1).getGlobalVisibleRect(b);
				touch(b.centerX(), b.centerY());
				tap("攻击");
				tap("攻击");
			}
		}
		tap("The wolves run back");
		talkToHunter("Wolves of the Forest");
		tap("Claim reward");
		untilShown("LV2");
		until("new cap notice", 10000, () -> toastShown("已经装备Hunter Cap"));
		until("cap worn", 10000, () -> World.instance().myPlayer.getEquipedItemByType((byte) 1) != null);
		assertEquals(1, World.instance().myPlayer.getEquipedItemByType((byte) 1).a);
	}
}
