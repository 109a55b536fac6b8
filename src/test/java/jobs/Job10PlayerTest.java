package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garladex.tutorial.TutorialMgr;
import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;

import standin.GameServer;
import standin.Player;

/**
 * Job 10: the player panel: spend attribute points (none left refused), learn a skill, set a
 * skill shortcut, buy a world buff.
 */
public class Job10PlayerTest extends GameTest {
	@Test
	public void pointsSkillsBuffs() throws Exception {
		newCharacter("pl1", "Pat");
		// the skill tab opens on East Forest once the skill tutorial has been reached
		World.instance().jumpMap(6001, 5, 12, (byte) 0);
		untilShown("East Forest");
		TutorialMgr.instance().doneTutorial(4);
		TutorialMgr.instance().doneTutorial(9);
		post(10, null);
		untilStage(1);
		tap("Attributes");

		// two points from a level-up, both put on strength
		final int strength = World.instance().myPlayer.get(Player.STR);
		GameServer.game().byName("Pat").d.set(Player.POINTS, 2);
		post(9, new int[] { 2, 0, 0, 0, 0 });
		until("points spent", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().myPlayer.get(Player.POINTS) == 0;
			}
		});
		post(9, new int[] { 1, 0, 0, 0, 0 });
		untilToast("属性点不足");

		tap("Skills");
		int skill = new int[] { 0, 2, 102, 302, 202 }[World.instance().myPlayer.get(Player.JOB)];
		View second = all(root(), "ModelSkillMenuButton").get(1);
		final String name = ((TextView) all(second, "TextView").get(0)).getText().toString();
		tapView(second);
		until("skill chosen", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return find(all(root(), "SkillDetailView").get(0), name) != null;
			}
		});
		tapView(exact(root(), "学习"));
		untilShown("技能数：2 / 20");
		assertTrue(World.instance().isLearntSkill(skill));
		assertEquals(950, World.instance().myPlayer.get(Player.MONEY3));

		// the shortcut the skill setting posts: the player's shortcut row with the skill in slot 1
		final int[] shortcuts = World.instance().getPlayerShortcuts().clone();
		shortcuts[1] = skill;
		post(11, shortcuts);
		until("shortcut set", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().getPlayerShortcuts()[1] == shortcuts[1];
			}
		});

		tap("Attributes");
		untilShown("Strength：" + (strength + 2));
		tap("增");
		tap("Blessing of Vigor");
		tap("OK");
		untilShown("剩余：3000点");
		assertEquals(90, World.instance().myPlayer.get(Player.MONEY2));
	}
}
