package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.data.CPlayer;
import com.garladex.view.forge.GemIconView;
import com.garladex.world.World;

import org.junit.Test;

/**
 * The forge improves the starter weapon with money 3, sets the ruby in its first socket,
 * makes an iron sword from the known formula and its materials, and decomposes it into powder.
 */
public class ForgeTest extends GameTest {
	@Test
	public void forge() throws Exception {
		newCharacter("smith", "Smitty");
		final CPlayer me = World.instance().myPlayer;
		post(74, null);
		untilStage(7);
		pressButton("强化");
		untilShown("Sure improve");
		pressButton("Improve");
		untilShown("强化次数：1/5");
		assertEquals(950, me.get(9));
		closePopup();
		press("Gems");
		until("gem sockets", 5000, () -> gemSocket() != null && gemSocket().getWidth() > 0);
		touch(gemSocket());
		idle(200);
		press("Ruby");
		pressButton("Set gem");
		until("gem set", 5000, () -> World.instance().getMyPlayerBag().a((short) 3).gems[0] == 9100);
		press("Make");
		pressButton("制作");
		until("sword made", 5000, () -> World.instance().hasEnoughItemInBag(200006, 1));
		assertEquals(850, me.get(9));
		post(0, null);
		untilStage(2);
		post(74, null);
		untilStage(7);
		press("Decompose");
		press("Iron Sword");
		pressButton("Decompose");
		pressButton("确定分解");
		untilShown("获得Magic Powder x4");
		assertFalse(World.instance().hasEnoughItemInBag(200006, 1));
		assertEquals(790, me.get(9));
	}

	/** The first gem socket of the equipment shown. */
	private View gemSocket() {
		for (View v : root().getTouchables())
			if (v instanceof GemIconView)
				return v;
		return null;
	}

	/** The top-most touchable view whose text is exactly the text. */
	private View button(String text) {
		View b = null;
		for (View v : root().getTouchables()) {
			View t = find(v, text);
			if (v instanceof ViewGroup && t != null && ((TextView) t).getText().toString().equals(text))
				b = v;
		}
		return b;
	}

	/** Touches the button showing exactly the text once it is laid out. */
	private void pressButton(final String text) throws Exception {
		until(text + " button", 20000, () -> button(text) != null && button(text).getWidth() > 0);
		touch(button(text));
		idle(200);
	}
}
