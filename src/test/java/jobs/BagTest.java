package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.player.bag.BagSlotIconView;
import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;

import empire.common.data.c;
import standin.GameServer;
import standin.Player;

/**
 * The bag and the equipment: repair and bind the worn weapon, drop an item, unequip and
 * equip the weapon (its Constitution off and on), use and sell potions, buy a second bag (a third refused for want of gold).
 */
public class BagTest extends GameTest {
	@Test
	public void bagAndEquipment() throws Exception {
		newCharacter("bg1", "Bea", 3); // the fourth job shown, the Blade Master
		TutorialMgr.instance().doneTutorial(4);
		post(10, null);
		untilStage(1);
		untilShown("背包空间：8 / 24");
		c bag = World.instance().getMyPlayerBag();
		final CPlayer me = World.instance().myPlayer;
		String weapon = bag.a((short) 3).getItem().name;

		// a weapon worn to half its durability costs 20 silver to repair
		GameServer.game().byName("Bea").bag().a((short) 3).d_3 = 50;
		act(weaponSlot(), "Repair");
		untilShown("980");
		act(weaponSlot(), "Not bound");
		act(weaponSlot(), null);
		untilShown("Bound");
		untilToast("已被绑定");
		assertTrue(bag.a((short) 3).bound);

		// an item dropped the way the stage takes it: the whole stack
		post(8, bag.a(9202));
		untilShown("背包空间：7 / 24");
		// the blade's +2 Constitution counts in the attribute and in the maximum HP while it is worn
		final int con = me.get(Player.CON), maxHP = me.get(Player.MAX_HP);
		act(weaponSlot(), "Unequip");
		untilShown("背包空间：8 / 24");
		assertEquals(null, bag.a((short) 3));
		until("the bonus off", 10000, () -> me.get(Player.CON) == con - 2);
		assertEquals(maxHP - 10, me.get(Player.MAX_HP));
		untilShown(weapon);
		act(find(root(), weapon), "Equip");
		untilShown("背包空间：7 / 24");
		assertEquals(weapon, bag.a((short) 3).getItem().name);
		until("the bonus on", 10000, () -> me.get(Player.CON) == con && me.get(Player.MAX_HP) == maxHP);
		// the item texts name each power by its own number: 14 the maximum HP, 52 the HP
		assertEquals("Max HP", GameText.getPowerNameText((short) 14));
		assertEquals("HP", GameText.getPowerNameText((short) 52));

		act(find(root(), "Healing Potion"), "Use");
		until("potion used", 10000, () -> bag.b(9200) == 4);
		untilToast("Healing Potion已被使用");
		act(find(root(), "Mana Potion"), "Sell");
		untilShown("985");
		assertEquals(4, bag.b(9201));

		View label = find(root(), "背包空间");
		View extend = ((ViewGroup) label.getParent()).getChildAt(((ViewGroup) label.getParent()).indexOfChild(label) + 1);
		act(extend, "OK");
		untilShown("背包空间：7 / 48");
		assertEquals(0, World.instance().myPlayer.get(Player.MONEY2));
		act(extend, "OK");
		untilToast("金币不足");
	}

	/** Touches the view once the bag takes taps again, then the button showing the text. */
	void act(final View v, final String button) throws Exception {
		final GameView bagView = (GameView) all(root(), "PlayerBagView").get(0);
		until("bag ready", 30000, new Callable<Boolean>() {
			public Boolean call() {
				return !bagView.isUIBusy();
			}
		});
		tapView(v);
		if (button == null)
			return;
		until(button, 10000, () -> exact(root(), button) != null);
		tapView(exact(root(), button));
	}

	View weaponSlot() {
		for (View v : all(root(), "BagSlotIconView"))
			if (((BagSlotIconView) v).getPlayerItem() != null)
				return v;
		return null;
	}
}
