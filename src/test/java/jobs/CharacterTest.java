package jobs;

import static org.junit.Assert.assertEquals;

import com.garladex.data.CGameData;
import com.garladex.network.NetworkInfo;
import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.aq;

import org.junit.Test;

/**
 * Choose a region, create a character (an empty name refused); a new character on a
 * starting map enters the world at once.
 */
public class CharacterTest extends GameTest {
	@Test
	public void regionCreateEnterWorld() throws Exception {
		register("bob");
		// a full region is not entered: its popup shows instead
		((aq) NetworkInfo.instance().regionList.get(0)).f = 2;
		tap("下一步");
		untilShown("现在游戏内的人数已满，请稍后再回来！");
		assertEquals(113, stage());
		tap("OK");
		((aq) NetworkInfo.instance().regionList.get(0)).f = 0;
		tap("Green Valley");
		tap("下一步");
		createCharacter("");
		untilShown("你还未输入名字");
		assertEquals(114, stage());
		tap("OK");
		touch(all(root(), "SelectJobView").get(0).findViewWithTag(1)); // the second job shown, the Wizard
		createCharacter("Bobby");
		untilStage(2);
		untilShown("Green Village");
		// the Wizard (job 3) starts with a magic weapon (attack type 3) and a magic skill
		assertEquals(3, World.instance().myPlayer.get(5));
		assertEquals(3, CGameData.instance().getItem(World.instance().getMyPlayerBag().a((short) 3).a).getAttackType());
		assertEquals(3, ((Skill) World.instance().myPlayer.getActiveSkills().get(0)).atkType);
	}
}
