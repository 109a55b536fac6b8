package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garladex.battle.Battle;
import com.garladex.battle.CBattleModel;
import com.garladex.data.CPlayer;
import com.garladex.network.MsgSender;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.battle.NewBattleView;
import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.al;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Job 9: a fight with the forest wolves on the East Forest (after the skill tutorial): attack, a
 * potion, a skill, an automatic round (the newbie maps plan automatically unless the player steps
 * in), a caught wolf, the won battle's reward; then a battle left by escaping.
 */
public class Job9BattleTest extends GameTest {
	NewBattleView view;

	@Test
	public void fightWolves() throws Exception {
		newCharacter("fighter", "Ivo");
		MsgSender.sendJumpMap(6001, (byte) 5, (byte) 12);
		untilShown("East Forest");
		TutorialMgr.instance().doneTutorial(9);
		CPlayer me = World.instance().myPlayer;
		int pets = me.getPetCount();
		World.instance().toMonsterBattle(1, 1005);
		untilStage(3);
		view = (NewBattleView) activity.e().view;
		untilPlan(1);
		act(1, "攻击");
		untilPlan(2);
		int potions = count(9200);
		act(4, "Healing Potion");
		untilPlan(3);
		assertEquals(potions - 1, count(9200));
		int mp = view.getBattle().me.data.g;
		act(3, ((Skill) me.getActiveSkills().get(0)).name);
		untilPlan(4);
		assertTrue(view.getBattle().me.data.g < mp);
		assertTrue(wolf(5).data.e + wolf(3).data.e < 200);
		int cards = count(9202), r = 4;
		while (caught() == 0 && count(9202) > 0) {
			act(5, "Catch Card");
			untilPlan(++r);
		}
		assertEquals(1, caught());
		assertTrue(count(9202) < cards);
		int money = me.get(9);
		mp = view.getBattle().me.data.g;
		untilPlan(++r);
		assertTrue(view.getBattle().me.data.g < mp);
		until("the wolf beaten", 60000, new Callable<Boolean>() {
			public Boolean call() {
				return stage() == 2;
			}
		});
		assertTrue(me.get(2) > 0);
		assertTrue(me.get(9) > money);
		assertEquals(pets + 1, me.getPetCount());
		assertEquals("Forest Wolf", me.getPetByIndex(pets).e);

		World.instance().toMonsterBattle(1, 1005);
		untilStage(3);
		view = (NewBattleView) activity.e().view;
		int exp = me.get(2);
		for (r = 1; stage() == 3; r++) {
			untilPlan(r);
			act(1, "逃跑");
			untilPlan(r + 1);
		}
		assertEquals(exp, me.get(2));
	}

	/** In the plan of the round shown, opens the menu of the button and confirms the action with the text. */
	void act(int button, String action) throws Exception {
		tapView(view.findViewById(button));
		tap(action);
		tap(action);
	}

	void untilPlan(final int round) throws Exception {
		until("plan " + round, 30000, new Callable<Boolean>() {
			public Boolean call() {
				return stage() != 3 || view.getBattleState() == Battle.BattleState.PLAN && find(view, "第 " + round + " 回合") != null;
			}
		});
	}

	int caught() {
		return (wolf(5).isCatched() ? 1 : 0) + (wolf(3).isCatched() ? 1 : 0);
	}

	CBattleModel wolf(int pos) {
		return view.getBattle().modelList[pos];
	}

	int count(int itemID) {
		int n = 0;
		for (Object o : World.instance().myPlayer.getBagItemList())
			if (((al) o).a == itemID)
				n += ((al) o).c;
		return n;
	}

	void tapView(View v) {
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
	}
}
