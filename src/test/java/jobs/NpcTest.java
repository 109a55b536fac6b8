package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garladex.event.GameEventManager;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * An NPC's events: a dialog, a choice menu whose options follow their conditions, and a
 * dialog chosen from the menu, after which the events end.
 */
public class NpcTest extends GameTest {
	@Test
	public void dialogAndChoiceMenu() throws Exception {
		newCharacter("talker", "Talker");
		tap("Elder Maro");
		tap("Welcome, traveller");
		untilShown("Will you help us?");
		untilShown("Visit the Hunter");
		// shown only while mission 3 is accepted
		assertNull(find(root(), "Report to the Elder"));
		tap("About the village");
		tap("a hundred years");
		until("the events end", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return find(root(), "a hundred years") == null && find(root(), "Will you help us?") == null;
			}
		});
		assertFalse(GameEventManager.instance().isEventStarted());
	}
}
