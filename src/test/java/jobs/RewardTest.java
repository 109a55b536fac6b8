package jobs;

import static org.junit.Assert.assertEquals;

import com.garladex.world.World;

import java.time.LocalDate;

import org.junit.Test;

import standin.Extras;
import standin.GameServer;
import standin.Player;

/**
 * Logging in again on the day after her seventh Eve takes the first day's login reward (a second take is refused), reads the notice, and in
 * Stone Town opens the schedule's activities and exchanges a gift code (once only).
 */
public class RewardTest extends GameTest {
	{
		settleMs = 300; // popups lay out late
	}

	@Test
	public void rewards() throws Exception {
		newCharacter("eve", "Eve");
		assertEquals(0, World.instance().myPlayer.get(Player.LOGIN_REWARD)); // the first day's counts as given
		synchronized (GameServer.game()) {
			Extras.lastLogin.put(GameServer.game().byName("Eve").id(), LocalDate.now().minusDays(1)); // she came yesterday,
			GameServer.game().byName("Eve").d.set(Player.LOGIN_DAY, 7); // the seventh day running
		}
		post(18, null); // log out, and in again: a new day
		untilStage(113);
		tapId(2);
		untilStage(2);
		until("the new day", 10000, () -> World.instance().myPlayer.get(Player.LOGIN_REWARD) == 1);
		post(211, null); // what the login reward notice posts
		untilShown("恭喜连续签到第1天"); // the reward view's days begin again
		int potions = World.instance().getItemCount(9200);
		idle(300);
		// the login-reward tutorial (15) that opens over the view takes the touch: click the button
		((android.view.View) find(root(), "领取奖励").getParent()).performClick();
		tap("明天签到可领取Mana Potion");
		assertEquals(potions + 1, World.instance().getItemCount(9200));
		post(130, null);
		untilToast("今天已领取");

		post(120, null); // what the notice button posts
		untilShown("Welcome to Green Valley!");
		tap("OK");

		toStoneTown();
		tapId(19); // the schedule
		tap("活动");
		untilShown("Forest Hunt");
		tap("Gift Code");
		idle(300);
		type("gift-123");
		tap("兑换");
		untilToast("兑换成功");
		assertEquals(1500, World.instance().myPlayer.get(Player.MONEY3));
		tap("兑换");
		untilToast("兑换码已使用");
	}
}
