package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a.a.d.b;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.main.GameAction;
import com.garladex.world.World;

import empire.a.a.ConnectionListener;
import empire.a.a.SocketConnector;
import empire.common.d.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Job 19: in Stone Town Tina invites Bob from the nearby screen, takes Carl's request to join from the
 * team notice, kicks Carl, appoints Bob and leaves. Bob and Carl are second clients on the game socket.
 */
public class Job19TeamTest extends GameTest {
	@Test
	public void team() throws Exception {
		Other bob = new Other(this, "bob", "Bob"), carl = new Other(this, "carl", "Carl");
		bob.send(new empire.common.f.ab(empire.common.f.ab.TRANSPORT, 7000, (byte) 14, (byte) 12));
		newCharacter("tina", "Tina");
		toStoneTown(this);
		tapId(this, 17);
		tap("Players");
		tap("Bob");
		tap("Invite to team");
		empire.common.data.ar invite = bob.next(empire.common.b.a.ab.class).b;
		assertEquals("Tina", invite.c);
		bob.send(empire.common.f.az.c(invite.a));
		tapId(this, 99);
		carl.send(empire.common.f.az.a(invite.b));
		tapId(this, 101);
		tap("Carl");
		tap("OK");
		until("three in the team", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().getMyTeamMemberList().size() == 2;
			}
		});
		tapId(this, 5);
		tap("Carl");
		tap("踢出队伍");
		untilGone(this, "Carl");
		tap("Bob");
		tap("委任队长");
		until("Bob the leader", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return !World.instance().myPlayer.isTeamLeader();
			}
		});
		tap("离队");
		until("no team", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return World.instance().myPlayer.getTeam() == null;
			}
		});
	}

	/** Another player on the game socket, logged in with the requests the client sends. */
	static class Other implements ConnectionListener {
		final GameTest game;
		final List<empire.common.b.a_2> got = new ArrayList<empire.common.b.a_2>();
		final SocketConnector socket = new SocketConnector("game.server.example", 9101, this);
		int id;

		Other(GameTest game, String account, String name) throws Exception {
			this.game = game;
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

		/** Runs the game until the next message of the class comes to this player. */
		@SuppressWarnings("unchecked")
		<T> T next(final Class<T> type) throws Exception {
			final Object[] found = new Object[1];
			game.until(type.getSimpleName(), 10000, new Callable<Boolean>() {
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

	/** Travels by the world map (the action its map list posts) to Stone Town, where the social menus open. */
	static void toStoneTown(GameTest t) throws Exception {
		travel(t, 7000, "Stone Town");
	}

	static void travel(GameTest t, int map, String name) throws Exception {
		t.untilShown("Green Village");
		post(126, null);
		t.untilStage(11);
		GameAction jump = new GameAction(123);
		jump.int0 = map;
		b.a(jump);
		t.untilShown(name);
		t.untilStage(2);
	}

	static void untilGone(final GameTest t, final String text) throws Exception {
		t.until(text + " gone", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return find(t.activity.getWindow().getDecorView(), text) == null;
			}
		});
	}

	static View byId(View v, int id) {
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

	/** Touches the top-most view with the id (world buttons are unlabeled images with their click id). */
	static void tapId(final GameTest t, final int id) throws Exception {
		t.until("view #" + id, 20000, new Callable<Boolean>() {
			public Boolean call() {
				return byId(t.activity.getWindow().getDecorView(), id) != null;
			}
		});
		Rect r = new Rect();
		byId(t.activity.getWindow().getDecorView(), id).getGlobalVisibleRect(r);
		long time = SystemClock.uptimeMillis();
		View root = t.activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
