package jobs;

import static org.junit.Assert.assertEquals;

import com.garladex.world.World;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Tina hires a helper in Green Village; in Stone Town she invites Bob from the nearby screen,
 * takes Carl's request to join from the team notice, dismisses her helper, kicks Carl, appoints Bob
 * and leaves; when Bob and Carl team up she may ask to join them. Bob and Carl are second clients on
 * the game socket.
 */
public class TeamTest extends GameTest {
	@Test
	public void team() throws Exception {
		Other bob = new Other("bob", "Bob"), carl = new Other("carl", "Carl");
		bob.standInStoneTown();
		newCharacter("tina", "Tina");
		talkTo(1002);
		tap("Hire a helper");
		tap("Wolf Cub");
		tap("雇佣");
		tap("OK");
		untilShown("1/4");
		toStoneTown();
		tapId(17);
		tap("Players");
		tap("Bob");
		tap("Invite to team");
		empire.common.data.ar invite = bob.next(empire.common.b.a.ab.class).b;
		assertEquals("Tina", invite.c);
		bob.send(empire.common.f.az.c(invite.a));
		tapId(99);
		carl.send(empire.common.f.az.a(invite.b));
		tapId(101);
		tap("Carl");
		tap("OK");
		until("three in the team", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().getMyTeamMemberList().size() == 2;
			}
		});
		tapId(5);
		// her hired helper is a soldier, with its intro, whom she may dismiss
		tap("助手");
		tap("Wolf Cub");
		untilShown("介绍：A wolf that fights beside you.");
		tap("解雇");
		untilToast("解雇佣兵成功");
		closePopup();
		tapId(5);
		tap("Carl");
		tap("踢出队伍");
		untilGone("Carl", 5000);
		tap("Bob");
		tap("委任队长");
		until("Bob the leader", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return !World.instance().myPlayer.isTeamLeader();
			}
		});
		tap("离队");
		until("no team", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().myPlayer.getTeam() == null;
			}
		});
		// Bob and Carl team up near her: Tina sees their team, and may ask to join it
		bob.send(empire.common.f.az.b(carl.id));
		carl.send(empire.common.f.az.c(carl.next(empire.common.b.a.ab.class).b.a));
		until("their team seen", 5000, () -> World.instance().getTeamSize() == 1);
		tapId(17);
		tap("Players");
		tap("Bob");
		untilShown("Join team");
	}
}
