package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.garladex.network.Network;
import com.garladex.view.world.ui.WorldMenuUI;
import com.garladex.world.World;

import empire.common.data.ai;

import org.junit.Test;

import standin.GameServer;

/**
 * A player who logs out leaves the others' map; the server drops the connection and the client makes it again; 刷新 from the world menu
 * brings the player's record anew; 退出 leads to the title, and the next login enters the world
 * after the countdown.
 */
public class SessionTest extends GameTest {
	/** Touches the view once it is shown and laid out. */
	private void touchShown(final View v) throws Exception {
		until("laid out", 5000, () -> v.isShown() && v.getWidth() > 0);
		touch(v);
	}

	/** Opens the world menu and taps its image button with the click id (20 refresh, 21 log out). */
	private void menu(int id) throws Exception {
		ViewGroup ui = (ViewGroup) activity.findViewById(16).getParent().getParent();
		assertEquals(WorldMenuUI.class, ui.getClass());
		touchShown(ui.findViewById(0));
		touchShown(ui.findViewById(id));
	}

	@Test
	public void dropRefreshLogoutLogin() throws Exception {
		newCharacter("carl", "Carl");
		// another player comes into Green Village, then logs out: the map shows it, then not
		Other dan = new Other("dan", "Dan");
		until("Dan on the map", 10000, () -> World.instance().getModel((long) dan.id) != null);
		dan.send(new empire.common.f.ah());
		until("Dan gone", 10000, () -> World.instance().getModel((long) dan.id) == null);
		GameServer.drop("Carl");
		until("connection lost", 10000, () -> !Network.isConnected());
		until("connection made again", 10000, () -> Network.isConnected());
		final ai before = World.instance().getPlayerData();
		menu(20);
		until("world update after refresh", 10000, () -> World.instance().getPlayerData() != before);
		assertEquals(2, stage());
		untilShown("Green Village");

		menu(21);
		untilStage(113);
		assertNull(World.instance().myPlayer);
		touchShown(activity.findViewById(2));
		untilShown("后进入游戏");
		untilStage(2);
		untilShown("Carl");
	}
}
