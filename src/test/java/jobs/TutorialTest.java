package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.battle.NewBattleView;
import com.garladex.view.tutorial.TutorialView;
import com.garladex.world.FindPathMgr;
import com.garladex.world.World;

import empire.common.data.Skill;

import org.junit.Test;

/**
 * A new player's first missions: the tutorial points at Accept and at Claim reward; the
 * second mission's reward raises the level (on the new-player maps the client shows it in the
 * head view, no level-up popup) and puts the new cap on at once, with a notice; then the
 * catch-pet and skill tutorial battles on the way to Stone Town, after which a skill works in the
 * East Forest's battles.
 */
public class TutorialTest extends GameTest {
	/** Walks to Hunter Bram with the NPC finder, touches him and chooses the mission in his menu. */
	private void talkToHunter(String mission) throws Exception {
		tap("Hunter Bram");
		until("walked to the Hunter", 20000, () -> !FindPathMgr.instance().isFindPath());
		tapCell(8, 10);
		tap(mission);
	}

	private static boolean shown(View v, Class<?> c) {
		if (c.isInstance(v) && v.isShown())
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shown(((ViewGroup) v).getChildAt(i), c))
				return true;
		return false;
	}

	/** Waits for the tutorial's pointer over the screen. */
	private void untilTutorial(final int id) throws Exception {
		until("tutorial " + id, 10000, () -> TutorialMgr.instance().isInTutorial(id)
				&& shown(root(), TutorialView.class));
	}

	@Test
	public void firstMissions() throws Exception {
		newCharacter("gus", "Gus");
		tap("Elder Maro");
		tap("Welcome, traveller");
		tap("Visit the Hunter");
		untilTutorial(2);
		tap("Accept");
		assertTrue(TutorialMgr.instance().isTutorialDone(2));
		assertTrue(!shown(root(), TutorialView.class));
		// the accepted mission walks to the Hunter on the other map
		untilShown("Quiet... the wolves");
		tap("Visit the Hunter");
		untilTutorial(3);
		tap("Claim reward");
		assertTrue(TutorialMgr.instance().isTutorialDone(3));
		until("first reward", 10000, () -> World.instance().myPlayer.get(2) == 50);

		talkToHunter("Wolves of the Forest");
		tap("Accept");
		tapCell(20, 14); // a wolf
		tap("Grrrr");
		fightOut();
		tap("The wolves run back");
		talkToHunter("Wolves of the Forest");
		tap("Claim reward");
		untilShown("LV2");
		until("new cap notice", 10000, () -> toastShown("已经装备Hunter Cap"));
		until("cap worn", 10000, () -> World.instance().myPlayer.getEquipedItemByType((byte) 1) != null);
		assertEquals(1, World.instance().myPlayer.getEquipedItemByType((byte) 1).a);
		leaveMenu();

		// on by taps: the catch-pet tutorial at the Wolf Den, the skill tutorial at the Old Bear (each
		// ends with the battle pet's command, and is done once)
		playBattleTutorials();
		// the next East Forest battle takes a skill: towards the wolves, a few cells a tap (the screen's edge has buttons), till they are on the screen
		for (int i = 0; i < 6 && World.instance().myPlayer.get(11) < 14; i++) {
			tapCell(World.instance().myPlayer.get(11) + 3, 14);
			pause(2000);
		}
		meet(20, 14, "Grrrr");
		final NewBattleView view = (NewBattleView) activity.e().view;
		final int mp = view.getBattle().me.data.g;
		plan(view, 3, ((Skill) World.instance().myPlayer.getActiveSkills().get(0)).name);
		until("the skill's cost", 10000, () -> view.getBattle().me.data.g < mp);
		assertTrue(!toastShown("技能教程后开放"));
		fightOut();
		tap("The wolves run back");
		rideToStoneTown();
		assertEquals(7000, World.mapID);
	}
}
