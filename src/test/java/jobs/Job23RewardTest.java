package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.garladex.world.World;

import java.util.Collections;

import org.junit.Test;

import standin.Game;
import standin.Player;

/**
 * Job 23: on a new day Eve takes the login reward (a second take is refused), reads the notice, and in
 * Stone Town opens the schedule's activities and exchanges a gift code (once only).
 */
public class Job23RewardTest extends GameTest {
	@Test
	public void rewards() throws Exception {
		newCharacter("eve", "Eve");
		Game game = Job18MailTest.game();
		synchronized (game) {
			Player eve = game.byName("Eve");
			game.push(eve, Collections.singletonList(eve.set(Player.LOGIN_REWARD, 1))); // a new day
		}
		until("the new day", 10000, () -> World.instance().myPlayer.get(Player.LOGIN_REWARD) == 1);
		post(211, null); // what the login reward notice posts
		untilShown("恭喜连续签到第1天");
		int potions = World.instance().getItemCount(9200);
		idle();
		// the login-reward tutorial (15) that opens over the view takes the touch: click the button
		((android.view.View) find(activity.getWindow().getDecorView(), "领取奖励").getParent()).performClick();
		tap("明天签到可领取Mana Potion");
		assertEquals(potions + 1, World.instance().getItemCount(9200));
		post(130, null);
		Job10PlayerTest.untilToast(this, "今天已领取");

		post(120, null); // what the notice button posts
		untilShown("Welcome to Green Valley!");
		tap("OK");

		Job17ChatTest.toStoneTown(this);
		tapIdle(19); // the schedule
		tap("活动");
		untilShown("Forest Hunt");
		tap("Gift Code");
		idle();
		((EditText) firstEdit(activity.getWindow().getDecorView())).setText("gift-123");
		tap("兑换");
		Job10PlayerTest.untilToast(this, "兑换成功");
		assertEquals(1500, World.instance().myPlayer.get(Player.MONEY3));
		tap("兑换");
		Job10PlayerTest.untilToast(this, "兑换码已使用");
	}

	/** Lets the screen lay out what the last step opened. */
	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
	}

	private void tapIdle(int id) throws Exception {
		idle();
		Job19TeamTest.tapId(this, id);
	}

	@Override
	protected void tap(String text) throws Exception {
		untilShown(text);
		idle();
		super.tap(text);
	}
}
