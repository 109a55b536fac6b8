package jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.d.b;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garladex.activity.MainActivity;
import com.garladex.battle.Battle;
import com.garladex.main.GameAction;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.view.battle.NewBattleView;
import com.garladex.world.FindPathMgr;
import com.garladex.world.World;

import empire.a.a.ConnectionListener;
import empire.a.a.SocketConnector;
import empire.common.d.Codec;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** Starts the server stand-in and MainActivity, and runs the game's frames in real time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected MainActivity activity;
	/** Time the looper runs before each tap(text) and tapId, for screens that lay out late (0: none). */
	protected long settleMs;

	@Before
	public void startGame() throws Exception {
		GameServer.startUnlessListening();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs frames until the condition holds; fails after the time is up. The time is the wall
	 * clock's: the looper's clock runs ahead of it, while the connectors and the server work in
	 * real time.
	 */
	protected void until(String what, long ms, Callable<Boolean> condition) throws Exception {
		long end = Clock.systemUTC().millis() + ms;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, Clock.systemUTC().millis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			Thread.sleep(10);
		}
	}

	/** Runs frames for this long on the wall clock. */
	protected void pause(long ms) throws Exception {
		final long end = Clock.systemUTC().millis() + ms;
		until("the pause", ms + 5000, () -> Clock.systemUTC().millis() >= end);
	}

	/** Runs the looper's tasks due within this time. */
	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void untilStage(final int id) throws Exception {
		until("stage " + id, 20000, new Callable<Boolean>() {
			public Boolean call() {
				return stage() == id;
			}
		});
	}

	protected int stage() {
		return activity.e() == null ? 0 : activity.e().stageID;
	}

	/** The activity's window, where the views are. */
	protected View root() {
		return activity.getWindow().getDecorView();
	}

	protected void untilShown(final String text) throws Exception {
		until("\"" + text + "\" on screen", 20000, new Callable<Boolean>() {
			public Boolean call() {
				return find(root(), text) != null;
			}
		});
	}

	/** Waits until no visible text view shows the text. */
	protected void untilGone(final String text, long ms) throws Exception {
		until("\"" + text + "\" gone", ms, () -> find(root(), text) == null);
	}

	/** Whether the latest toast shows the text. */
	protected static boolean toastShows(String text) {
		return ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), text) != null;
	}

	/** Whether any toast shown so far shows the text. */
	protected static boolean toastShown(String text) {
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			if (find(t.getView(), text) != null)
				return true;
		return false;
	}

	/** Runs frames until the latest toast shows the text. */
	protected void untilToast(final String text) throws Exception {
		until("toast " + text, 10000, () -> toastShows(text));
	}

	/** Touches the screen at the point (down and up). */
	protected void touchAt(float x, float y) {
		long t = SystemClock.uptimeMillis();
		root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Touches the centre of the view's visible part. */
	protected void touch(View v) {
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		touchAt(r.centerX(), r.centerY());
	}

	/** Touches the screen where the map shows the cell. */
	protected void tapCell(int gx, int gy) {
		PointF p = World.instance().getMapCamera().b(new PointF(gx * 32 + 16, gy * 32 + 16));
		touchAt(p.x, p.y);
	}

	/** Touches the top-most visible view that shows the text, once it is laid out (popups show before their layout). */
	protected void tap(final String text) throws Exception {
		untilShown(text);
		if (settleMs > 0)
			idle(settleMs);
		until("\"" + text + "\" laid out", 20000, () -> find(root(), text) != null && find(root(), text).getWidth() > 0);
		touch(find(root(), text));
		idle(0);
	}

	/** Taps the text, then lets the popup it opens lay out. */
	protected void press(String text) throws Exception {
		tap(text);
		idle(200);
	}

	/** Touches the view once it is laid out. */
	protected void tapView(final View v) throws Exception {
		final Rect r = new Rect();
		until("laid out", 5000, () -> v.getGlobalVisibleRect(r) && !r.isEmpty());
		touch(v);
		idle(0);
	}

	/** Touches the top-most view with the id (world buttons are unlabeled images with their click id). */
	protected void tapId(final int id) throws Exception {
		if (settleMs > 0)
			idle(settleMs);
		until("view #" + id, 20000, () -> byId(root(), id) != null);
		touch(byId(root(), id));
		idle(0);
	}

	/** Touches the close button (id 99) of the top-most popup and waits until it is closed. */
	protected void closePopup() throws Exception {
		View top = null;
		for (View v : root().getTouchables())
			if (v.getId() == 99)
				top = v;
		touch(top);
		idle(200);
		final View closed = top;
		until("popup closed", 5000, () -> !closed.isShown());
	}

	/** The top-most visible text view that shows the text. */
	public static View find(View v, String text) {
		return find(v, text, false);
	}

	/** The top-most visible text view whose text is exactly this. */
	public static View exact(View v, String text) {
		return find(v, text, true);
	}

	private static View find(View v, String text, boolean whole) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		View found = null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text, whole);
				if (f != null)
					found = f;
			}
		if (found == null && v instanceof TextView) {
			String s = ((TextView) v).getText().toString();
			if (whole ? s.equals(text) : s.contains(text))
				found = v;
		}
		return found;
	}

	/** The top-most visible view with the id. */
	public static View byId(View v, int id) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v.getId() == id)
			return v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = byId(((ViewGroup) v).getChildAt(i), id);
				if (f != null)
					return f;
			}
		return null;
	}

	/** The visible views whose class has this simple name, in drawing order. */
	public static List<View> all(View v, String cls) {
		List<View> out = new ArrayList<View>();
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v.getClass().getSimpleName().equals(cls))
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(all(((ViewGroup) v).getChildAt(i), cls));
		return out;
	}

	/** Registers an account from the title screen, the way the register form posts it. */
	protected void register(String name) throws Exception {
		untilStage(113);
		post(220, new String[] { name, "secret", name + "@mail.example" });
		untilShown("Green Valley");
	}

	/** Registers, chooses the region and creates a character, who enters the world. */
	protected void newCharacter(String account, String name) throws Exception {
		newCharacter(account, name, -1);
	}

	/** The same with the job shown at this place in the job row (-1: the one chosen at first). */
	protected void newCharacter(String account, String name, int jobPlace) throws Exception {
		register(account);
		tap("Green Valley");
		tap("下一步");
		if (jobPlace >= 0) {
			untilStage(114);
			tapView(all(root(), "SelectJobView").get(0).findViewWithTag(jobPlace));
		}
		createCharacter(name);
		untilStage(2);
	}

	protected void createCharacter(String name) throws Exception {
		untilStage(114);
		type(name);
		tap("创建角色");
	}

	/** Puts the text in the first visible text field. */
	protected void type(String text) {
		((EditText) firstEdit(root())).setText(text);
	}

	/** The first visible text field. */
	public static View firstEdit(View v) {
		if (v instanceof EditText && v.getVisibility() == View.VISIBLE)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = firstEdit(((ViewGroup) v).getChildAt(i));
				if (f != null)
					return f;
			}
		return null;
	}

	/** Posts an action the way the client's views do. */
	protected static GameAction post(int id, Object object0) {
		GameAction action = new GameAction(id);
		action.object0 = object0;
		b.a(action);
		return action;
	}

	/** Walks to the NPC of Green Village (or talks at once when near) the way the NPC finder does. */
	protected static void talkTo(int npcID) {
		GameAction action = new GameAction(29);
		action.int0 = 6000;
		action.object0 = new int[] { npcID };
		b.a(action);
	}

	/** Travels from Green Village by the world map (the action its map list posts) to Stone Town, where the social menus open. */
	protected void toStoneTown() throws Exception {
		untilShown("Green Village");
		post(126, null);
		untilStage(11);
		GameAction jump = new GameAction(123);
		jump.int0 = 7000;
		b.a(jump);
		untilShown("Stone Town");
		untilStage(2);
	}

	/**
	 * Taps the mission finder (it shows the NPC of the next mission) unless it walks already, lets it walk, touches the NPC
	 * on its cell on the map unless its menu opened on arrival, and picks the option (again
	 * when a tap on the finder stopped the walk the accepted mission started by itself).
	 */
	protected void talk(String npc, int map, int gx, int gy, String option) throws Exception {
		for (int i = 0; i < 4 && find(root(), option) == null; i++) {
			if (!FindPathMgr.instance().isFindPath())
				tap(npc);
			until("walked to " + npc, 60000, () -> !FindPathMgr.instance().isFindPath());
			for (int j = 0; j < 100 && find(root(), option) == null; j++)
				idle(33);
			if (find(root(), option) == null && World.mapID == map)
				tapCell(gx, gy);
			for (int j = 0; j < 150 && find(root(), option) == null; j++)
				idle(33);
		}
		tap(option);
	}

	/** Accepts the mission offered; the player then walks by itself to it (a tap on the finder would stop it). */
	protected void accept() throws Exception {
		tap("Accept");
		for (int i = 0; i < 100 && !FindPathMgr.instance().isFindPath() && exact(root(), "Farewell") == null; i++)
			idle(33);
		leaveMenu();
		for (int i = 0; i < 100 && !FindPathMgr.instance().isFindPath(); i++)
			idle(33);
	}

	/** Leaves the NPC's menu when it shows again after a mission dialog (the walk waits for it). */
	protected void leaveMenu() throws Exception {
		if (exact(root(), "Farewell") != null)
			tap("Farewell");
		untilGone("Farewell", 5000);
	}

	/** Claims the mission's reward and leaves the NPC's menu that shows again. */
	protected void claim() throws Exception {
		final int next = World.instance().myPlayer.getNextMissionID();
		tap("Claim reward");
		until("the reward", 10000, () -> World.instance().myPlayer.getNextMissionID() != next);
		idle(500);
		leaveMenu();
	}

	/** Touches the monster NPC on its cell, reads its cry and fights the battle out. */
	protected void fight(int gx, int gy, String cry, final String after) throws Exception {
		meet(gx, gy, cry);
		fightOut();
		until("\"" + after + "\" after the battle", 60000, () -> find(root(), after) != null);
		tap(after);
	}

	/** Touches the monster NPC on its cell and reads its cry; the battle starts. */
	protected void meet(int gx, int gy, final String cry) throws Exception {
		until("the walk's end", 60000, () -> !FindPathMgr.instance().isFindPath()); // a mission's walk ends at it
		for (int i = 0; i < 4 && find(root(), cry) == null; i++) {
			if (i > 0) { // step off its cell (where the last fight left the player) first
				tapCell(gx - 2, gy);
				idle(1500);
			}
			tapCell(gx, gy); // a far one is walked to first
			for (int j = 0; j < 150 && find(root(), cry) == null; j++)
				idle(33);
		}
		// reads the cry (unless a touch of the walk's end already did) until the battle starts
		until("the battle", 30000, () -> {
			View v = find(root(), cry);
			if (stage() != 3 && v != null && v.getWidth() > 0) {
				touch(v);
				idle(300);
			}
			return stage() == 3;
		});
	}

	/** Attacks each round (unless the battle plans automatically) until the battle ends; a tutorial's steps are tapped through as they point. */
	protected void fightOut() throws Exception {
		untilStage(3);
		final NewBattleView view = (NewBattleView) activity.e().view;
		while (stage() == 3) {
			until("a plan", 60000, () -> stage() != 3 || view.getBattleState() == Battle.BattleState.PLAN);
			while (stage() == 3 && TutorialMgr.instance().isTutorialMode()) {
				// tutorialBattle plays the battle tutorials' steps: shown here, one started again
				assertTrue("a battle tutorial again", !TutorialMgr.instance().isInTutorial(6) && !TutorialMgr.instance().isInTutorial(9));
				touchAt(240, 400);
				idle(300);
			}
			if (stage() == 3 && view.getBattleState() == Battle.BattleState.PLAN && !view.isAutoPlan())
				plan(view, 1, "攻击");
			else // the automatic plan attacks (a tap too would send a second plan)
				idle(300);
		}
	}

	/**
	 * In the tutorial battle, taps the steps of the tutorial as it points at them (its view takes
	 * a touch to the step's button), a second apart, until it closes, checks by the client's record that it is done
	 * then, and fights the battle out.
	 */
	protected void tutorialBattle(final int id) throws Exception {
		untilStage(3);
		until("tutorial " + id, 30000, () -> TutorialMgr.instance().isInTutorial(id));
		while (TutorialMgr.instance().isInTutorial(id)) {
			touchAt(240, 400);
			pause(1000); // the next tap after a player's pause, when the server has answered what this one sent
		}
		assertTrue("tutorial " + id + " done", TutorialMgr.instance().isTutorialDone(id));
		fightOut();
	}

	/** Waits for a plan (unless the battle is over), chooses the action and waits until the round runs. */
	protected void plan(final NewBattleView view, int button, String action) throws Exception {
		until("a plan", 60000, () -> stage() != 3 || view.getBattleState() == Battle.BattleState.PLAN);
		if (stage() != 3)
			return;
		try {
			planAction(view, button, action);
		} catch (AssertionError planned) { // the plan's time ran out and the round went on
			if (stage() == 3 && view.getBattleState() == Battle.BattleState.PLAN)
				throw planned;
		}
		until("the round", 60000, () -> stage() != 3 || view.getBattleState() != Battle.BattleState.PLAN);
	}

	/**
	 * A new character (in the world) plays the new-player missions by taps: the Hunter, the wolves, the Elder, a
	 * wolf tamed in the catch-pet tutorial, the bear in the skill tutorial, then the cart north to
	 * Stone Town and the Mayor there.
	 */
	protected void walkToStoneTown() throws Exception {
		tap("Elder Maro");
		tap("Welcome, traveller");
		tap("Visit the Hunter");
		accept();
		untilShown("Quiet... the wolves");
		tap("Visit the Hunter");
		claim();
		talk("Hunter Bram", 6001, 8, 10, "Wolves of the Forest");
		accept();
		fight(20, 14, "Grrrr", "The wolves run back");
		talk("Hunter Bram", 6001, 8, 10, "Wolves of the Forest");
		claim();
		walkOnToStoneTown();
	}

	/** The new-player path from the third mission (the wolves' reward claimed) on. */
	protected void walkOnToStoneTown() throws Exception {
		playBattleTutorials();
		rideToStoneTown();
	}

	/** From the third mission to the Old Bear's reward: the catch-pet and the skill tutorial battles. */
	protected void playBattleTutorials() throws Exception {
		talk("Hunter Bram", 6001, 8, 10, "Report to the Elder");
		accept();
		talk("Elder Maro", 6000, 10, 8, "Report to the Elder");
		claim();
		talk("Elder Maro", 6000, 10, 8, "A Loyal Companion");
		accept();
		talk("Wolf Den", 6001, 24, 14, "A wolf cub");
		tutorialBattle(6);
		tap("The den is quiet");
		talk("Hunter Bram", 6001, 8, 10, "A Loyal Companion");
		claim();
		talk("Hunter Bram", 6001, 8, 10, "The Old Bear");
		accept();
		talk("Old Bear", 6001, 16, 20, "The old bear rises");
		tutorialBattle(9);
		tap("The bear lumbers off");
		talk("Hunter Bram", 6001, 8, 10, "The Old Bear");
		claim();
	}

	/** Carter Tomas's cart from the East Forest to Stone Town, and the Mayor there. */
	protected void rideToStoneTown() throws Exception {
		talk("Carter Tomas", 6001, 20, 3, "The Road North");
		accept(); // the walk to the Mayor takes the cart's jump
		talk("Mayor Oswin", 7000, 10, 10, "The Road North");
		claim();
	}

	/** In Stone Town, fights the hill rams until the character reaches level 15. */
	protected void fightToLevel15() throws Exception {
		while (World.instance().myPlayer.get(1) < 15)
			fight(15, 17, "The hill rams lower", "The rams scatter");
		tap("知道了"); // the level-up popup
	}

	/** Opens a button of the world menu's expanded part (mail, trade, ...). */
	protected void tapMenu(int id) throws Exception {
		if (byId(root(), id) == null)
			tapId(0); // the expand button
		tapId(id);
	}

	/** Waits for the plan of the round in the battle view, or for the battle's end. */
	protected void untilPlan(final NewBattleView view, final int round) throws Exception {
		until("plan " + round, 30000, () -> stage() != 3
				|| view.getBattleState() == Battle.BattleState.PLAN && find(view, "第 " + round + " 回合") != null);
	}

	/** In the plan of the round shown, opens the menu of the battle button and confirms the action with the text. */
	protected void planAction(NewBattleView view, int button, String action) throws Exception {
		touch(view.findViewById(button));
		// the action in the menu the button opens (the confirm panel may show it already), then in the panel
		final View[] item = new View[1];
		until("\"" + action + "\" in the menu", 20000, () -> {
			List<View> menus = all(root(), "BattleMenuDialog");
			return !menus.isEmpty() && (item[0] = find(menus.get(menus.size() - 1), action)) != null;
		});
		tapView(item[0]);
		tap(action);
		// the battle pet's turn next: the confirm panel shows its suggested action, its button confirms it
		idle(100);
		for (View confirm : all(root(), "BattleConfirmView"))
			if (stage() == 3 && view.getBattleState() == Battle.BattleState.PLAN)
				touch(all(confirm, "TextImageButton").get(0));
	}

	/** Another player on the game socket, logged in with the requests the client sends. */
	protected class Other implements ConnectionListener {
		final List<empire.common.b.a_2> got = new ArrayList<empire.common.b.a_2>();
		final SocketConnector socket = new SocketConnector("game.server.example", 9101, this);
		int id;

		Other(String account, String name) throws Exception {
			socket.d();
			send(new empire.common.f.af(0, account, "", "", "", "", 0, ""));
			int session = next(empire.common.b.b.af.class).d.a;
			send(new empire.common.f.p(name, (byte) 1, (byte) 0, "", "", 1));
			id = next(empire.common.b.b.CreatePlayerResponse.class).d.c;
			send(new empire.common.f.ad(id, account, session));
			next(empire.common.b.b.LoginGameResponse.class);
		}

		void send(empire.common.f.a_2 request) {
			socket.sendData("d=" + Codec.toText(request));
		}

		/** Moves this player to Stone Town, near where the world map brings the client. */
		void standInStoneTown() {
			send(new empire.common.f.ab(empire.common.f.ab.TRANSPORT, 7000, (byte) 14, (byte) 12));
		}

		/** Runs the game until the next message of the class comes to this player. */
		@SuppressWarnings("unchecked")
		<T> T next(final Class<T> type) throws Exception {
			final Object[] found = new Object[1];
			until(type.getSimpleName(), 10000, new Callable<Boolean>() {
				public Boolean call() {
					synchronized (got) {
						for (empire.common.b.a_2 m : got)
							if (type.isInstance(m) && got.remove(m))
								return (found[0] = m) != null;
					}
					return false;
				}
			});
			return (T) found[0];
		}

		public void onData(byte[] data) {
			synchronized (got) {
				got.addAll(empire.common.d.a_2.a(data));
			}
		}

		public void onConnect() {
		}

		public void onDisconnect(int code) {
		}

		public void onReconnect(int count) {
		}

		public void onRetry(int count) {
		}
	}
}
