package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garladex.data.MailMgr;
import com.garladex.world.World;

import empire.common.data.c;


import org.junit.Test;

import standin.Player;

/**
 * At level 15 in Stone Town, reached by play (where the players' box opens), Dee asks the
 * GM, reads the answer and deletes it; she reads Bob's mail, takes its potions and silver, replies with a potion
 * attached (Bob is told of a new mail) and deletes the mail.
 */
public class MailTest extends GameTest {
	{
		settleMs = 300; // popups lay out late
	}

	@Test
	public void mail() throws Exception {
		Other bob = new Other("bob", "Bob");
		bob.next(empire.common.b.a.s.class); // Bob's unread count on entering the world
		newCharacter("dee", "Dee");
		walkToStoneTown();
		fightToLevel15();
		tapMenu(25); // the mail button
		tap("GM");
		tap("Write mail");
		type("Where is the forge?");
		tap("Send");
		tapId(99);
		tapMenu(25);
		tap("GM");
		tap("我们已收到你的问");
		untilShown("我们已收到你的问题：Where is the forge?");
		tap("Delete");
		untilShown("No mail.");
		tapId(99);

		empire.common.f.ai gift = empire.common.f.ai.a("Dee", "", "For your trip");
		gift.a(9200, (byte) 2, c.FIRST_BAG_SLOT);
		gift.a(0, 200);
		bob.send(gift);
		assertEquals(0, bob.next(empire.common.b.b.ai.class).b);
		until("the new mail", 10000, () -> MailMgr.instance().getNewMailCount() == 1);
		tapMenu(25);
		tap("Players");
		tap("For your");
		untilShown("Bob （ID" + bob.id + "）");
		final int money = World.instance().myPlayer.get(Player.MONEY3), potions = World.instance().getItemCount(9200);
		tap("Take");
		until("the attachment taken", 10000, () -> World.instance().myPlayer.get(Player.MONEY3) == money + 200);
		assertEquals(potions + 2, World.instance().getItemCount(9200));

		tap("Reply");
		untilShown("Write mail");
		idle(300);
		touchAt(179, 268); // the attachment's item slot
		idle(300);
		tap("Mana Potion");
		tap("Attach");
		untilShown("Mana Potion");
		((EditText) lastEdit(root())).setText("Thanks, Bob!");
		tap("Send");
		assertEquals(1, bob.next(empire.common.b.a.s.class).d);
		until("the potion sent", 10000, () -> World.instance().getItemCount(9201) == 4);
		tap("Delete");
		untilShown("No mail.");
	}

	static View lastEdit(View v) {
		View found = v instanceof EditText && v.getVisibility() == View.VISIBLE ? v : null;
		if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = lastEdit(((ViewGroup) v).getChildAt(i));
				if (f != null)
					found = f;
			}
		return found;
	}
}
