package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garladex.common.GameConst;
import com.garladex.data.CPlayer;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.battle.NewBattleView;
import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.al;

import org.junit.Test;

/**
 * On the way to Stone Town the catch-pet tutorial tames a wolf and the skill tutorial casts a
 * skill; in Stone Town a fight with the hill rams: attack, a potion, a skill, the won battle's
 * reward; then a battle with a stray ram left by escaping.
 */
public class BattleTest extends GameTest {
	@Test
	public void fight() throws Exception {
		newCharacter("fighter", "Ivo");
		CPlayer me = World.instance().myPlayer;
		int pets = me.getPetCount();
		walkToStoneTown();
		assertTrue(TutorialMgr.instance().isTutorialDone(6) && TutorialMgr.instance().isTutorialDone(9));
		assertEquals(pets + 1, me.getPetCount());
		assertEquals("Forest Wolf", me.getPetByIndex(pets).e);
		assertTrue(toastShown("捕捉到Forest Wolf"));

		meet(15, 17, "The hill rams lower");
		NewBattleView view = (NewBattleView) activity.e().view;
		plan(view, 1, "攻击");
		final int potions = count(9200);
		plan(view, 4, "Healing Potion");
		until("a potion used", 10000, () -> count(9200) == potions - 1);
		final NewBattleView v = view;
		final int mp = view.getBattle().me.data.g;
		final Skill skill = (Skill) me.getActiveSkills().get(0);
		// the skill menu marks a skill the worn weapon allows as usable
		assertEquals(GameConst.SkillUseCode.OK, World.instance().canUseSkill(skill, true));
		plan(view, 3, skill.name);
		until("the skill's cost", 10000, () -> v.getBattle().me.data.g < mp);
		int money = me.get(9), level = me.get(1);
		fightOut();
		tap("The rams scatter");
		assertTrue(me.get(1) > level);
		assertTrue(me.get(9) > money);
		tap("知道了"); // the level-up popup

		meet(8, 17, "A stray ram paws");
		view = (NewBattleView) activity.e().view;
		int exp = me.get(2);
		while (stage() == 3)
			plan(view, 1, "逃跑");
		assertEquals(exp, me.get(2));
		assertTrue(me.get(16) > 0); // an escape, not a defeat
		al weapon = World.instance().getMyPlayerBag().a((short) 3);
		assertTrue(weapon.d_3 < weapon.getItem().maxDurability); // worn by the battles
	}

	int count(int itemID) {
		int n = 0;
		for (Object o : World.instance().myPlayer.getBagItemList())
			if (((al) o).a == itemID)
				n += ((al) o).c;
		return n;
	}
}
