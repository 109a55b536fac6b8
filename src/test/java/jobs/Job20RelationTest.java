package jobs;

import static jobs.Job19TeamTest.tapId;
import static jobs.Job19TeamTest.untilGone;
import static org.junit.Assert.assertEquals;

import com.garladex.data.PlayerRelationMgr;

import org.junit.Test;

/**
 * Job 20: in Stone Town Tina adds Bob, who is near by, as a friend and finds him in her relations,
 * removes him again, views his details, then asks him to a duel; his acceptance starts the battle.
 */
public class Job20RelationTest extends GameTest {
	@Test
	public void friendViewDuel() throws Exception {
		Job19TeamTest.Other bob = new Job19TeamTest.Other(this, "bob", "Bob");
		bob.send(new empire.common.f.ab(empire.common.f.ab.TRANSPORT, 7000, (byte) 14, (byte) 12));
		newCharacter("tina", "Tina");
		Job19TeamTest.toStoneTown(this);
		tapId(this, 17);
		tap("Players");
		tap("Bob");
		tap("Add friend");
		untilGone(this, "Add friend");
		tapId(this, 99);
		tapId(this, 0);
		tapId(this, 22);
		tap("Friend");
		untilShown("Bob");
		assertEquals(1, PlayerRelationMgr.instance().getFriendList().size());
		tap("Bob");
		tap("删除好友");
		tap("OK");
		untilGone(this, "Bob");
		assertEquals(0, PlayerRelationMgr.instance().getFriendList().size());
		tapId(this, 99);
		tapId(this, 17);
		tap("Players");
		tap("Bob");
		tap("View info");
		untilGone(this, "View info");
		untilShown("查看玩家");
		tapId(this, 99);
		tapId(this, 17);
		tap("Players");
		tap("Bob");
		tap("Duel");
		empire.common.data.ar duel = bob.next(empire.common.b.a.ab.class).b;
		assertEquals(1, duel.e);
		bob.send(empire.common.f.an.b(duel.a));
		untilStage(3);
	}
}
