package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garladex.battle.CBattleModel;
import com.garladex.data.CPlayer;
import com.garladex.network.MsgSender;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.battle.NewBattleView;
import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.al;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Job 9: a fight with the forest wolves on the East Forest (after the skill tutorial): attack, a
 * potion, a skill, an automatic round (the newbie maps plan automatically unless the player steps
 * in), a caught wolf, the won battle's reward; then a battle left by escaping.
 */
public class Job9BattleTest extends GameTest {
	NewBattleView view;

	@Test
	public void fightWolves() throws Exception {
		newCharacter("fighter", "Ivo");
		MsgSender.sendJumpMap(6001, (byte) 5, (byte) 12);
		untilShown("East Forest");
		TutorialMgr.instance().doneTutorial(9);
		CPlayer me = World.instance().myPlayer;
		int pets = me.getPetCount();
		World.instance().toMonsterBattle(1, 1005);
		untilStage(3);
		view = (NewBattleView) activity.e().view;
		untilPlan(view, 1);
		planAction(view, 1, "攻击");
		untilPlan(view, 2);
		int potions = count(9200);
		planAction(view, 4, "Healing Potion");
		untilPlan(view, 3);
		assertEquals(potions - 1, count(9200));
		int mp = view.getBattle().me.data.g;
		planAction(view, 3, ((Skill) me.getActiveSkills().get(0)).name);
		untilPlan(view, 4);
		assertTrue(view.getBattle().me.data.g < mp);
		assertTrue(wolf(5).data.e + wolf(3).data.e < 200);
		int cards = count(9202), r = 4;
		while (caught() == 0 && count(9202) > 0) {
			planAction(view, 5, "Catch Card");
			untilPlan(view, ++r);
		}
		assertEquals(1, caught());
		untilToast("捕捉到Forest Wolf");
		assertTrue(count(9202) < cards);
		int money = me.get(9);
		mp = view.getBattle().me.data.g;
		untilPlan(view, ++r);
		assertTrue(view.getBattle().me.data.g < mp);
		until("the wolf beaten", 60000, new Callable<Boolean>() {
			public Boolean call() {
				return stage() == 2;
			}
		});
		assertTrue(me.get(2) > 0);
		assertTrue(me.get(9) > money);
		assertEquals(pets + 1, me.getPetCount());
		assertEquals("Forest Wolf", me.getPetByIndex(pets).e);

		World.instance().toMonsterBattle(1, 1005);
		untilStage(3);
		view = (NewBattleView) activity.e().view;
		int exp = me.get(2);
		for (r = 1; stage() == 3; r++) {
			untilPlan(view, r);
			planAction(view, 1, "逃跑");
			untilPlan(view, r + 1);
		}
		assertEquals(exp, me.get(2));
		assertTrue(me.get(16) > 0); // an escape, not a defeat
		al weapon = World.instance().getMyPlayerBag().a((short) 3);
		assertTrue(weapon.d_3 < weapon.getItem().maxDurability); // worn by the battles
	}

	int caught() {
		return (wolf(5).isCatched() ? 1 : 0) + (wolf(3).isCatched() ? 1 : 0);
	}

	CBattleModel wolf(int pos) {
		return view.getBattle().modelList[pos];
	}

	int count(int itemID) {
		int n = 0;
		for (Object o : World.instance().myPlayer.getBagItemList())
			if (((al) o).a == itemID)
				n += ((al) o).c;
		return n;
	}
}
