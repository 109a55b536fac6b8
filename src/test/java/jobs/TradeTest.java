package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garladex.world.World;

import org.junit.Test;

import standin.Player;

/**
 * At level 15 in Stone Town, reached by play, the trade house: search and buy a trader's good, put a stack on sale, and take the own
 * good off sale again.
 */
public class TradeTest extends GameTest {
	@Test
	public void searchBuySellAndStopSelling() throws Exception {
		newCharacter("trader", "Tradie");
		walkToStoneTown();
		fightToLevel15();
		int potions = World.instance().getItemCount(9200);
		tapMenu(27); // the trade house opens from level 15
		untilStage(8);
		tap("商品搜索");
		type("Ruby");
		tap("搜索");
		untilShown("Trader Nell");
		final int money = World.instance().myPlayer.get(Player.MONEY3);
		tap("Buy");
		tap("OK");
		until("paid", 10000, () -> World.instance().myPlayer.get(Player.MONEY3) == money - 525);
		assertTrue(World.instance().hasItem(9100));

		tap("寄卖");
		tap("商品寄卖");
		tap("Consumables");
		tap("Healing Potion");
		untilShown("Restores 100 HP");
		tap("寄卖");
		untilShown("确定");
		type("10");
		tap("确定");
		untilShown("1/20");
		assertEquals(0, World.instance().getItemCount(9200));

		tap("Stop selling");
		tap("OK");
		untilShown("0/20");
		assertEquals(potions, World.instance().getItemCount(9200));
	}
}
