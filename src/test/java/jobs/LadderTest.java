package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a.a.d.b;

import android.view.View;

import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.data.LadderMgr;
import com.garladex.main.GameAction;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.world.World;

import empire.common.a.a.c;
import empire.common.b.a.f;
import empire.common.data.Skill;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/** The ladder: rivals and ranking, the skill the player fights with, a challenge and its replay, the last battle's record. */
public class LadderTest extends GameTest {
	@Test
	public void challengeLadder() throws Exception {
		newCharacter("climber", "Kai");
		TutorialMgr.instance().doneTutorial(14);
		TutorialMgr.instance().exitTutorialMode();
		CPlayer me = World.instance().myPlayer;
		// the job's round skill, learnt as the skill panel's learn button asks, is what the automatic slots offer
		Skill round = null;
		for (Object o : CGameData.instance().getAllSkills((byte) me.get(5)))
			if (((Skill) o).type == 3)
				round = (Skill) o;
		post(10, null);
		untilStage(1);
		GameAction learn = new GameAction(17);
		learn.int0 = round.id;
		b.a(learn);
		until("the round skill learnt", 10000, () -> World.instance().isLearntSkill(learn.int0));
		post(0, null);
		untilStage(2);
		post(131, null); // the world menu's ladder button (shown from level 15)
		untilStage(12);
		untilShown("Captain Rolf");
		assertEquals(4, me.get(76));
		tap("TOP 50");
		untilShown("LV3 Warrior");
		tap("来战!");

		touch(((View) activity.e().view).findViewById(3));
		untilShown("配置技能");
		touch(((View) find(root(), "点击设置").getParent()).findViewById(1));
		Skill skill = (Skill) me.getActiveSkills().get(0);
		untilShown(skill.name + " LV1");
		tap("选择");
		assertEquals(skill.id, LadderMgr.instance().getMeActiveSkillID());
		touch(all(root(), "SetAutoSkillView").get(0).findViewById(0));
		untilShown(round.name + " LV1");
		tap("选择");
		assertEquals(round.id, LadderMgr.instance().getMeAutoSkillList()[0]);
		touch(((View) find(root(), "配置技能").getParent()).findViewById(99));

		int money = me.get(9);
		untilGone("配置技能", 5000); // the skills are set
		tap("进入对战");
		untilStage(13);
		assertTrue(castsSkill(LadderMgr.instance().getBattleRecordList()));
		touch(((View) activity.e().view).findViewById(1));
		untilLadder();
		assertEquals(4, me.getRemainChallengeCount());
		assertTrue(me.get(9) > money);
		assertTrue(me.get(78) > 0);

		tap("点击回播");
		untilStage(13);
		touch(((View) activity.e().view).findViewById(1));
		untilLadder();
		assertEquals(4, me.getRemainChallengeCount());
	}

	/** Whether a round of the battle shows a skill cast (plan type 1). */
	static boolean castsSkill(List<?> battle) {
		for (Object m : battle)
			if (m instanceof f)
				for (Object anim : ((f) m).c)
					if (anim instanceof c && ((c) anim).d == 1)
						return true;
		return false;
	}

	void untilLadder() throws Exception {
		until("back on the ladder", 60000, new Callable<Boolean>() {
			public Boolean call() {
				return stage() == 12;
			}
		});
	}
}
