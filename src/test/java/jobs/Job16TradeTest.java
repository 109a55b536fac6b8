package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garladex.world.World;

import org.junit.Test;

/**
 * Job 16: the trade house: search and buy a trader's good, put a stack on sale, and take the own
 * good off sale again.
 */
public class Job16TradeTest extends GameTest {
	@Test
	public void searchBuySellAndStopSelling() throws Exception {
		newCharacter("trader", "Tradie");
		int potions = World.instance().getItemCount(9200);
		post(96, null);
		untilStage(8);
		tap("商品搜索");
		type("Ruby");
		tap("搜索");
		untilShown("Trader Nell");
		tap("Buy");
		tap("OK");
		untilShown("475");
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
