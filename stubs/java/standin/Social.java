/* Plain stand-in for the game's servers: chat, mail, teams, relations, duel requests and looking at another player. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import empire.common.data.ak;
import empire.common.data.al;
import empire.common.data.ao;
import empire.common.data.ar;
import empire.common.data.ax;
import empire.common.data.h;
import empire.common.data.s;
import empire.common.data.t;
import empire.common.data.x;

public class Social {
	public static final int SPEAKER_ITEM = 9001;
	/** Teams by team id (the first leader's id). */
	static final Map<Integer, ax> teams = new LinkedHashMap<Integer, ax>();
	/** Requests waiting for an answer, by request id. */
	static final Map<Integer, ar> requests = new LinkedHashMap<Integer, ar>();

	public static boolean handle(Game g, Game.Session s, Player p, Object r, List<empire.common.b.a_2> out) {
		if (r instanceof empire.common.f.n)
			chat(g, p, (empire.common.f.n) r, out);
		else if (r instanceof empire.common.f.ai)
			mail(g, p, (empire.common.f.ai) r, out);
		else if (r instanceof empire.common.f.az)
			team(g, p, (empire.common.f.az) r, out);
		else if (r instanceof empire.common.f.aq)
			relation(g, p, (empire.common.f.aq) r, out);
		else if (r instanceof empire.common.f.an)
			pk(g, p, (empire.common.f.an) r, out);
		else if (r instanceof empire.common.f.y) {
			Player o = g.players.get(((empire.common.f.y) r).playerId);
			if (o == null) {
				out.add(Msg.reply(new empire.common.b.b.y(), -1, "玩家不存在"));
				return true;
			}
			ak view = new ak();
			view.c = view.id = o.id();
			view.e = view.name = o.name();
			for (int a = 1; a < empire.common.data.z.ATTR_COUNT; a++)
				view.set(a, o.d.c(a));
			for (byte i = 0; i < empire.common.data.m.COUNT; i++)
				view.V.a(i, o.d.icon.a(i));
			for (short slot = 0; slot <= 15; slot++)
				if (o.bag().a(slot) != null)
					view.W.a(slot, o.bag().a(slot));
			view.X = o.d.an();
			empire.common.b.b.y reply = Msg.ok(new empire.common.b.b.y());
			reply.d = view;
			out.add(reply);
		} else
			return false;
		return true;
	}

	private static boolean online(Game g, Player o) {
		return o != null && g.online.containsKey(o.id());
	}

	private static void send(Game g, Player to, Player self, List<empire.common.b.a_2> out, empire.common.b.a_2 m) {
		if (to == self) {
			out.add(m);
			return;
		}
		List<empire.common.b.a_2> list = new ArrayList<empire.common.b.a_2>();
		list.add(m);
		g.push(to, list);
	}

	private static void chat(Game g, Player p, empire.common.f.n r, List<empire.common.b.a_2> out) {
		String text = r.msg == null ? "" : r.msg;
		byte speaker = 0;
		// channels: 1 local, 2 private (targetId), 3 world, 4 team, 5 country; targetId 11 = by speaker
		if (r.targetId == 11) {
			if (p.count(SPEAKER_ITEM) <= 0) {
				out.add(refusal("没有喇叭"));
				return;
			}
			out.addAll(p.takeItem(SPEAKER_ITEM, 1));
			speaker = 1;
		}
		// a speaker message goes to the whole world
		h msg = new h(speaker == 1 ? 3 : r.type, p.id(), p.name(), text, speaker);
		List<Player> to = new ArrayList<Player>();
		if (r.type == 2 && speaker == 0) {
			Player o = g.players.get(r.targetId);
			if (!online(g, o)) {
				out.add(refusal("对方不在线"));
				return;
			}
			to.add(o);
			to.add(p);
		} else if (r.type == 4 && speaker == 0) {
			ax team = teams.get(p.d.getTeamID());
			if (team == null) {
				out.add(refusal("你没有队伍"));
				return;
			}
			for (x m : team.f())
				to.add(g.players.get(m.a));
		} else {
			for (Game.Session o : g.online.values())
				if (o.player != null)
					to.add(o.player);
		}
		for (Player o : to) {
			if (o == null || blocked(o, p))
				continue;
			empire.common.b.a.k k = new empire.common.b.a.k();
			k.b = msg;
			send(g, o, p, out, k);
		}
	}

	/** A refused chat message, told in the chat as the client tells its own notes there (the client has no chat response: code 26 has no class and no handler). */
	private static empire.common.b.a.k refusal(String text) {
		empire.common.b.a.k k = new empire.common.b.a.k();
		k.b = new h("系统", text);
		return k;
	}

	/** Whether the player has the other on its black list. */
	static boolean blocked(Player p, Player other) {
		for (ao rel : p.relations)
			if (rel.a == 3 && rel.b_3 == other.id())
				return true;
		return false;
	}

	private static empire.common.b.b.ai mailReply(int d, int code, String text) {
		empire.common.b.b.ai r = Msg.reply(new empire.common.b.b.ai(), code, text);
		r.d = (byte) d;
		return r;
	}

	private static s mailOf(Player p, int id) {
		for (s m : p.mails)
			if (m.a == id)
				return m;
		return null;
	}

	/** Puts a mail in the player's box and tells the player of it. */
	static void deliver(Game g, Player to, s mail, Player self, List<empire.common.b.a_2> out) {
		to.mails.add(0, mail);
		int unread = 0;
		for (s m : to.mails)
			if (m.j == 0)
				unread++;
		empire.common.b.a.s c = new empire.common.b.a.s();
		c.b = 1;
		c.d = unread;
		send(g, to, self, out, c);
	}

	private static empire.common.b.a.s mailControl(int op, int id) {
		empire.common.b.a.s c = new empire.common.b.a.s();
		c.b = (byte) op;
		c.c = id;
		return c;
	}

	private static void mail(Game g, Player p, empire.common.f.ai r, List<empire.common.b.a_2> out) {
		switch (r.op) {
		case empire.common.f.ai.BROWSE: {
			empire.common.b.b.ai reply = mailReply(6, 0, null);
			reply.e = new ArrayList<s>();
			int size = r.page <= 0 ? 10 : r.page;
			boolean after = r.type != 2;
			// sign: 10 the system box, 11 the GM box, else the players' box
			byte kind = r.sign == 10 ? s.KIND_SYSTEM : r.sign == 11 ? s.KIND_GM : s.KIND_PLAYER;
			for (s m : p.mails) {
				if (m.kind != kind)
					continue;
				if (!after) {
					after = m.a == r.mailId;
					continue;
				}
				if (reply.e.size() < size)
					reply.e.add(m);
			}
			out.add(reply);
			return;
		}
		case empire.common.f.ai.READ: {
			s m = mailOf(p, r.mailId);
			if (m == null) {
				out.add(mailReply(3, -1, "邮件不存在"));
				return;
			}
			if (m.j == 0)
				m.j = 1;
			out.add(mailControl(3, m.a));
			out.add(mailReply(3, 0, null));
			return;
		}
		case empire.common.f.ai.GM: {
			String text = r.content == null ? "" : r.content;
			s answer = new s(g.newID(), s.KIND_GM, 0, "GM", "GM", "我们已收到你的问题：" + text, System.currentTimeMillis());
			answer.e = p.name();
			deliver(g, p, answer, p, out);
			out.add(mailReply(7, 0, "已发送给GM"));
			return;
		}
		case empire.common.f.ai.SEND: {
			Player to = g.byName(r.name);
			String title = r.title;
			if (to == null) {
				to = g.byName(r.title);
				title = r.name;
			}
			if (to == null) {
				out.add(mailReply(1, -1, "收件人不存在"));
				return;
			}
			if (to == p) {
				out.add(mailReply(1, -2, "不能给自己发邮件"));
				return;
			}
			t att = null;
			if (r.itemId > 0 || r.price > 0 || r.count > 0) {
				att = new t();
				if (r.itemId > 0) {
					al item = p.bag().a(r.itemNum);
					int n = Math.max(1, (int) r.itemType);
					if (item == null || item.a != r.itemId || item.c < n || item.bound) {
						out.add(mailReply(1, -3, "附件物品不对"));
						return;
					}
					att.a = item.a;
					att.b_3 = (byte) n;
					att.d = r.itemNum;
					att.e = item.g;
					att.f = item.gems[0];
					att.g = item.gems[1];
					att.h = item.gems[2];
					att.i = item.gems[3];
					att.j = item.d_3;
				}
				if (r.price > p.d.c(Player.MONEY1) || r.count > p.d.c(Player.MONEY3)) {
					out.add(mailReply(1, -4, "钱不够"));
					return;
				}
				if (r.itemId > 0)
					out.add(p.takeFromSlot(r.itemNum, att.b_3));
				att.l = r.price;
				att.n = r.count;
				if (r.price > 0)
					out.add(p.add(Player.MONEY1, -r.price));
				if (r.count > 0)
					out.add(p.add(Player.MONEY3, -r.count));
			}
			// the client sends no title: the list shows the sender's name
			s m = new s(g.newID(), s.KIND_PLAYER, p.id(), p.name(), title == null || title.length() == 0 ? p.name() : title, r.content == null ? "" : r.content, System.currentTimeMillis());
			m.e = to.name();
			m.h = r.priceType1;
			m.i = r.priceType2;
			m.a(att);
			deliver(g, to, m, p, out);
			out.add(mailReply(1, 0, null));
			return;
		}
		case empire.common.f.ai.DELETE: {
			s m = mailOf(p, r.mailId);
			if (m == null) {
				out.add(mailReply(5, -1, "邮件不存在"));
				return;
			}
			if (m.a() != null) {
				out.add(mailReply(5, -2, "请先收取附件"));
				return;
			}
			p.mails.remove(m);
			out.add(mailControl(2, m.a));
			out.add(mailReply(5, 0, null));
			return;
		}
		case empire.common.f.ai.ACCEPT: {
			s m = mailOf(p, r.mailId);
			t att = m == null ? null : m.a();
			if (att == null) {
				out.add(mailReply(4, -1, "没有附件"));
				return;
			}
			if (m.h > p.d.c(Player.MONEY1) || m.i > p.d.c(Player.MONEY3)) {
				out.add(mailReply(4, -2, "钱不够"));
				return;
			}
			if (att.a > 0) {
				List<empire.common.b.a_2> bag = p.addItem(g.sheets, att.a, Math.max(1, (int) att.b_3));
				if (bag == null) {
					out.add(mailReply(4, -3, "背包已满"));
					return;
				}
				out.addAll(bag);
			}
			if (att.l > 0)
				out.add(p.add(Player.MONEY1, att.l));
			if (att.n > 0)
				out.add(p.add(Player.MONEY3, att.n));
			Player sender = g.players.get(m.b_3);
			if (m.h > 0)
				out.add(p.add(Player.MONEY1, -m.h));
			if (m.i > 0)
				out.add(p.add(Player.MONEY3, -m.i));
			if (sender != null && (m.h > 0 || m.i > 0)) {
				s paid = new s(g.newID(), s.KIND_SYSTEM, 0, "System", "附件已售出", p.name() + " 收取了你的附件", System.currentTimeMillis());
				t money = new t();
				money.l = m.h;
				money.n = m.i;
				paid.a(money);
				deliver(g, sender, paid, p, out);
			}
			m.e();
			m.j = 2;
			out.add(mailControl(4, m.a));
			out.add(mailReply(4, 0, null));
			return;
		}
		case empire.common.f.ai.REJECT: {
			s m = mailOf(p, r.mailId);
			if (m == null) {
				out.add(mailReply(2, -1, "邮件不存在"));
				return;
			}
			Player sender = g.players.get(m.b_3);
			if (sender != null && m.a() != null) {
				s back = new s(g.newID(), s.KIND_SYSTEM, 0, "System", "退信", p.name() + " 拒收了你的邮件", System.currentTimeMillis());
				t att = m.a();
				att.d = 0;
				back.a(att);
				deliver(g, sender, back, p, out);
			}
			p.mails.remove(m);
			out.add(mailControl(2, m.a));
			out.add(mailReply(2, 0, null));
			return;
		}
		default:
			out.add(mailReply(r.op, -1, "未知操作"));
		}
	}

	private static empire.common.b.a.ag teamControl(int op, ax team, int member, x m) {
		empire.common.b.a.ag c = new empire.common.b.a.ag();
		c.b = (byte) op;
		c.c = team == null ? 0 : team.a();
		c.e = member;
		c.d = m;
		c.f = team;
		return c;
	}

	/** Tells the members and the others on the members' maps (who see the team) of a team change. */
	private static void toTeam(Game g, ax team, Player self, List<empire.common.b.a_2> out, empire.common.b.a_2 m) {
		List<Long> maps = new ArrayList<Long>();
		for (x member : team.f())
			if (g.players.get(member.a) != null)
				maps.add(g.players.get(member.a).d.ai());
		for (Game.Session o : new ArrayList<Game.Session>(g.online.values()))
			if (o.player != null && (team.d(o.player.id()) || maps.contains(o.player.d.ai())))
				send(g, o.player, self, out, m);
	}

	private static x member(Player p) {
		return new x(p.id(), p.name(), p.d.icon);
	}

	private static void request(Game g, Player from, Player to, int kind, List<empire.common.b.a_2> out) {
		ar req = new ar();
		req.a = g.newID();
		req.b = from.id();
		req.c = from.name();
		req.d = to.id();
		req.e = (byte) kind;
		requests.put(req.a, req);
		empire.common.b.a.ab c = new empire.common.b.a.ab();
		c.b = req;
		send(g, to, from, out, c);
	}

	private static void team(Game g, Player p, empire.common.f.az r, List<empire.common.b.a_2> out) {
		ax mine = teams.get(p.d.getTeamID());
		Player target = g.players.get(r.target);
		switch (r.op) {
		case empire.common.f.az.REQ_INVITE:
		case empire.common.f.az.REQ_JOIN:
			if (!online(g, target) || target == p) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -1, "对方不在线"));
				return;
			}
			if (r.op == empire.common.f.az.REQ_INVITE && mine != null && mine.d()) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -2, "队伍已满"));
				return;
			}
			request(g, p, target, r.op == empire.common.f.az.REQ_INVITE ? 2 : 3, out);
			out.add(Msg.ok(new empire.common.b.b.ay()));
			return;
		case empire.common.f.az.ACCEPT_INVITE:
		case empire.common.f.az.ACCEPT_JOIN: {
			// the client answers with the request's id
			ar req = requests.remove(r.target);
			Player asker = req == null || req.d != p.id() ? null : g.players.get(req.b);
			Player leader = r.op == empire.common.f.az.ACCEPT_INVITE ? asker : p;
			Player joiner = r.op == empire.common.f.az.ACCEPT_INVITE ? p : asker;
			if (leader == null || joiner == null || !online(g, leader) || !online(g, joiner)) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -1, "对方不在线"));
				return;
			}
			if (teams.containsKey(joiner.d.getTeamID())) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -2, "已在队伍中"));
				return;
			}
			ax team = teams.get(leader.d.getTeamID());
			if (team == null) {
				team = new ax(leader.id(), member(leader));
				teams.put(team.a(), team);
				leader.d.setTeamID(team.a());
			}
			if (team.d()) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -3, "队伍已满"));
				return;
			}
			team.a(member(joiner));
			joiner.d.setTeamID(team.a());
			toTeam(g, team, p, out, teamControl(1, team, 0, null));
			out.add(Msg.ok(new empire.common.b.b.ay()));
			return;
		}
		case empire.common.f.az.LEAVE:
		case empire.common.f.az.KICK:
		case empire.common.f.az.DISSOLVE: {
			if (mine == null) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -1, "你没有队伍"));
				return;
			}
			if (r.op != empire.common.f.az.LEAVE && !mine.e(p.id())) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -2, "你不是队长"));
				return;
			}
			int gone = r.op == empire.common.f.az.KICK ? r.target : p.id();
			if (r.op == empire.common.f.az.DISSOLVE || mine.c() <= 2) {
				toTeam(g, mine, p, out, teamControl(8, mine, 0, null));
				for (x m : mine.f()) {
					Player o = g.players.get(m.a);
					if (o != null)
						o.d.setTeamID(0);
				}
				teams.remove(mine.a());
			} else {
				toTeam(g, mine, p, out, teamControl(3, mine, gone, null));
				mine.b(gone);
				Player o = g.players.get(gone);
				if (o != null)
					o.d.setTeamID(0);
				if (mine.e(gone) && !mine.f().isEmpty()) {
					mine.a(mine.f().get(0).a);
					toTeam(g, mine, p, out, teamControl(7, mine, mine.b(), null));
				}
			}
			out.add(Msg.ok(new empire.common.b.b.ay()));
			return;
		}
		case empire.common.f.az.APPOINT:
			if (mine == null || !mine.e(p.id()) || !mine.d(r.target)) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -1, "不能任命"));
				return;
			}
			mine.a(r.target);
			toTeam(g, mine, p, out, teamControl(7, mine, r.target, null));
			out.add(Msg.ok(new empire.common.b.b.ay()));
			return;
		case empire.common.f.az.FOLLOW:
		case empire.common.f.az.UNFOLLOW: {
			x me = mine == null ? null : mine.c(p.id());
			if (me == null) {
				out.add(Msg.reply(new empire.common.b.b.ay(), -1, "你没有队伍"));
				return;
			}
			me.a(r.op == empire.common.f.az.FOLLOW);
			toTeam(g, mine, p, out, teamControl(r.op == empire.common.f.az.FOLLOW ? 4 : 5, mine, p.id(), null));
			out.add(Msg.ok(new empire.common.b.b.ay()));
			return;
		}
		default:
			out.add(Msg.reply(new empire.common.b.b.ay(), -1, "未知操作"));
		}
	}

	private static ao relationOf(Game g, byte type, Player o) {
		return new ao(type, o.id(), o.name(), (byte) o.d.c(Player.JOB), o.d.c(Player.LEVEL), online(g, o), (byte) 3);
	}

	/** A player beaten by another takes the winner as enemy, unless the two are already related. */
	static void enemy(Game g, Player p, Player winner, Player self, List<empire.common.b.a_2> out) {
		for (ao rel : p.relations)
			if (rel.b_3 == winner.id())
				return;
		ao rel = relationOf(g, (byte) 2, winner);
		p.relations.add(rel);
		empire.common.b.a.z c = new empire.common.b.a.z();
		c.b = 1;
		c.c = winner.id();
		c.d = rel;
		send(g, p, self, out, c);
	}

	private static void relation(Game g, Player p, empire.common.f.aq r, List<empire.common.b.a_2> out) {
		empire.common.b.b.ap reply = new empire.common.b.b.ap();
		reply.d = r.op;
		if (r.op == empire.common.f.aq.BROWSE) {
			reply.e = new ArrayList<ao>();
			for (ao rel : p.relations) {
				Player o = g.players.get(rel.b_3);
				reply.e.add(o == null ? rel : relationOf(g, rel.a, o));
			}
			out.add(Msg.ok(reply));
			return;
		}
		Player o = g.players.get(r.playerId);
		ao had = null;
		for (ao rel : p.relations)
			if (rel.b_3 == r.playerId)
				had = rel;
		if (r.op == empire.common.f.aq.ADD) {
			if (o == null || o == p) {
				out.add(Msg.reply(reply, -1, "玩家不存在"));
				return;
			}
			if (had != null)
				p.relations.remove(had);
			ao rel = relationOf(g, r.type, o);
			p.relations.add(rel);
			empire.common.b.a.z c = new empire.common.b.a.z();
			c.b = 1;
			c.c = o.id();
			c.d = rel;
			out.add(c);
			out.add(Msg.reply(reply, 0, "已添加 " + o.name()));
		} else {
			if (had == null) {
				out.add(Msg.reply(reply, -1, "没有该关系"));
				return;
			}
			p.relations.remove(had);
			empire.common.b.a.z c = new empire.common.b.a.z();
			c.b = 2;
			c.c = r.playerId;
			out.add(c);
			out.add(Msg.reply(reply, 0, "已删除"));
		}
	}

	private static void pk(Game g, Player p, empire.common.f.an r, List<empire.common.b.a_2> out) {
		if (r.op == empire.common.f.an.REQUEST) {
			Player o = g.players.get(r.id);
			if (!online(g, o) || o == p) {
				out.add(Msg.reply(new empire.common.b.b.am(), -1, "对方不在线"));
				return;
			}
			request(g, p, o, 1, out);
			out.add(Msg.ok(new empire.common.b.b.am()));
			return;
		}
		ar req = requests.remove(r.id);
		Player o = req == null ? null : g.players.get(req.b);
		if (req == null || req.d != p.id() || !online(g, o)) {
			out.add(Msg.reply(new empire.common.b.b.am(), -1, "请求已失效"));
			return;
		}
		out.add(Msg.ok(new empire.common.b.b.am()));
		int from = out.size();
		// one battle for both: the one who asked fights in it too, and plans its side's rounds
		Battles.battles.put(o.id(), Battles.start(g, p, 0, new int[0], o, false, out));
		g.push(o, new ArrayList<empire.common.b.a_2>(out.subList(from, out.size())));
	}

}
