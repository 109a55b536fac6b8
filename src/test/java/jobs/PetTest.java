package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garladex.battle.CBattleModel;
import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.network.MsgSender;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.battle.NewBattleView;
import com.garladex.world.World;

import org.junit.Test;

/**
 * The pet list and a pet's details; to battle and recall, upgrade with pet fruit, reset
 * talent, rest with pet tea, buy one more slot, release. A reset the money does not cover is refused.
 * Compose: a second wolf caught on the East Forest, composed on the compose tab (the compose
 * tutorial picks both), through the compose animation back to the pets.
 */
public class PetTest extends GameTest {
	@Test
	public void pets() throws Exception {
		newCharacter("petowner", "Petra");
		final CPlayer me = World.instance().myPlayer;
		post(63, null);
		untilStage(5);
		press("Pet list");
		untilShown("Pets： 1 / 3");
		touch(root().findViewById(3)); // the locked fourth slot
		idle(200);
		press("OK");
		untilShown("Pets： 1 / 4");
		assertEquals(50, me.get(8));
		press("Forest Wolf");
		untilShown("Talent：50");
		assertEquals("Forest Wolf", me.getBattlePet().e); // a new character's pet fights
		press("Recall");
		untilShown("To battle");
		assertNull(me.getBattlePet());
		press("To battle");
		untilShown("Recall");
		assertEquals("Forest Wolf", me.getBattlePet().e);
		press("Upgrade");
		press("Pet Fruit");
		untilShown("Upgrades：1 / 20");
		final GameView upgrade = (GameView) all(root(), "PetUpgradeView").get(0);
		until("upgrade ready", 10000, () -> !upgrade.isUIBusy());
		press("Pet Fruit");
		untilShown("Upgrades：2 / 20");
		until("upgrade ready", 10000, () -> !upgrade.isUIBusy());
		press("Pet Fruit"); // the pop-up already counts none left
		untilToast("你还没有该物品!");
		closePopup();
		press("Rest");
		press("Pet Tea");
		until("pet tea used", 5000, () -> !World.instance().hasEnoughItemInBag(50038, 1));
		closePopup();
		press("Reset talent");
		press("激发");
		until("talent paid", 5000, () -> me.get(8) == 20);
		closePopup();
		press("Reset level");
		press("Reset");
		press("OK");
		until("refused", 5000, () -> toastShows("金币不足"));
		closePopup();
		press("Recall");
		untilShown("To battle");
		assertNull(me.getBattlePet());
		press("Release");
		press("OK");
		untilShown("Pets： 0 / 4");
	}

	@Test
	public void compose() throws Exception {
		newCharacter("composer", "Cora");
		final CPlayer me = World.instance().myPlayer;
		// the wolf stays out of the battle: the wolves are to be caught, not fought down
		post(63, null);
		untilStage(5);
		press("Pet list");
		press("Forest Wolf");
		press("Recall");
		untilShown("To battle");
		post(0, null);
		untilStage(2);
		MsgSender.sendJumpMap(6001, (byte) 5, (byte) 12);
		untilShown("East Forest");
		TutorialMgr.instance().doneTutorial(9);
		World.instance().toMonsterBattle(1, 1005);
		untilStage(3);
		NewBattleView view = (NewBattleView) activity.e().view;
		CBattleModel[] wolves = { view.getBattle().modelList[3], view.getBattle().modelList[5] };
		untilPlan(view, 1);
		for (int r = 2; stage() == 3 && !wolves[0].isCatched() && !wolves[1].isCatched(); r++) {
			boolean weak = false; // a wolf at half its HP or less is caught nearly surely
			for (CBattleModel w : wolves)
				weak |= w.data.e > 0 && w.data.e * 2 <= w.data.f;
			planAction(view, weak ? 5 : 1, weak ? "Catch Card" : "攻击");
			untilPlan(view, r);
		}
		until("the battle over", 60000, () -> stage() == 2);
		assertEquals(2, me.getPetCount());
		post(63, null);
		untilStage(5);
		untilShown("本次合成免费");
		press("Compose");
		untilStage(6);
		untilShown("Forest Wolf");
		tap("请点击继续");
		untilStage(5);
		assertEquals(1, me.getPetCount());
		assertEquals(2, me.getPetByIndex(0).w);
	}
}
