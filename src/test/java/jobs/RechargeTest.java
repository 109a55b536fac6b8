package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The pay screens, reached from a hire the character cannot pay for. */
public class RechargeTest extends GameTest {
	@Test
	public void rechargeUnpaidAndExchange() throws Exception {
		newCharacter("payer", "Payer");
		talkTo(1002);
		tap("Buy and sell");
		untilStage(10);
		tap("Healing Potion");
		untilShown("Restores 100 HP");
		type("99");
		tap("Buy");
		tap("OK");
		until("money spent", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().getPlayerData().c(9) == 10;
			}
		});
		post(0, null);
		untilStage(2);
		talkTo(1002);
		tap("Hire a helper");
		tap("雇佣");
		tap("OK");
		untilShown("您的货币不足");
		tap("OK");
		tap("价格：10元");
		tap("OK");
		until("the pay service's answer", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return "支付未完成".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(100, World.instance().getPlayerData().c(8));

		// an exchange of game money goes through: 10 money 2 for 1000 money 3; the refresh it
		// brings shows the reward title again once the paid total has a reward
		View pay = all(root(), "RechargeShopFullView").get(0);
		assertTrue(exact(pay, "累计") == null);
		World.instance().getPlayerData().L = 30;
		tap("兑换");
		tap("价格：10Gold");
		tap("OK");
		until("the exchange", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().getPlayerData().c(9) == 1010;
			}
		});
		assertEquals(90, World.instance().getPlayerData().c(8));
		until("the pay screen's money bar and reward title", 5000, () -> exact(pay, "1010") != null && exact(pay, "90") != null
				&& exact(pay, "累计") != null);
	}
}
