/* Plain stand-in for the game's servers: moving in the world, map jumps, finding the way between maps, missions, revive and world updates. */
package standin;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import empire.common.b.b.FindPathResponse;
import empire.common.b.b.JumpResponse;
import empire.common.data.am;
import empire.common.data.u;
import empire.common.data.w;
import empire.common.data.y;

public class World {
	public static final int COST_JUMP_MONEY2 = 10;

	public static boolean handle(Game g, Game.Session s, Player p, Object r, List<empire.common.b.a_2> out) {
		if (r instanceof empire.common.f.al) {
			empire.common.f.al m = (empire.common.f.al) r;
			p.d.set(Player.GX, m.x);
			p.d.set(Player.GY, m.y);
			moved(g, p);
		} else if (r instanceof empire.common.f.ab) {
			jump(g, p, (empire.common.f.ab) r, out);
		} else if (r instanceof empire.common.f.u) {
			findPath(g, p, (empire.common.f.u) r, out);
		} else if (r instanceof empire.common.f.bc) {
			out.add(g.worldUpdate(p, true));
		} else if (r instanceof empire.common.f.au) {
			int[] arrival = g.sheets.arrivals.get(u.a(p.d.ai()));
			if (arrival != null)
				place(p, p.d.ai(), arrival[0], arrival[1]);
			out.add(Msg.ok(new empire.common.b.b.at()));
			out.add(g.worldUpdate(p, false));
		} else if (r instanceof empire.common.f.ap) {
			p.d.set(Player.HP, p.d.c(Player.MAX_HP));
			p.d.set(Player.MP, p.d.c(Player.MAX_MP));
			out.add(Msg.attrs(p.id(), new int[] { Player.HP, Player.MP }, p.d));
			out.add(Msg.ok(new empire.common.b.b.ao()));
		} else if (r instanceof empire.common.f.ak) {
			mission(g, p, (empire.common.f.ak) r, out);
		} else
			return false;
		return true;
	}

	/** Things the client gets on entering the world besides the world update. */
	public static void enterExtras(Game g, Player p, List<empire.common.b.a_2> out) {
		out.add(nextMission(p));
		if (!p.d.formulas.isEmpty()) {
			empire.common.b.a.n f = new empire.common.b.a.n();
			f.c = new ArrayList<Integer>(p.d.formulas);
			f.d = 1;
			out.add(f);
		}
		empire.common.b.a.ai energy = new empire.common.b.a.ai();
		energy.b = p.d.c(Player.ENERGY);
		energy.c = System.currentTimeMillis();
		out.add(energy);
		int unread = 0;
		for (empire.common.data.s m : p.mails)
			if (m.j == 0)
				unread++;
		empire.common.b.a.s mail = new empire.common.b.a.s();
		mail.b = 1;
		mail.d = unread;
		out.add(mail);
	}

	/** The other player as the map shows it. */
	public static w mapPlayer(Player o) {
		w m = new w(o.id(), o.name());
		for (int a : new int[] { Player.LEVEL, Player.SEX, Player.JOB, Player.GX, Player.GY, Player.HP, Player.MAX_HP, Player.MP, Player.MAX_MP })
			m.set(a, o.d.c(a));
		m.b(o.d.ai());
		m.setTeamID(o.d.getTeamID());
		for (byte i = 0; i < empire.common.data.m.COUNT; i++)
			m.a.a(i, o.d.icon.a(i));
		m.b = o.d.an();
		return m;
	}

	/** Tells the others on the map where the player went. */
	private static void moved(Game g, Player p) {
		empire.common.b.a.v m = new empire.common.b.a.v();
		m.b = p.id();
		m.c = (byte) p.d.c(Player.GX);
		m.d = (byte) p.d.c(Player.GY);
		toMap(g, p, m);
	}

	/** Sends the control to the others on the player's map. */
	static void toMap(Game g, Player p, empire.common.b.a_2 control) {
		for (Game.Session o : g.online.values())
			if (o.player != null && o.player != p && o.player.d.ai() == p.d.ai())
				g.push(o.player, java.util.Collections.singletonList(control));
	}

	public static void place(Player p, long map, int x, int y) {
		p.d.b(map);
		p.d.set(Player.GX, x);
		p.d.set(Player.GY, y);
	}

	/** Moves the player to another map: the others on the old map see it leave, those on the new one see it come. */
	public static void moveTo(Game g, Player p, long map, int x, int y) {
		long old = p.d.ai();
		place(p, map, x, y);
		for (Game.Session o : g.online.values()) {
			if (o.player == null || o.player == p)
				continue;
			empire.common.b.a.o j;
			if (o.player.d.ai() == old && old != map)
				j = jumpControl(p, old, true);
			else if (o.player.d.ai() == map)
				j = jumpControl(p, map, false);
			else
				continue;
			List<empire.common.b.a_2> list = new ArrayList<empire.common.b.a_2>();
			list.add(j);
			g.push(o.player, list);
		}
	}

	/** The jump control that takes the player off the map (op 1) or shows it there (op 0). */
	private static empire.common.b.a.o jumpControl(Player p, long map, boolean leave) {
		empire.common.b.a.o j = new empire.common.b.a.o();
		j.f_3 = map;
		if (leave) {
			j.e = 1;
			j.b = p.id();
		} else {
			j.e = 0;
			j.c = new ArrayList<w>();
			j.c.add(mapPlayer(p));
			j.d_3 = Social.teams.get(p.d.getTeamID());
		}
		return j;
	}

	/** Tells the others on the player's map that it came into the world or left it (logged out, or its connection closed). */
	public static void tellMap(Game g, Player p, boolean leave) {
		toMap(g, p, jumpControl(p, p.d.ai(), leave));
	}

	private static void jump(Game g, Player p, empire.common.f.ab r, List<empire.common.b.a_2> out) {
		int map = r.target;
		int x = r.x, y = r.y;
		if (r.op == empire.common.f.ab.DUNGEON_IN) {
			Extras.enterDungeon(g, p, r.target, out);
			return;
		}
		if (r.op == empire.common.f.ab.DUNGEON_OUT) {
			Extras.leaveDungeon(g, p, out);
			return;
		}
		if (r.op == empire.common.f.ab.FRIEND) {
			Player friend = g.players.get(r.target);
			if (friend == null || !g.online.containsKey(friend.id())) {
				out.add(Msg.reply(new JumpResponse(), -1, "好友不在线"));
				return;
			}
			if (u.d(friend.d.ai())) {
				out.add(Msg.reply(new JumpResponse(), -2, "好友在副本中"));
				return;
			}
			map = u.a(friend.d.ai());
			x = friend.d.c(Player.GX);
			y = friend.d.c(Player.GY);
		}
		if (!g.sheets.arrivals.containsKey(map)) {
			out.add(Msg.reply(new JumpResponse(), -3, "地图不存在"));
			return;
		}
		if (r.op == empire.common.f.ab.TRANSPORT || r.op == empire.common.f.ab.FRIEND) {
			if (p.d.c(Player.MONEY2) < COST_JUMP_MONEY2) {
				out.add(Msg.reply(new JumpResponse(), -4, "金币不足"));
				return;
			}
			out.add(p.add(Player.MONEY2, -COST_JUMP_MONEY2));
		}
		if (r.op == empire.common.f.ab.TRANSPORT && x == 0 && y == 0) {
			int[] a = g.sheets.arrivals.get(map);
			x = a[0];
			y = a[1];
		}
		moveTo(g, p, map, x, y);
		out.add(Msg.ok(new JumpResponse()));
		out.add(g.worldUpdate(p, false));
	}

	/** The maps from the current one to the target, along the NPC jumps. */
	private static void findPath(Game g, Player p, empire.common.f.u r, List<empire.common.b.a_2> out) {
		int from = u.a(p.d.ai());
		// FindPathMgr sends its own map first and the map it goes to second
		int to = r.targetNpcId;
		Map<Integer, int[]> places = g.sheets.npcPlaces;
		LinkedList<List<Integer>> queue = new LinkedList<List<Integer>>();
		List<Integer> start = new ArrayList<Integer>();
		start.add(from);
		queue.add(start);
		List<Integer> seen = new ArrayList<Integer>();
		seen.add(from);
		while (!queue.isEmpty()) {
			List<Integer> path = queue.removeFirst();
			int at = path.get(path.size() - 1);
			if (at == to) {
				FindPathResponse reply = Msg.ok(new FindPathResponse());
				reply.d = path;
				out.add(reply);
				return;
			}
			for (int[] j : g.sheets.jumps) {
				int[] place = places.get(j[0]);
				if (place == null || place[0] != at || seen.contains(j[1]))
					continue;
				seen.add(j[1]);
				List<Integer> next = new ArrayList<Integer>(path);
				next.add(j[1]);
				queue.add(next);
			}
		}
		out.add(Msg.reply(new FindPathResponse(), -1, "找不到路径"));
	}

	private static void mission(Game g, Player p, empire.common.f.ak r, List<empire.common.b.a_2> out) {
		Sheets.Mission m = g.sheets.missions.get(r.missionId);
		empire.common.b.b.ak reply = new empire.common.b.b.ak();
		reply.d = r.op == empire.common.f.ak.ACCEPT ? 1 : r.op == empire.common.f.ak.COMPLETE ? (byte) 2 : (byte) 3;
		if (m == null) {
			out.add(Msg.reply(reply, -1, "任务不存在"));
			return;
		}
		if (r.op == empire.common.f.ak.ACCEPT) {
			if (p.d.i(m.id) || p.d.j(m.id)) {
				out.add(Msg.reply(reply, -2, "已接受过该任务"));
				return;
			}
			for (int[] c : m.conditions) {
				if (c.length >= 3 && c[0] == 80 && !p.d.j(c[2]) || c.length >= 3 && c[0] == 1 && p.d.c(Player.LEVEL) < c[2]) {
					out.add(Msg.reply(reply, -3, "条件不足"));
					return;
				}
			}
			am pm = new am(m.id);
			p.d.a(pm);
			empire.common.b.a.u c = new empire.common.b.a.u();
			c.b = 1;
			c.c = m.id;
			c.f = pm;
			out.add(Msg.ok(reply));
			out.add(c);
			// item targets already in the bag count at once
			for (int i = 0; i < m.targets.size(); i++) {
				int[] t = m.targets.get(i);
				if (t[0] == 1 && p.count(t[1]) > 0)
					out.add(target(pm, i, Math.min(t[2], p.count(t[1]))));
			}
		} else if (r.op == empire.common.f.ak.GIVE_UP) {
			if (!p.d.i(m.id)) {
				out.add(Msg.reply(reply, -2, "没有接受该任务"));
				return;
			}
			p.d.k(m.id);
			empire.common.b.a.u c = new empire.common.b.a.u();
			c.b = 2;
			c.c = m.id;
			out.add(c);
			out.add(Msg.ok(reply));
		} else {
			am pm = p.d.l(m.id);
			if (pm == null) {
				out.add(Msg.reply(reply, -2, "没有接受该任务"));
				return;
			}
			for (int i = 0; i < m.targets.size(); i++) {
				int[] t = m.targets.get(i);
				int have = t[0] == 1 ? p.count(t[1]) : pm.a((byte) i);
				if (have < t[2]) {
					out.add(Msg.reply(reply, -3, "任务目标未完成"));
					return;
				}
			}
			for (int[] t : m.targets)
				if (t[0] == 1)
					out.addAll(p.takeItem(t[1], t[2]));
			p.d.k(m.id);
			p.d.a(m.id, true);
			y reward = new y();
			reward.a = m.exp;
			reward.c = m.money;
			int job = p.d.c(Player.JOB);
			for (int[] it : m.items) {
				if (it.length >= 3 && (it[0] == 0 || it[0] == job)) {
					List<empire.common.b.a_2> bag = p.addItem(g.sheets, it[1], it[2]);
					if (bag != null) {
						out.addAll(bag);
						reward.d.add(new int[] { it[1], it[2] });
					}
				}
			}
			if (m.money > 0)
				out.add(p.add(Player.MONEY3, m.money));
			if (m.reputation > 0)
				out.add(p.add(Player.REPUTATION, m.reputation));
			out.addAll(p.gainExp(g.sheets, m.exp));
			// the next main mission
			if (m.type == 0) {
				int next = 0;
				for (Sheets.Mission n : g.sheets.missions.values())
					if (n.type == 0 && n.id > m.id && (next == 0 || n.id < next))
						next = n.id;
				p.d.t = next;
			}
			// the player's data again, so the client knows the mission done
			out.add(g.worldUpdate(p, true));
			out.add(nextMission(p));
			reply.e = reward;
			out.add(Msg.ok(reply));
		}
	}

	/** Mission control op 6: the player's next main mission. */
	static empire.common.b.a.u nextMission(Player p) {
		empire.common.b.a.u c = new empire.common.b.a.u();
		c.b = 6;
		c.c = p.d.t;
		return c;
	}

	/** Mission control op 5: sets a target's progress. */
	public static empire.common.b.a.u target(am pm, int index, int value) {
		pm.b(index, value);
		empire.common.b.a.u c = new empire.common.b.a.u();
		c.b = 5;
		c.c = pm.a;
		c.e = index;
		c.d_3 = value;
		return c;
	}

	/** Counts a monster killed for the accepted missions that hunt it. */
	public static void killed(Game g, Player p, int monster, List<empire.common.b.a_2> out) {
		for (am pm : new ArrayList<am>(p.d.C)) {
			Sheets.Mission m = g.sheets.missions.get(pm.a);
			if (m == null)
				continue;
			for (int i = 0; i < m.targets.size(); i++) {
				int[] t = m.targets.get(i);
				if (t[0] == 2 && t[1] == monster && pm.a((byte) i) < t[2])
					out.add(target(pm, i, pm.a((byte) i) + 1));
			}
		}
	}
}
