package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.garladex.world.World;

import org.junit.Test;

/**
 * Job 6: tap the map to walk, let the NPC finder lead to an NPC, jump maps on the missions' way to
 * Stone Town, and travel by the world map from there.
 */
public class Job6MoveTest extends GameTest {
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

		// the missions' walks jump maps at the gate guards and by the cart to Stone Town
		walkToStoneTown();
		assertEquals(7000, World.mapID);

		// off the new-player maps the world map's button opens; an area lists its maps
		final int money2 = w.myPlayer.get(8);
		tapId(4);
		untilStage(11);
		touch(areaButton(root(), 0));
		tap("Green Village");
		tap("OK");
		untilStage(2);
		until("map 6000", 10000, () -> World.mapID == 6000 && w.myPlayer.get(8) < money2);
		untilShown("(12, 12)");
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
