package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;

import standin.Player;

/**
 * In Stone Town, reached by play, the player panel: spend the level-ups' attribute points
 * (none left refused), learn a skill, set a skill shortcut, buy a world buff.
 */
public class PlayerTest extends GameTest {
	@Test
	public void pointsSkillsBuffs() throws Exception {
		newCharacter("pl1", "Pat");
		// the skill tab opens once the skill tutorial has been played (on the way to Stone Town)
		walkToStoneTown();
		tapId(1); // the player's head
		untilStage(1);
		tap("Attributes");

		// the points of the level-ups, all put on strength (no view here sends them: the action its
		// attribute view would post)
		final int strength = World.instance().myPlayer.get(Player.STR), points = World.instance().myPlayer.get(Player.POINTS);
		assertTrue(points > 0);
		post(9, new int[] { points, 0, 0, 0, 0 });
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
		final int money3 = World.instance().myPlayer.get(Player.MONEY3);
		tapView(exact(root(), "学习"));
		untilShown("技能数：2 / 20");
		assertTrue(World.instance().isLearntSkill(skill));
		assertEquals(money3 - 50, World.instance().myPlayer.get(Player.MONEY3));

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
		untilShown("Strength：" + (strength + points));
		final int money2 = World.instance().myPlayer.get(Player.MONEY2);
		tap("增");
		tap("Blessing of Vigor");
		tap("OK");
		untilShown("剩余：3000点");
		assertEquals(money2 - 10, World.instance().myPlayer.get(Player.MONEY2));
	}
}
