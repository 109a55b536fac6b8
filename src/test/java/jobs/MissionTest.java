package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Accept a mission at the Elder, follow it (the way leads to the Hunter on the other map),
 * submit it for its reward; in Stone Town, give up an accepted mission (its rams fought) in the
 * schedule.
 */
public class MissionTest extends GameTest {
	@Test
	public void acceptFollowSubmit() throws Exception {
		newCharacter("quester", "Quest");
		final World w = World.instance();
		acceptFirstMission();
		// after the accept the player walks by itself: through the east gate to the Hunter
		untilShown("Quiet... the wolves");
		assertEquals(6001, World.mapID);
		final int money3 = w.myPlayer.get(9);
		tap("Visit the Hunter");
		tap("Claim reward");
		until("the reward", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return w.myPlayer.isMissionCompleted(1);
			}
		});
		assertEquals(money3 + 100, w.myPlayer.get(9));
		assertEquals(50, w.myPlayer.get(2));
		assertEquals(2, w.myPlayer.getNextMissionID());
	}

	@Test
	public void giveUp() throws Exception {
		newCharacter("quitter", "Quit");
		walkToStoneTown();
		talk("Mayor Oswin", 7000, 10, 10, "Rams of the Hills");
		accept();
		final World w = World.instance();
		until("mission 7 accepted", 10000, () -> w.myPlayer.isMissionAccepted(7));
		fight(15, 17, "The hill rams lower", "The rams scatter"); // where the mission walks
		tap("知道了"); // the level-up popup
		// the schedule (off the new-player maps) shows the mission and gives it up
		tapId(19);
		tap("Rams of the Hills");
		tap("Give up");
		tap("OK");
		until("mission 7 given up", 10000, () -> !w.myPlayer.isMissionAccepted(7));
		assertTrue(!w.myPlayer.isMissionCompleted(7));
	}

	private void acceptFirstMission() throws Exception {
		tap("Elder Maro");
		tap("Welcome, traveller");
		tap("Visit the Hunter");
		tap("Accept");
		untilShown("Hunter Bram");
		assertTrue(World.instance().myPlayer.isMissionAccepted(1));
	}
}
