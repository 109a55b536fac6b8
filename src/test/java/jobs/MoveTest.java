package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.world.World;

import org.junit.Test;

/**
 * Tap the map to walk, let the NPC finder lead to an NPC, jump maps at the gate guard and by the
 * cart to Stone Town (the resource package downloaded first), and travel by the world map from there.
 */
public class MoveTest extends GameTest {
	@Test
	public void walkFindJumpWorldMap() throws Exception {
		newCharacter("walker", "Walker");
		final World w = World.instance();
		tapCell(15, 13);
		untilShown("(15, 13)");
		assertEquals(15, w.myPlayer.get(11));

		// the finder button leads to the next mission's NPC, whose dialog opens on arrival
		tap("Elder Maro");
		tap("Welcome, traveller");
		tap("Farewell");
		untilGone("Farewell", 10000);

		// by taps to the East Gate Guard, who sends the player to the East Forest, and to the cart there: the ride
		// fetches the resource package first (back at the cart), then goes to Stone Town
		walkToNpc(30, 12, "Go to the East Forest");
		until("map 6001", 20000, () -> World.mapID == 6001);
		walkToNpc(20, 3, "Ride to Stone Town");
		tap("拿礼包");
		until("the package", 60000, () -> stage() == 2 && ResUpdateMgr.instance().getCurVersion() == 2);
		walkToNpc(20, 3, "Ride to Stone Town");
		until("map 7000", 20000, () -> World.mapID == 7000);

		// off the new-player maps the world map's button opens; an area lists its maps
		final int money2 = World.instance().myPlayer.get(8);
		tapId(4);
		untilStage(11);
		touch(areaButton(root(), 0));
		tap("Green Village");
		tap("OK");
		untilStage(2);
		until("map 6000", 10000, () -> World.mapID == 6000 && World.instance().myPlayer.get(8) < money2);
		untilShown("(12, 12)");
	}

	/** Walks by taps, at most six cells at a time, to the NPC on the cell until the option of its menu shows; picks it. */
	private void walkToNpc(int gx, int gy, String option) throws Exception {
		for (int i = 0; i < 12 && find(root(), option) == null; i++) {
			int x = World.instance().myPlayer.get(11), y = World.instance().myPlayer.get(12);
			tapCell(x + Math.max(-6, Math.min(6, gx - x)), y + Math.max(-6, Math.min(6, gy - y)));
			for (int j = 0; j < 90 && find(root(), option) == null; j++)
				idle(33);
		}
		tap(option);
	}

	/** The world map's button for an area (an image button whose id is the area id). */
	private static View areaButton(View v, int area) {
		if (v instanceof a.a.p.h && v.getId() == area)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = areaButton(((ViewGroup) v).getChildAt(i), area);
				if (f != null)
					return f;
			}
		return null;
	}
}
