package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garladex.data.CUser;
import com.garladex.view.login.LoginGameButton;
import com.garladex.world.World;

import org.junit.Test;

/**
 * Delete and choose a character after a new login: the title offers the change-player popup, a second character
 * on the account lists both, one is deleted, and the one chosen enters the world.
 */
public class SelectPlayerTest extends GameTest {
	/** Logs out from the world, taps the title's login button and 更换 in the popup. */
	private void logoutToSelect() throws Exception {
		post(18, null);
		untilStage(113);
		View login = activity.findViewById(2);
		assertEquals(LoginGameButton.class, login.getClass());
		touch(login);
		tap("更换");
		untilStage(115);
	}

	@Test
	public void listDeleteChooseEnter() throws Exception {
		newCharacter("erin", "Erin");
		logoutToSelect();
		tap("创建角色");
		createCharacter("Erin2");
		untilStage(2);
		assertEquals("Erin2", World.instance().myPlayer.getName());

		logoutToSelect();
		untilShown("Erin2");
		untilShown("Erin");
		tap("Erin2");
		tap("删除");
		tap("OK");
		untilGone("Erin2", 10000);
		assertEquals(1, CUser.instance().playerList.size());
		tap("开始游戏");
		untilStage(2);
		assertEquals("Erin", World.instance().myPlayer.getName());
	}
}
