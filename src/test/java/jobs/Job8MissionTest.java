package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a.a.d.b;

import com.garladex.main.GameAction;
import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Job 8: accept a mission at the Elder, follow it (the way leads to the Hunter on the other map),
 * submit it for its reward; give up an accepted mission.
 */
public class Job8MissionTest extends GameTest {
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
		final World w = World.instance();
		acceptFirstMission();
		// the finder button stops the walk
		tap("Hunter Bram");
		// what the schedule's give-up confirmation posts
		GameAction action = new GameAction(28);
		action.int0 = 1;
		b.a(action);
		until("mission 1 given up", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return !w.myPlayer.isMissionAccepted(1);
			}
		});
		untilShown("Elder Maro");
		assertTrue(!w.myPlayer.isMissionCompleted(1));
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
