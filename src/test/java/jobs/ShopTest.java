/*
 * Walks one new character through four purchases in a row and checks each against the client's
 * World data: potions from NPC 1002's shop, a helper hired from the same NPC, a world buff, and a
 * good from the item shop. Each block starts from the screen the previous one left, reached
 * through post and untilStage, so the order of the blocks matters.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import com.garladex.world.World;

import empire.common.data.WorldBuff;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Merchant Lia's shop (buy), her helpers (hire), a world buff bought in the character
 * screen, and the item shop.
 */
public class ShopTest extends GameTest {
	@Test
	public void npcShopHelperWorldBuffItemShop() throws Exception {
		newCharacter("lia", "Buyer");
		int potions = World.instance().getItemCount(9200);
		talkTo(1002);
		tap("Buy and sell");
		untilStage(10);
		tap("Healing Potion");
		untilShown("Restores 100 HP");
		type("3");
		tap("Buy");
		untilShown("Healing Potion x 3?");
		tap("OK");
		untilShown("970");
		// Compares with the count read before the talk, so any starting stock of item 9200 is
		// allowed.
		assertEquals(potions + 3, World.instance().getItemCount(9200));
		post(0, null);
		untilStage(2);

		talkTo(1002);
		tap("Hire a helper");
		tap("Grey Wolf");
		untilShown("Lv 3（");
		tap("雇佣");
		tap("OK");
		untilShown("1/4");
		assertEquals(770, World.instance().getPlayerData().c(9));
		assertEquals("Grey Wolf", World.instance().getPlayerData().p.get(0).e);

		post(10, null);
		untilStage(1);
		tap("增");
		tap("Blessing of Vigor");
		tap("OK");
		until("the buff", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return !World.instance().myPlayer.getWorldBuffList().isEmpty();
			}
		});
		assertEquals(1, ((WorldBuff) World.instance().myPlayer.getWorldBuffList().get(0)).id);
		assertEquals(90, World.instance().getPlayerData().c(8));

		// the item shop on a starting map opens on its pet goods, paid with money 2
		post(0, null);
		untilStage(2);
		post(109, null);
		untilStage(9);
		tap("Pet Tea");
		untilShown("Takes away 300");
		tap("Buy");
		tap("OK");
		until("the tea and its price", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().hasItem(50038) && World.instance().getPlayerData().c(8) != 90;
			}
		});
		// After the buff c(8) read 90; the tea leaves 88, so it cost 2.
		assertEquals(88, World.instance().getPlayerData().c(8));
	}
}
