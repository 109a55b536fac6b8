package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.garladex.data.ChatMgr;
import com.garladex.data.DefeatHintHelper;
import com.garladex.data.PlayerRelationMgr;
import com.garladex.view.battle.NewBattleView;

import org.junit.Test;

import empire.common.f.PlanMsg;
import standin.Battles;
import standin.GameServer;
import standin.Player;

/**
 * In Stone Town Tina adds Bob, who is near by, as a friend and finds him in her relations,
 * removes him again, views his details, then asks him to a duel; his acceptance starts one battle for
 * both. She loses it, so Bob becomes her enemy; later she blocks him from his name in the chat, and
 * his next message does not reach her.
 */
public class RelationTest extends GameTest {
	@Test
	public void friendViewDuel() throws Exception {
		Other bob = new Other("bob", "Bob");
		bob.standInStoneTown();
		newCharacter("tina", "Tina");
		toStoneTown();
		tapId(17);
		tap("Players");
		tap("Bob");
		tap("Add friend");
		untilGone("Add friend", 5000);
		tapId(99);
		tapId(0);
		tapId(22);
		tap("Friend");
		untilShown("Bob");
		assertEquals(1, PlayerRelationMgr.instance().getFriendList().size());
		tap("Bob");
		tap("删除好友");
		tap("OK");
		untilGone("Bob", 5000);
		assertEquals(0, PlayerRelationMgr.instance().getFriendList().size());
		tapId(99);
		tapId(17);
		tap("Players");
		tap("Bob");
		tap("View info");
		untilGone("View info", 5000);
		untilShown("查看玩家");
		tapId(99);
		tapId(17);
		tap("Players");
		tap("Bob");
		tap("Duel");
		empire.common.data.ar duel = bob.next(empire.common.b.a.ab.class).b;
		assertEquals(1, duel.e);
		synchronized (GameServer.game()) {
			GameServer.game().byName("Tina").d.set(Player.HP, 1); // she comes to the duel worn out
		}
		bob.send(empire.common.f.an.b(duel.a));
		untilStage(3);
		// one battle for both, Bob planning his side of each round: Tina falls, and the one who beat her becomes her enemy
		for (int r = 1; stage() == 3; r++) {
			NewBattleView view = (NewBattleView) activity.e().view;
			untilPlan(view, r);
			if (stage() == 3) {
				bob.send(new PlanMsg(view.getBattle().round));
				planAction(view, 1, "攻击");
			}
		}
		assertEquals(Battles.WIN, bob.next(empire.common.b.a.i.class).b);
		untilStage(2);
		// nothing in her bag to wear, so the hints after the defeat leave out wearing better equipment
		assertFalse(DefeatHintHelper.getPossibleHint().contains(DefeatHintHelper.DEFEAT_HINT_EQUIP));
		tap("请点击屏幕继续"); // the hint after a defeat
		tapId(0);
		tapId(22);
		tap("Enemy");
		untilShown("Bob");
		assertEquals(1, PlayerRelationMgr.instance().getEnemyList().size());
		tapId(99);
		// she blocks him from the name in his chat message
		settleMs = 300;
		tapId(29);
		untilStage(4);
		bob.send(new empire.common.f.n((byte) 3, 0, "Hi Tina"));
		untilShown("Hi Tina");
		tapWord((TextView) find(root(), "Hi Tina"), "Bob");
		tap("Block");
		untilToast("已添加 Bob");
		post(0, null);
		untilStage(2);
		tapId(0);
		tapId(22);
		tap("Blocked");
		untilShown("Bob");
		assertEquals(1, PlayerRelationMgr.instance().getBlackList().size());
		assertEquals(0, PlayerRelationMgr.instance().getEnemyList().size());
		bob.send(new empire.common.f.n((byte) 3, 0, "Still there?"));
		while (!bob.next(empire.common.b.a.k.class).b.b.equals("Still there?"))
			; // his own copy: the message has gone round
		Thread.sleep(500);
		idle(500);
		for (Object m : ChatMgr.instance().getAllChatMsgList())
			assertFalse(((empire.common.data.h) m).b.contains("Still there?"));
	}

	/** Touches the word where the text view draws it (a link in a chat message). */
	private void tapWord(final TextView v, String word) throws Exception {
		until("text laid out", 5000, () -> v.getLayout() != null && v.getWidth() > 0);
		int at = v.getText().toString().indexOf(word), line = v.getLayout().getLineForOffset(at);
		int[] xy = new int[2];
		v.getLocationOnScreen(xy);
		touchAt(xy[0] + v.getTotalPaddingLeft() + v.getLayout().getPrimaryHorizontal(at + word.length() / 2),
				xy[1] + v.getTotalPaddingTop() + (v.getLayout().getLineTop(line) + v.getLayout().getLineBottom(line)) / 2);
		idle(0);
	}
}
