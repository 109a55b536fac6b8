/* Plain stand-in for the game's servers: dungeons, the ladder, rewards and activities, notices, exchange codes, the pay screens (unpaid), rename and log out. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import empire.common.b.b.DungeonResponse;
import empire.common.b.b.ExchangeMoneyResponse;
import empire.common.b.b.GetPayInfoResponse;
import empire.common.b.b.JumpResponse;
import empire.common.b.b.LadderResponse;
import empire.common.data.Dungeon;
import empire.common.data.Item;
import empire.common.data.ag;
import empire.common.data.aj;
import empire.common.data.r;
import empire.common.data.u;

public class Extras {
	/** A dungeon's map: 8000 and the dungeon's id below 1000 (8001 Wolf Den, 8002 Stone Vault). */
	public static final int DUNGEON_MAP = 8000;
	private static final Random random = new Random();
	/** Player ids in ladder order, rank 1 first. */
	static final List<Integer> ladder = new ArrayList<Integer>();
	/** The last ladder battle of each player, as controls to replay. */
	static final java.util.Map<Integer, List<empire.common.b.a_2>> lastLadder = new java.util.HashMap<Integer, List<empire.common.b.a_2>>();
	static final java.util.Map<Integer, empire.common.data.d> lastLog = new java.util.HashMap<Integer, empire.common.data.d>();
	static final java.util.Set<String> usedCodes = new java.util.HashSet<String>();
	/** The date of each player's last game login. */
	public static final java.util.Map<Integer, java.time.LocalDate> lastLogin = new java.util.HashMap<Integer, java.time.LocalDate>();

	/** A game login on a later date than the last: the next login day of the reward view's seven (day 1 again after the seventh or a day missed), its reward waiting. */
	static void login(Player p) {
		java.time.LocalDate today = java.time.LocalDate.now(), last = lastLogin.put(p.id(), today);
		if (last == null || !today.isAfter(last))
			return;
		p.d.set(Player.LOGIN_DAY, last.plusDays(1).equals(today) ? p.d.c(Player.LOGIN_DAY) % 7 + 1 : 1);
		p.d.set(Player.LOGIN_REWARD, 1);
	}

	public static boolean handle(Game g, Game.Session s, Player p, Object req, List<empire.common.b.a_2> out) {
		if (req instanceof empire.common.f.r)
			dungeon(g, p, (empire.common.f.r) req, out);
		else if (req instanceof empire.common.f.ac)
			ladder(g, p, (empire.common.f.ac) req, out);
		else if (req instanceof empire.common.f.ae)
			loginPayReward(g, p, (empire.common.f.ae) req, out);
		else if (req instanceof empire.common.f.ag)
			loginReward(g, p, ((empire.common.f.ag) req).op, out);
		else if (req instanceof empire.common.f.h) {
			empire.common.b.b.g reply = Msg.ok(new empire.common.b.b.g());
			reply.d = new ArrayList<empire.common.data.a_2>();
			reply.d.add(new empire.common.data.a_2("Wolf Den", "Energy 10", 1, (byte) 0, "Fight the wolves under the forest and their king.", 2, 1007));
			reply.d.add(new empire.common.data.a_2("Forest Hunt", "Every day", 1, (byte) 0, "Drive off the wolves for Hunter Bram.", 2, 1004));
			reply.d.add(new empire.common.data.a_2("Gift Code", "Exchange", 1, (byte) 1, "Enter a gift code to get a present.", 0, 0));
			out.add(reply);
		} else if (req instanceof empire.common.f.j) {
			out.add(Msg.reply(new empire.common.b.b.i(), 0, "Welcome to Green Valley! Elder Maro waits in Green Village for new heroes."));
		} else if (req instanceof empire.common.f.s)
			exchangeCode(g, p, ((empire.common.f.s) req).code, out);
		else if (req instanceof empire.common.f.w) {
			GetPayInfoResponse reply = Msg.ok(new GetPayInfoResponse());
			reply.d = payOffers();
			out.add(reply);
		} else if (req instanceof empire.common.f.o) {
			empire.common.b.b.o reply = Msg.ok(new empire.common.b.b.o());
			reply.d = "PAY" + ((empire.common.f.o) req).payTempId;
			reply.e = String.valueOf(System.currentTimeMillis());
			out.add(reply);
		} else if (req instanceof empire.common.f.t)
			exchange(p, ((empire.common.f.t) req).goodId, out);
		else if (req instanceof empire.common.f.at)
			rename(g, p, ((empire.common.f.at) req).name, out);
		else if (req instanceof empire.common.f.ah) {
			g.closed(s);
			g.gameSessions.remove(s.gameSession);
			s.player = null;
			out.add(Msg.ok(new empire.common.b.b.ah()));
		} else
			return false;
		return true;
	}

	private static void rename(Game g, Player p, String name, List<empire.common.b.a_2> out) {
		name = name == null ? "" : name.trim();
		if (name.length() == 0) {
			out.add(Msg.reply(new empire.common.b.b.as(), -1, "请输入名字"));
			return;
		}
		if (g.byName(name) != null) {
			out.add(Msg.reply(new empire.common.b.b.as(), -2, "名字已存在"));
			return;
		}
		p.d.e = p.d.name = name;
		empire.common.b.a.aa c = new empire.common.b.a.aa();
		c.b = p.id();
		c.c = name;
		out.add(c);
		out.add(Msg.ok(new empire.common.b.b.as()));
		World.toMap(g, p, c); // the others on the map see the new name
	}

	/** Recharges are paid with real money (the pay stand-in answers unpaid); exchanges turn gold into silver. Money types d, f: 0 yuan, 1 to 3 money 1 to 3 (attributes 7 to 9). */
	static List<ag> payOffers() {
		List<ag> list = new ArrayList<ag>();
		int[][] pay = { { 1, 100, 10 }, { 2, 550, 50 }, { 3, 1200, 100 } };
		for (int[] o : pay) {
			ag a = new ag();
			a.a = o[0];
			a.kind = ag.KIND_PAY;
			a.b = (byte) o[0];
			a.d = 2;
			a.e = o[1];
			a.f = 0;
			a.h = o[2];
			a.k = 1;
			list.add(a);
		}
		int[][] exchange = { { 11, 1000, 10 }, { 12, 5500, 50 } };
		for (int[] o : exchange) {
			ag a = new ag();
			a.a = o[0];
			a.kind = ag.KIND_EXCHANGE;
			a.b = (byte) (o[0] - 10);
			a.d = 3;
			a.e = o[1];
			a.f = 2;
			a.h = o[2];
			list.add(a);
		}
		return list;
	}

	private static void exchange(Player p, int offer, List<empire.common.b.a_2> out) {
		ag a = null;
		for (ag o : payOffers())
			if (o.a == offer && o.b())
				a = o;
		if (a == null) {
			out.add(Msg.reply(new ExchangeMoneyResponse(), -1, "没有该兑换"));
			return;
		}
		if (p.d.c(6 + a.f) < a.h) {
			out.add(Msg.reply(new ExchangeMoneyResponse(), -2, "金币不足"));
			return;
		}
		out.add(p.add(6 + a.f, -a.h));
		out.add(p.add(6 + a.d, a.e));
		out.add(Msg.reply(new ExchangeMoneyResponse(), 0, "兑换成功"));
	}

	private static void exchangeCode(Game g, Player p, String code, List<empire.common.b.a_2> out) {
		code = code == null ? "" : code.trim().toUpperCase();
		if (!code.startsWith("GIFT")) {
			out.add(Msg.reply(new empire.common.b.b.s(), -1, "兑换码无效"));
			return;
		}
		if (!usedCodes.add(p.id() + ":" + code)) {
			out.add(Msg.reply(new empire.common.b.b.s(), -2, "兑换码已使用"));
			return;
		}
		List<empire.common.b.a_2> bag = p.addItem(g.sheets, 9200, 5);
		if (bag != null)
			out.addAll(bag);
		out.add(p.add(Player.MONEY3, 500));
		out.add(Msg.reply(new empire.common.b.b.s(), 0, "兑换成功：治疗药水 x5，银币 500"));
	}

	private static void loginPayReward(Game g, Player p, empire.common.f.ae req, List<empire.common.b.a_2> out) {
		empire.common.b.b.ae reply = new empire.common.b.b.ae();
		reply.d = req.op;
		reply.f = new ArrayList<Item>();
		boolean login = req.op == empire.common.f.ae.BROWSE_LOGIN || req.op == empire.common.f.ae.GET_LOGIN;
		int[] items = login ? new int[] { 9200, 9201 } : new int[] { 9100, 50006 };
		for (int id : items)
			if (g.sheets.item(id) != null)
				reply.f.add(g.sheets.item(id));
		if (req.op == empire.common.f.ae.BROWSE_LOGIN) {
			reply.e = p.d.c(Player.LOGIN_REWARD) == 1;
		} else if (req.op == empire.common.f.ae.GET_LOGIN) {
			if (p.d.c(Player.LOGIN_REWARD) == 0) {
				out.add(Msg.reply(reply, -1, "今天已领取"));
				return;
			}
			out.add(p.set(Player.LOGIN_REWARD, 0));
			for (int id : items) {
				List<empire.common.b.a_2> bag = p.addItem(g.sheets, id, 1);
				if (bag != null)
					out.addAll(bag);
			}
			reply.e = false;
		} else if (req.op == empire.common.f.ae.BROWSE_PAY) {
			reply.e = !p.payRewardTaken;
		} else {
			if (p.payRewardTaken || p.d.K < Math.max(1, p.d.L)) {
				out.add(Msg.reply(reply, -1, "充值金额未达到"));
				return;
			}
			p.payRewardTaken = true;
			reply.e = false;
		}
		out.add(Msg.ok(reply));
	}

	private static void loginReward(Game g, Player p, byte op, List<empire.common.b.a_2> out) {
		empire.common.b.b.ag reply = new empire.common.b.b.ag();
		reply.d = op;
		reply.e = new ArrayList<r>();
		int[] days = { 9200, 9201, 50006, 9203, 9100, 50038, 9101 };
		for (int id : days)
			reply.e.add(new r(id, 1, (byte) 1));
		if (op == empire.common.f.ag.GET) {
			if (p.d.c(Player.LOGIN_REWARD) == 0) {
				out.add(Msg.reply(reply, -1, "今天已领取"));
				return;
			}
			int day = (Math.max(1, p.d.c(Player.LOGIN_DAY)) - 1) % days.length;
			List<empire.common.b.a_2> bag = p.addItem(g.sheets, days[day], 1);
			if (bag == null) {
				out.add(Msg.reply(reply, -2, "背包已满"));
				return;
			}
			out.addAll(bag);
			out.add(p.set(Player.LOGIN_REWARD, 0));
			Item it = g.sheets.item(days[day]);
			out.add(Msg.reply(reply, 0, "获得 " + (it == null ? "" : it.name)));
			return;
		}
		out.add(Msg.ok(reply));
	}

	private static aj progress(Player p, Dungeon d) {
		aj a = p.d.m(d.id);
		if (a == null) {
			a = new aj(d.id, (byte) 0, (byte) 0, false);
			p.d.a(a);
		}
		return a;
	}

	private static empire.common.b.a.aj progressControl(aj a) {
		empire.common.b.a.aj c = new empire.common.b.a.aj();
		c.b = a;
		return c;
	}

	private static empire.common.b.a.ai energy(Player p) {
		empire.common.b.a.ai c = new empire.common.b.a.ai();
		c.b = p.d.c(Player.ENERGY);
		c.c = System.currentTimeMillis();
		return c;
	}

	static void enterDungeon(Game g, Player p, int target, List<empire.common.b.a_2> out) {
		Dungeon d = g.sheets.dungeons.get(target);
		if (d == null) {
			out.add(Msg.reply(new JumpResponse(), -1, "副本不存在"));
			return;
		}
		aj a = progress(p, d);
		if (p.d.c(Player.LEVEL) < d.reqLevel) {
			out.add(Msg.reply(new JumpResponse(), -2, "等级不足"));
			return;
		}
		if (a.c >= d.challengeCount) {
			out.add(Msg.reply(new JumpResponse(), -3, "今天的次数已用完"));
			return;
		}
		if (p.d.c(Player.ENERGY) < d.reqEnergy) {
			out.add(Msg.reply(new JumpResponse(), -4, "体力不足"));
			return;
		}
		p.d.add(Player.ENERGY, -d.reqEnergy);
		out.add(energy(p));
		a.c++;
		a.b = a.level = 0;
		a.d = a.rewardTaken = false;
		out.add(progressControl(a));
		p.mapBeforeDungeon = u.a(p.d.ai());
		p.cellBeforeDungeon = new int[] { p.d.c(Player.GX), p.d.c(Player.GY) };
		World.moveTo(g, p, ((long) d.id << 32) | (DUNGEON_MAP + d.id % 1000), 5, 12);
		out.add(Msg.ok(new JumpResponse()));
		out.add(g.worldUpdate(p, false));
	}

	static void leaveDungeon(Game g, Player p, List<empire.common.b.a_2> out) {
		long map = p.d.ai();
		if (!u.d(map)) {
			out.add(Msg.reply(new JumpResponse(), -1, "不在副本中"));
			return;
		}
		Dungeon d = g.sheets.dungeons.get((int) (map >>> 32));
		int to = d == null ? 6000 : d.rebornMap, x = d == null ? 12 : d.rebornGx, y = d == null ? 12 : d.rebornGy;
		World.moveTo(g, p, to, x, y);
		out.add(Msg.ok(new JumpResponse()));
		out.add(g.worldUpdate(p, false));
	}

	/**
	 * The levels cleared (aj.b): a battle won against the next level's boss clears it, the last level's the dungeon.
	 * The client names the NPC fought by its place on the map, where a dungeon map lists its level bosses in level order.
	 */
	static void dungeonWon(Game g, Player p, int npcIndex, List<empire.common.b.a_2> out) {
		Dungeon d = g.sheets.dungeons.get((int) (p.d.ai() >>> 32));
		if (d == null)
			return;
		aj a = progress(p, d);
		if (npcIndex == a.b && g.sheets.bossGroup(d.id, a.b + 1) > 0) {
			a.b = a.level = (byte) (a.b + 1);
			empire.common.b.a.t beaten = new empire.common.b.a.t();
			beaten.b = (short) npcIndex;
			out.add(beaten);
		}
		out.add(progressControl(a));
	}

	private static void dungeon(Game g, Player p, empire.common.f.r req, List<empire.common.b.a_2> out) {
		DungeonResponse reply = new DungeonResponse();
		reply.d = req.op;
		if (req.op == empire.common.f.r.BUY_ENERGY) {
			if (p.d.c(Player.MONEY2) < 20) {
				out.add(Msg.reply(reply, -1, "金币不足"));
				return;
			}
			if (p.d.c(Player.ENERGY) >= 100) {
				out.add(Msg.reply(reply, -2, "体力已满"));
				return;
			}
			out.add(p.add(Player.MONEY2, -20));
			p.d.set(Player.ENERGY, 100);
			out.add(energy(p));
			out.add(Msg.reply(reply, 0, "体力已恢复到100"));
			return;
		}
		Dungeon d = g.sheets.dungeons.get(req.dungeonId);
		if (d == null) {
			out.add(Msg.reply(reply, -1, "副本不存在"));
			return;
		}
		aj a = progress(p, d);
		if (req.op == empire.common.f.r.RESET) {
			if (p.d.c(Player.MONEY2) < 5) {
				out.add(Msg.reply(reply, -2, "金币不足"));
				return;
			}
			out.add(p.add(Player.MONEY2, -5));
			a.c = 0;
			a.b = a.level = 0;
			a.d = a.rewardTaken = false;
			out.add(progressControl(a));
			out.add(Msg.reply(reply, 0, "副本已重置"));
			return;
		}
		if (a.d) {
			out.add(Msg.reply(reply, -2, "奖励已领取"));
			return;
		}
		a.d = a.rewardTaken = true;
		reply.e = new ArrayList<int[]>();
		int[] pool = { 9501, 9500, 9200, 9100, 50006 };
		for (int i = 0; i < 3; i++) {
			int id = pool[random.nextInt(pool.length)];
			List<empire.common.b.a_2> bag = p.addItem(g.sheets, id, 1);
			if (bag != null) {
				out.addAll(bag);
				reply.e.add(new int[] { id, 1 });
			}
		}
		out.add(progressControl(a));
		out.add(Msg.ok(reply));
	}

	/** Puts the player on the ladder, with a few trainers above a new ladder. */
	private static int rank(Game g, Player p) {
		if (ladder.isEmpty()) {
			String[] names = { "Captain Rolf", "Ranger Ida", "Squire Tam" };
			for (int i = 0; i < names.length; i++) {
				Player bot = Player.create(g.sheets, null, 90001 + i, names[i], (byte) (1 + i), (byte) (i % 2), g.newID());
				bot.d.set(Player.LEVEL, 3 - i);
				bot.recompute(g.sheets);
				g.players.put(bot.id(), bot);
				ladder.add(bot.id());
			}
		}
		if (!ladder.contains(p.id()))
			ladder.add(p.id());
		return ladder.indexOf(p.id()) + 1;
	}

	private static empire.common.data.n row(Game g, int rank) {
		Player o = g.players.get(ladder.get(rank - 1));
		empire.common.data.n n = new empire.common.data.n();
		n.a = (short) rank;
		n.b = o.id();
		n.c = o.name();
		n.d = (byte) o.d.c(Player.LEVEL);
		n.e = (byte) o.d.c(Player.JOB);
		n.f = o.d.icon;
		return n;
	}

	/** Sets and tells the player's ladder rank (model attribute 76). */
	private static empire.common.b.a.c rankAttr(Player p, int rank) {
		p.d.set(76, rank);
		return Msg.attrs(p.id(), new int[] { 76 }, p.d);
	}

	private static empire.common.b.a.p ladderState(Player p) {
		empire.common.b.a.p c = new empire.common.b.a.p();
		c.b = 2;
		c.d = p.d.Q;
		return c;
	}

	private static void ladder(Game g, Player p, empire.common.f.ac req, List<empire.common.b.a_2> out) {
		LadderResponse reply = new LadderResponse();
		reply.d = req.op;
		int mine = rank(g, p);
		switch (req.op) {
		case empire.common.f.ac.INFO:
			reply.e = new ArrayList<empire.common.data.n>();
			for (int rk = Math.max(1, mine - 5); rk < mine; rk++)
				reply.e.add(row(g, rk));
			reply.f = lastLog.get(p.id());
			out.add(rankAttr(p, mine));
			out.add(ladderState(p));
			out.add(Msg.ok(reply));
			return;
		case empire.common.f.ac.RANK:
			reply.e = new ArrayList<empire.common.data.n>();
			for (int rk = 1; rk <= ladder.size() && rk <= 10; rk++)
				reply.e.add(row(g, rk));
			out.add(Msg.ok(reply));
			return;
		case empire.common.f.ac.BUY_TIME:
			if (p.d.c(Player.MONEY2) < 5) {
				out.add(Msg.reply(reply, -1, "金币不足"));
				return;
			}
			out.add(p.add(Player.MONEY2, -5));
			p.d.Q = 0;
			p.ladderNextTime = 0;
			empire.common.b.a.p wait = new empire.common.b.a.p();
			wait.b = 1;
			wait.c = 0;
			out.add(wait);
			out.add(ladderState(p));
			out.add(Msg.reply(reply, 0, "挑战次数已恢复"));
			return;
		case empire.common.f.ac.RECORDS:
			reply.g = lastLadder.get(p.id());
			if (reply.g == null) {
				out.add(Msg.reply(reply, -1, "没有战斗记录"));
				return;
			}
			out.add(Msg.ok(reply));
			return;
		case empire.common.f.ac.PK: {
			int target = req.rank;
			if (target < 1 || target >= mine) {
				out.add(Msg.reply(reply, -1, "只能挑战排名更高的对手"));
				return;
			}
			if (p.d.Q >= 5) {
				out.add(Msg.reply(reply, -2, "今天的挑战次数已用完"));
				return;
			}
			Player rival = g.players.get(ladder.get(target - 1));
			List<empire.common.b.a_2> replay = new ArrayList<empire.common.b.a_2>();
			int result = Battles.fightOut(g, p, rival, req.skills, req.pets, replay);
			p.d.Q++;
			p.d.R = System.currentTimeMillis();
			empire.common.data.d log = new empire.common.data.d();
			log.a = p.id();
			log.b = (short) mine;
			log.d = (short) target;
			log.e = (byte) (result == Battles.WIN ? 2 : 1);
			if (result == Battles.WIN) {
				ladder.remove(Integer.valueOf(p.id()));
				ladder.add(target - 1, p.id());
			}
			lastLog.put(p.id(), log);
			lastLadder.put(p.id(), replay);
			empire.common.data.f reward = new empire.common.data.f();
			reward.c = result == Battles.WIN ? 200 : 50;
			reward.d = result == Battles.WIN ? 10 : 2;
			out.add(p.add(Player.MONEY3, reward.c));
			out.add(p.add(Player.REPUTATION, reward.d));
			reply.g = replay;
			reply.h = reward;
			out.add(rankAttr(p, rank(g, p)));
			out.add(ladderState(p));
			out.add(Msg.ok(reply));
			return;
		}
		default:
			out.add(Msg.reply(reply, -1, "未知操作"));
		}
	}
}
