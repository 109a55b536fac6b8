package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garladex.data.CPlayer;
import com.garladex.world.World;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the pet list and a pet's details; to battle and recall, upgrade with pet fruit, reset
 * talent, rest with pet tea, buy one more slot, release. A reset the money does not cover is refused.
 */
public class Job12PetTest extends GameTest {
	@Test
	public void pets() throws Exception {
		newCharacter("petowner", "Petra");
		final CPlayer me = World.instance().myPlayer;
		post(63, null);
		untilStage(5);
		press("Pet list");
		untilShown("Pets： 1 / 3");
		touch(activity.getWindow().getDecorView().findViewById(3)); // the locked fourth slot
		press("OK");
		untilShown("Pets： 1 / 4");
		assertEquals(50, me.get(8));
		press("Forest Wolf");
		untilShown("Talent：50");
		press("To battle");
		untilShown("Recall");
		assertEquals("Forest Wolf", me.getBattlePet().e);
		press("Upgrade");
		press("Pet Fruit");
		untilShown("Upgrades：1 / 20");
		closePopup();
		press("Rest");
		press("Pet Tea");
		until("pet tea used", 5000, () -> !World.instance().hasEnoughItemInBag(50038, 1));
		closePopup();
		press("Reset talent");
		press("激发");
		until("talent paid", 5000, () -> me.get(8) == 20);
		closePopup();
		press("Reset level");
		press("Reset");
		press("OK");
		until("refused", 5000, () -> ShadowToast.getLatestToast() != null
				&& find(ShadowToast.getLatestToast().getView(), "金币不足") != null);
		closePopup();
		press("Recall");
		untilShown("To battle");
		assertNull(me.getBattlePet());
		press("Release");
		press("OK");
		untilShown("Pets： 0 / 4");
	}

	/** Taps the text once it is laid out (popups show before their layout). */
	private void press(final String text) throws Exception {
		until(text + " laid out", 20000, () -> find(activity.getWindow().getDecorView(), text) != null
				&& find(activity.getWindow().getDecorView(), text).getWidth() > 0);
		tap(text);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private void touch(View v) {
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Touches the close button of the top-most popup. */
	private void closePopup() throws Exception {
		View top = null;
		for (View v : activity.getWindow().getDecorView().getTouchables())
			if (v.getId() == 99)
				top = v;
		touch(top);
		final View closed = top;
		until("popup closed", 5000, () -> !closed.isShown());
	}
}
