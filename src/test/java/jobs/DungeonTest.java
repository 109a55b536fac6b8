package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.view.battle.NewBattleView;
import com.garladex.view.world.util.WorldViewHelper;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.u;

import org.junit.Test;

import standin.GameServer;
import standin.Player;

/**
 * In Stone Town the Vault Keeper opens the dungeon entrance (its info, the energy it costs);
 * the player enters, looks at the progress, leaves, and buys energy back from the schedule's dungeon page.
 * Entering again, the player beats level 1's boss, then the last level's, the Wolf King, which clears the
 * dungeon, and draws the lottery.
 */
public class DungeonTest extends GameTest {
	@Test
	public void dungeon() throws Exception {
		newCharacter("dana", "Dana");
		final CPlayer me = World.instance().myPlayer;
		toStoneTown();
		tapId(17);
		tap("NPCs");
		tap("Vault Keeper");
		tap("Enter the Stone Vault");
		untilShown("副本入口");
		untilShown("挑战次数：0/5");
		tap("等级：LV1");
		tap("进入");
		until("in the dungeon", 10000, () -> u.d(World.mapID));
		assertEquals(8002, u.a(World.mapID)); // the Stone Vault's own map
		assertEquals(90, me.get(93));
		// the progress button (#7) answers players of level 15 and up; it opens this view
		WorldViewHelper.addDungeonProgressView((GameView) activity.e().view);
		until("the progress view laid out", 5000, () -> find(root(), "离开副本") != null && find(root(), "离开副本").getWidth() > 0);
		untilShown("Stone Vault");
		tap("离开副本");
		tap("OK");
		until("back in Stone Town", 10000, () -> World.mapID == 7000);
		tapId(19);
		tap("副本");
		untilShown("90/100");
		int money2 = me.get(8);
		tapId(0);
		tap("OK");
		untilShown("100/100");
		assertEquals(money2 - GameCfg.COST_BUY_ENERGY_MONEY2, me.get(8));
		closePopup();
		// again in: the won boss battle of level 1 leads to the last level, then the lottery
		tapId(17);
		tap("NPCs");
		tap("Vault Keeper");
		tap("Enter the Stone Vault");
		tap("等级：LV1");
		tap("进入");
		until("in the dungeon", 10000, () -> u.d(World.mapID));
		tapCell(14, 13); // towards the wolves, level 1's boss
		until("near the wolves", 10000, () -> me.get(11) == 14);
		idle(500);
		tapCell(20, 14);
		tap("Grrrr");
		fight();
		until("level 1 cleared", 10000, () -> me.getPlayerDungeon(2).b == 1);
		assertNull(find(root(), "成功通关!"));
		// the Wolf King, the last level's boss, waits further in (Dana has trained for him)
		synchronized (GameServer.game()) {
			for (int attack : new int[] { Player.MELEE, Player.RANGED, Player.MAGIC })
				GameServer.game().byName("Dana").d.set(attack, 300);
		}
		untilShown("Wolf King"); // the NPC finder leads on to him
		tapId(16);
		fight();
		untilShown("成功通关!");
		tap("知道了"); // the level-up notice over it
		assertEquals(2, me.getPlayerDungeon(2).b);
		int items = count(me);
		for (View card : all(root(), "DungeonLotteryButton").subList(0, GameCfg.MAX_DUNGEON_REWARD_COUNT))
			tapView(card);
		tap("领取奖励");
		untilShown("恭喜你");
		assertTrue(me.getPlayerDungeon(2).d);
		assertEquals(items + GameCfg.MAX_DUNGEON_REWARD_COUNT, count(me));
		tap("恭喜你");
		until("back in Stone Town", 10000, () -> World.mapID == 7000);
	}

	/** Fights the battle that starts, with potions when low. */
	private void fight() throws Exception {
		untilStage(3);
		for (int r = 1; stage() == 3; r++) {
			NewBattleView view = (NewBattleView) activity.e().view;
			untilPlan(view, r);
			if (stage() == 3) {
				String act = view.getBattle().me.data.e < 50 ? "Healing Potion" : "攻击";
				planAction(view, act.equals("攻击") ? 1 : 4, act);
			}
		}
	}

	/** How many things the bag holds. */
	private static int count(CPlayer me) {
		int n = 0;
		for (Object item : me.getBagItemList())
			n += ((empire.common.data.al) item).c;
		return n;
	}
}
