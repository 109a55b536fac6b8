package jobs;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.garladex.data.ChatMgr;
import com.garladex.data.SpeakerMgr;
import com.garladex.main.GameAction;
import com.garladex.view.chatNew.ChatLinkTextView;

import a.a.d.b;

import org.junit.Test;

/**
 * In Stone Town (where the chat menu opens) Cathy sends on the world and the local channel, a
 * quick message, an emotion, an item link (tapped: the item's details), a mission link and, after
 * buying a speaker, a speaker message.
 */
public class ChatTest extends GameTest {
	{
		settleMs = 300; // popups and panels lay out late
	}

	@Test
	public void chat() throws Exception {
		newCharacter("cat", "Cathy");
		toStoneTown();
		tapId(29); // the chat button
		untilStage(4);
		send("Hello all");
		untilShown("Cathy : \n\nHello all");
		tap("World");
		tap("Local");
		send("Hi there");
		untilShown("【Local】");

		tapId(2); // the insert button
		tap("Quick message");
		tap("Thanks!");
		tap("发送");
		untilShown("Cathy : \n\nThanks!");

		// an emotion from the emotion panel: its image in the message
		tapId(3);
		tapId(ChatMgr.getIconResource(3));
		tapId(3);
		tap("发送");
		untilShown("\uFFFC");

		tap("Item");
		tap("Healing Potion");
		tap("选择");
		tap("发送");
		untilShown("\uFFFCHealing Potion");
		ChatLinkTextView link = (ChatLinkTextView) find(root(), "\uFFFCHealing Potion");
		Spanned text = (Spanned) link.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		links[links.length - 1].onClick(link);
		untilShown("Restores 100 HP.");
		tapId(99);

		tap("Mission");
		tap("Visit the Hunter");
		tap("发送");
		untilShown("\uFFFCVisit the Hunter");

		// a speaker from the item shop, the way the shop screen buys it
		post(0, null);
		untilStage(2);
		post(109, null);
		untilStage(9);
		GameAction buy = new GameAction(25);
		buy.int0 = 1;
		buy.int1 = SpeakerMgr.SPEAKER_ITEM_ID;
		buy.int2 = 1;
		b.a(buy);
		until("a speaker in the bag", 10000, () -> SpeakerMgr.instance().getSpeakerCount() == 1);
		post(0, null);
		untilStage(2);
		tapId(29);
		untilStage(4);
		tapId(2);
		tap("Speaker");
		send("Big news");
		untilShown("【Speaker】");
		until("the speaker used", 10000, () -> SpeakerMgr.instance().getSpeakerCount() == 0);
	}

	private void send(String text) throws Exception {
		type(text);
		tap("发送");
	}
}
