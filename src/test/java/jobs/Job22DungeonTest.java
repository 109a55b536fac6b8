package jobs;

import static jobs.Job19TeamTest.tapId;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.view.world.util.WorldViewHelper;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.u;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Job 22: in Stone Town the Vault Keeper opens the dungeon entrance (its info, the energy it costs);
 * the player enters, looks at the progress, leaves, and buys energy back from the schedule's dungeon page.
 */
public class Job22DungeonTest extends GameTest {
	@Test
	public void dungeon() throws Exception {
		newCharacter("dana", "Dana");
		final CPlayer me = World.instance().myPlayer;
		Job19TeamTest.toStoneTown(this);
		tapId(this, 17);
		tap("NPCs");
		tap("Vault Keeper");
		tap("Enter the Stone Vault");
		untilShown("副本入口");
		untilShown("挑战次数：0/5");
		tap("等级：LV1");
		tap("进入");
		until("in the dungeon", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return u.d(World.mapID);
			}
		});
		assertEquals(90, me.get(93));
		// the progress button (#7) answers players of level 15 and up; it opens this view
		WorldViewHelper.addDungeonProgressView((GameView) activity.e().view);
		until("the progress view laid out", 5000, new Callable<Boolean>() {
			public Boolean call() {
				View v = find(activity.getWindow().getDecorView(), "离开副本");
				return v != null && v.getWidth() > 0;
			}
		});
		untilShown("Stone Vault");
		tap("离开副本");
		tap("OK");
		until("back in Stone Town", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return World.mapID == 7000;
			}
		});
		tapId(this, 19);
		tap("副本");
		untilShown("90/100");
		int money2 = me.get(8);
		tapId(this, 0);
		tap("OK");
		untilShown("100/100");
		assertEquals(money2 - GameCfg.COST_BUY_ENERGY_MONEY2, me.get(8));
	}
}
