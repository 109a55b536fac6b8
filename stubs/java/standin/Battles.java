/* Plain stand-in for the game's servers: turn-based battles against monster groups and players, each round computed from the plans the client sends. */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import empire.common.a.a.b;
import empire.common.a.a.c;
import empire.common.a.c.PlanBase;
import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.ah;
import empire.common.data.al;
import empire.common.data.e;
import empire.common.data.f;
import empire.common.f.PlanMsg;
import empire.common.f.SyncMsg;

public class Battles {
	public static final int PLAYER_POS = 15, PET_POS = 14;
	/** The result of a battle the player's side (positions 10 to 19, where the client looks for its own) has won. */
	public static final int WIN = 2;
	private static final int HP = 16, MISS = 1, CRIT = 2;
	private static final byte[] ENEMY_POS = { 5, 3, 7, 1, 9 };
	private static final byte[] HELPER_POS = { 13, 17 };
	private static final Random random = new Random();

	/** A fighter: its record and what the server needs to fight with it. */
	static class Fighter {
		e d;
		int attack, armor, speed, level, monster;
		boolean defending;
		ah pet;
		boolean isPlayer;
		/** The real player behind a fighter of another player, or null. */
		Player other;
	}

	/** A battle in progress. */
	static class Battle {
		int id, group;
		/** The NPC that started the battle, by its place in its map's NPC list. */
		int npc;
		byte round = 0;
		boolean dungeon, ended, replay;
		/** A duel's plans of the round, by player, until both have planned. */
		Map<Integer, PlanMsg> plans = new HashMap<Integer, PlanMsg>();
		List<Fighter> fighters = new ArrayList<Fighter>();
		List<ah> caught = new ArrayList<ah>();
		List<Integer> killed = new ArrayList<Integer>();
	}

	static final Map<Integer, Battle> battles = new HashMap<Integer, Battle>();
	private static int nextBattle = 1;

	public static boolean handle(Game g, Game.Session s, Player p, Object r, List<empire.common.b.a_2> out) {
		if (r instanceof empire.common.f.f) {
			empire.common.f.f req = (empire.common.f.f) r;
			Battle running = battles.get(p.id());
			if (running != null && !running.ended) { // asked again while the battle runs (a second touch of the monster): the client would keep a second start and open it after this battle, as a battle no round is fought in
				out.add(Msg.ok(new empire.common.b.b.e()));
				return true;
			}
			if (req.op == empire.common.f.f.MONSTER) {
				int[] group = g.sheets.groups.get(req.target);
				if (group == null) {
					out.add(Msg.reply(new empire.common.b.b.e(), -1, "没有这组怪物"));
					return true;
				}
				start(g, p, req.target, group, null, empire.common.data.u.d(p.d.ai()), out).npc = req.num;
			} else {
				Player other = g.players.get(req.target);
				if (other == null || !g.online.containsKey(other.id()) || other.d.ai() != p.d.ai()) {
					out.add(Msg.reply(new empire.common.b.b.e(), -1, "对方不在附近"));
					return true;
				}
				start(g, p, 0, new int[0], other, false, out);
			}
		} else if (r instanceof PlanMsg)
			round(g, p, (PlanMsg) r, out);
		else if (r instanceof SyncMsg) {
			empire.common.b.b.f reply = Msg.ok(new empire.common.b.b.f());
			reply.d = ((SyncMsg) r).ts;
			out.add(reply);
		} else
			return false;
		return true;
	}

	static Fighter fighter(e d, int attack, int armor, int speed, int level) {
		Fighter f = new Fighter();
		f.d = d;
		f.attack = attack;
		f.armor = armor;
		f.speed = speed;
		f.level = level;
		return f;
	}

	/** The fighter for a player (own or other) at a position. */
	static Fighter playerFighter(Player p, byte pos) {
		e d = new e();
		d.a = pos;
		d.b = 0;
		d.c = p.id();
		d.d = p.name();
		d.e = Math.max(1, p.d.c(Player.HP));
		d.f = p.d.c(Player.MAX_HP);
		d.g = p.d.c(Player.MP);
		d.h = p.d.c(Player.MAX_MP);
		d.j = p.d.icon;
		int type = p.d.c(Player.ATTACK_TYPE);
		int atk = type == 2 ? p.d.c(Player.RANGED) : type == 3 ? p.d.c(Player.MAGIC) : p.d.c(Player.MELEE);
		Fighter f = fighter(d, Math.max(5, atk), p.d.c(Player.ARMOR), p.d.c(Player.SPEED) + p.d.c(Player.AGI), p.d.c(Player.LEVEL));
		f.isPlayer = true;
		return f;
	}

	/** Starts a battle: the player, its battle pet and helpers on the right, the monsters (or another player) on the left. */
	static Battle start(Game g, Player p, int groupID, int[] group, Player other, boolean dungeon, List<empire.common.b.a_2> out) {
		Battle b = new Battle();
		b.id = nextBattle++;
		b.group = groupID;
		b.dungeon = dungeon;
		b.fighters.add(playerFighter(p, (byte) PLAYER_POS));
		ah pet = p.d.an();
		if (pet != null) {
			e d = new e();
			d.a = PET_POS;
			d.b = 2;
			d.c = pet.c;
			d.d = pet.e;
			d.e = Math.max(1, pet.c(Player.HP));
			d.f = pet.c(Player.MAX_HP);
			d.g = pet.c(Player.MP);
			d.h = pet.c(Player.MAX_MP);
			d.i = pet.i;
			Fighter f = fighter(d, Math.max(5, pet.c(Player.MELEE) + pet.c(Player.STR)), pet.c(Player.ARMOR), pet.c(Player.SPEED) + pet.c(Player.AGI), pet.c(Player.LEVEL));
			f.pet = pet;
			b.fighters.add(f);
		}
		for (int i = 0; i < p.d.p.size() && i < HELPER_POS.length; i++) {
			empire.common.data.i h = p.d.p.get(i);
			e d = new e();
			d.a = HELPER_POS[i];
			d.b = 4;
			d.c = h.c;
			d.d = h.e;
			d.e = d.f = Math.max(1, h.c(Player.MAX_HP));
			d.i = h.i;
			b.fighters.add(fighter(d, Math.max(5, h.c(Player.MELEE)), 4, 8, h.c(Player.LEVEL)));
		}
		if (other != null) {
			Fighter f = playerFighter(other, ENEMY_POS[0]);
			f.other = other;
			b.fighters.add(f);
		}
		for (int i = 0; i < group.length && i < ENEMY_POS.length; i++) {
			Sheets.Monster m = g.sheets.monsters.get(group[i]);
			int level = m == null ? 1 : m.level;
			e d = new e();
			d.a = ENEMY_POS[i];
			d.b = 1;
			d.c = 900000 + i;
			d.d = m == null ? "Monster" : m.name;
			d.e = d.f = 60 + level * 40;
			d.g = d.h = 20;
			d.i = (short) (m == null ? 101 : m.sprite);
			d.r = g.sheets.petModels.containsKey(group[i]);
			Fighter f = fighter(d, 10 + level * 6, 2 + level * 2, 6 + level, level);
			f.monster = group[i];
			b.fighters.add(f);
		}
		battles.put(p.id(), b);
		out.add(Msg.ok(new empire.common.b.b.e()));
		empire.common.a.a_2 data = new empire.common.a.a_2();
		data.a = b.id;
		data.b = b.round;
		data.c = new ArrayList<e>();
		for (Fighter f : b.fighters)
			data.c.add(f.d);
		data.d = dungeon;
		data.e = groupID;
		empire.common.b.a.j j = new empire.common.b.a.j();
		j.b = data;
		out.add(j);
		return b;
	}

	private static Fighter at(Battle b, int pos) {
		for (Fighter f : b.fighters)
			if (f.d.a == pos)
				return f;
		return null;
	}

	private static boolean alive(Fighter f) {
		return f != null && f.d.e > 0 && !f.d.b() && !f.d.d();
	}

	private static boolean left(Fighter f) {
		return f.d.a < 10;
	}

	/** The first living fighter on the other side. */
	private static Fighter foe(Battle b, Fighter actor) {
		List<Fighter> list = new ArrayList<Fighter>();
		for (Fighter f : b.fighters)
			if (alive(f) && left(f) != left(actor))
				list.add(f);
		return list.isEmpty() ? null : list.get(random.nextInt(list.size()));
	}

	private static int damage(Fighter actor, Fighter target, int bonus, int extra) {
		int dmg = actor.attack * Math.max(50, bonus) / 100 + extra - target.armor / 2 + random.nextInt(Math.max(1, actor.attack / 5));
		dmg = Math.max(1, dmg);
		if (target.defending)
			dmg = Math.max(1, dmg / 2);
		return dmg;
	}

	private static b effect(Fighter target, int attr, int change, int text) {
		b eff = new b();
		eff.a = target.d.a;
		eff.d = attr;
		eff.e = change;
		eff.c = text;
		target.d.a((short) attr, change);
		return eff;
	}

	private static c act(Fighter actor, int type, Fighter target) {
		c entry = new c();
		entry.a = target == null ? actor.d.a : target.d.a;
		entry.d = (byte) type;
		entry.f = actor.d.a;
		return entry;
	}

	/** A plain attack on a target (or a random foe when the target has fallen). */
	private static c attack(Battle b, Fighter actor, Fighter target) {
		if (!alive(target) || left(target) == left(actor))
			target = foe(b, actor);
		if (target == null)
			return null;
		c entry = act(actor, 0, target);
		boolean crit = random.nextInt(100) < 10;
		if (random.nextInt(100) < 8) {
			entry.m.add(effect(target, HP, 0, MISS));
			return entry;
		}
		int dmg = damage(actor, target, crit ? 150 : 100, 0);
		if (crit)
			entry.c = 2;
		entry.m.add(effect(target, HP, -dmg, crit ? CRIT : 0));
		return entry;
	}

	private static c plan(Game g, Player p, Battle b, Fighter actor, PlanBase plan) {
		if (!(plan instanceof empire.common.a.c.a_2))
			return attack(b, actor, null);
		empire.common.a.c.a_2 pl = (empire.common.a.c.a_2) plan;
		if (plan instanceof empire.common.a.c.d) {
			actor.defending = true;
			return act(actor, 3, actor);
		}
		if (plan instanceof empire.common.a.c.b)
			return attack(b, actor, at(b, ((empire.common.a.c.b) plan).c));
		if (plan instanceof empire.common.a.c.e) {
			c entry = act(actor, 4, actor);
			if (random.nextInt(100) < 70) {
				entry.e = 1;
				actor.d.a();
			}
			return entry;
		}
		if (plan instanceof empire.common.a.c.g) {
			empire.common.a.c.g sp = (empire.common.a.c.g) plan;
			empire.common.data.z model = actor.pet != null ? actor.pet : p.d;
			empire.common.data.aa known = model.d(sp.d);
			Skill sk = known == null ? null : g.sheets.skill(sp.d, known.b);
			if (sk == null || actor.d.g < sk.getUseCostAttrValue(actor.d.f, actor.d.h))
				return attack(b, actor, at(b, sp.c));
			c entry = act(actor, 1, at(b, sp.c));
			entry.a = sp.c;
			entry.j = sk.icon;
			entry.m.add(effect(actor, 17, -sk.getUseCostAttrValue(actor.d.f, actor.d.h), 0));
			byte[] hit = empire.common.a_2.a(actor.d.a, sk.range, sp.c);
			boolean heal = sk.activePower1 == 16 && sk.damage == 0;
			for (byte pos : hit) {
				Fighter t = at(b, pos);
				if (!alive(t))
					continue;
				b eff;
				if (heal)
					eff = effect(t, HP, sk.activePowerValue1, 0);
				else if (sk.damage == 0 && sk.bonus == 0)
					eff = effect(t, HP, 0, 0);
				else
					eff = effect(t, HP, -damage(actor, t, sk.bonus, sk.damage), 0);
				eff.f = sk.icon;
				entry.m.add(eff);
			}
			return entry;
		}
		if (plan instanceof empire.common.a.c.f) {
			empire.common.a.c.f ip = (empire.common.a.c.f) plan;
			al item = p.bag().a(ip.d);
			Item data = item == null ? null : g.sheets.item(item.a);
			Fighter t = at(b, ip.c);
			if (data == null || !data.isBattleUsable() || !alive(t))
				return act(actor, 3, actor);
			c entry = act(actor, 2, t);
			if (data.power1 == 16 || data.power1 == 17)
				entry.m.add(effect(t, data.power1, data.powerValue1, 0));
			pendingBag(p).add(p.takeFromSlot(ip.d, 1));
			return entry;
		}
		if (plan instanceof empire.common.a.c.c) {
			empire.common.a.c.c cp = (empire.common.a.c.c) plan;
			Fighter t = at(b, cp.b());
			al card = p.bag().a(cp.c());
			c entry = act(actor, 5, t);
			if (card == null || !alive(t) || !t.d.r || t.monster == 0)
				return entry;
			pendingBag(p).add(p.takeFromSlot(cp.c(), 1));
			boolean weak = t.d.e * 2 <= t.d.f;
			// the catch-pet tutorial's throw always takes
			if (p.d.I.size() < p.d.a && (b.group == 48 || random.nextInt(100) < (weak ? 90 : 50))) {
				entry.e = 1;
				t.d.c();
				b.caught.add(Player.newPet(g.sheets, g.newID(), t.monster, p.id()));
				entry.l = b.caught.get(b.caught.size() - 1).e;
			}
			return entry;
		}
		return attack(b, actor, null);
	}

	private static final Map<Integer, List<empire.common.b.a_2>> pending = new HashMap<Integer, List<empire.common.b.a_2>>();

	/** Bag changes made during a round, told with the round. */
	private static List<empire.common.b.a_2> pendingBag(Player p) {
		List<empire.common.b.a_2> list = pending.get(p.id());
		if (list == null) {
			list = new ArrayList<empire.common.b.a_2>();
			pending.put(p.id(), list);
		}
		return list;
	}

	private static void round(Game g, Player p, PlanMsg r, List<empire.common.b.a_2> out) {
		Battle b = battles.get(p.id());
		if (b == null) {
			out.add(Msg.reply(new empire.common.b.b.c(), -125, "战斗已结束"));
			return;
		}
		if (b.ended) { // a second plan for the last round (the automatic one and the player's): the client has the result
			out.add(Msg.ok(new empire.common.b.b.c()));
			return;
		}
		// a duel: the round is fought once both players have planned
		Fighter rf = at(b, ENEMY_POS[0]);
		Player rival = rf != null && rf.other != null && battles.get(rf.other.id()) == b ? rf.other : null;
		Player owner = rival == p ? g.players.get(at(b, PLAYER_POS).d.c) : p, other = rival == null ? null : p == owner ? rival : owner;
		b.plans.put(p.id(), r);
		if (rival != null && b.plans.size() < 2) {
			out.add(Msg.ok(new empire.common.b.b.c()));
			out.add(new empire.common.b.a.h());
			return;
		}
		PlanMsg mine = b.plans.remove(owner.id()), theirs = rival == null ? null : b.plans.remove(rival.id());
		List<empire.common.a.a.a_2> anims = new ArrayList<empire.common.a.a.a_2>();
		List<Fighter> order = new ArrayList<Fighter>(b.fighters);
		for (Fighter f : order)
			f.defending = f.d.a == PLAYER_POS && mine.playerPlan instanceof empire.common.a.c.d || f.d.a == PET_POS && mine.petPlan instanceof empire.common.a.c.d
					|| rival != null && f == rf && theirs.playerPlan instanceof empire.common.a.c.d;
		Collections.sort(order, new Comparator<Fighter>() {
			public int compare(Fighter x, Fighter y) {
				return y.speed - x.speed;
			}
		});
		for (Fighter f : order) {
			if (!alive(f) || b.fighters.indexOf(f) < 0)
				continue;
			c entry;
			if (f.d.a == PLAYER_POS)
				entry = plan(g, owner, b, f, mine.playerPlan);
			else if (f.d.a == PET_POS)
				entry = plan(g, owner, b, f, mine.petPlan);
			else if (rival != null && f == rf)
				entry = plan(g, rival, b, f, theirs.playerPlan);
			else
				entry = attack(b, f, null);
			if (entry != null)
				anims.add(entry);
			if (over(b) != 0 || at(b, PLAYER_POS).d.b() || rf != null && rf.d.b())
				break;
		}
		b.round++;
		out.add(Msg.ok(new empire.common.b.b.c()));
		out.add(new empire.common.b.a.h());
		empire.common.b.a.f anim = new empire.common.b.a.f();
		anim.b = b.round;
		anim.c = anims;
		List<empire.common.b.a_2> otherOut = new ArrayList<empire.common.b.a_2>();
		for (Player x : other == null ? new Player[] { p } : new Player[] { p, other }) {
			List<empire.common.b.a_2> to = x == p ? out : otherOut;
			List<empire.common.b.a_2> bag = pending.remove(x.id());
			if (bag != null)
				to.addAll(bag);
			to.add(anim);
		}
		// an escape ends the battle as an escape, not as the escaped side's defeat
		int result = at(b, PLAYER_POS).d.b() || rf != null && rf.d.b() ? 4 : over(b);
		if (result == 0 && b.round > 40)
			result = 4;
		if (result != 0)
			end(g, owner, b, result, owner == p ? out : otherOut);
		if (result != 0 && rival != null) {
			List<empire.common.b.a_2> to = rival == p ? out : otherOut;
			battles.remove(rival.id());
			rival.d.set(Player.HP, result == WIN ? 0 : Math.max(1, rf.d.e));
			rival.d.set(Player.MP, rf.d.g);
			Items.afterBattle(g, rival, to);
			to.add(Msg.attrs(rival.id(), new int[] { Player.HP, Player.MP }, rival.d));
			empire.common.b.a.i res = new empire.common.b.a.i();
			res.b = (byte) result;
			res.c = new f();
			to.add(res);
		}
		// the result before the last round's animation: after it the client ends the battle instead of planning one more round
		if (result != 0)
			for (List<empire.common.b.a_2> to : java.util.Arrays.asList(out, otherOut))
				if (to.contains(anim))
					to.add(to.indexOf(anim), to.remove(to.size() - 1));
		if (other != null)
			g.push(other, otherOut);
	}

	/** 1 when the left side won, 2 when the right side won, 0 while both stand. */
	private static int over(Battle b) {
		boolean l = false, rt = false;
		for (Fighter f : b.fighters) {
			if (!alive(f))
				continue;
			if (left(f))
				l = true;
			else
				rt = true;
		}
		return !rt ? 1 : !l ? 2 : 0;
	}

	private static void end(Game g, Player p, Battle b, int result, List<empire.common.b.a_2> out) {
		b.ended = true;
		Fighter me = at(b, PLAYER_POS);
		p.d.set(Player.HP, result == 1 ? 0 : Math.max(1, me.d.e));
		p.d.set(Player.MP, me.d.g);
		if (!b.replay)
			Items.afterBattle(g, p, out);
		out.add(Msg.attrs(p.id(), new int[] { Player.HP, Player.MP }, p.d));
		Fighter petF = at(b, PET_POS);
		if (petF != null && petF.pet != null) {
			petF.pet.set(Player.HP, Math.max(1, petF.d.e));
			petF.pet.set(Player.MP, petF.d.g);
			// the pet that fought tires a little
			petF.pet.s = Math.min(1000, petF.pet.s + (b.replay ? 0 : 10));
			out.add(Msg.petAttrs(petF.pet.c, new int[] { Player.HP, Player.MP, ah.TIREDNESS }, petF.pet));
		}
		f reward = new f();
		if (result == WIN) {
			for (Fighter x : b.fighters) {
				if (!left(x))
					continue;
				if (x.monster > 0) {
					reward.a += g.sheets.monsters.get(x.monster).exp;
					reward.b += x.level * 10;
					reward.c += x.level * 10;
					if (!x.d.d())
						World.killed(g, p, x.monster, out);
				} else if (x.other != null) {
					reward.d += 5;
					Social.enemy(g, x.other, p, p, out);
				}
			}
			if (b.group > 0 && random.nextInt(100) < 60) {
				List<empire.common.b.a_2> got = p.addItem(g.sheets, 9501, 1);
				if (got != null) {
					out.addAll(got);
					reward.e.add(new int[] { 9501, 1 });
				}
			}
			if (reward.c > 0)
				out.add(p.add(Player.MONEY3, reward.c));
			if (reward.d > 0)
				out.add(p.add(Player.REPUTATION, reward.d));
			out.addAll(p.gainExp(g.sheets, reward.a));
			ah pet = petF == null ? null : petF.pet;
			if (pet != null && reward.b > 0) {
				pet.add(Player.EXP, reward.b);
				if (pet.c(Player.EXP) >= pet.c(Player.EXP_NEXT)) {
					pet.add(Player.EXP, -pet.c(Player.EXP_NEXT));
					pet.add(Player.LEVEL, 1);
					pet.add(Player.EXP_NEXT, 80);
					pet.add(Player.STR, 2);
					pet.add(Player.CON, 2);
					pet.add(Player.AGI, 2);
					pet.add(Player.MAX_HP, 20);
					pet.add(Player.MELEE, 3);
				}
				out.add(Msg.petAttrs(pet.c, new int[] { Player.EXP, Player.EXP_NEXT, Player.LEVEL, Player.STR, Player.CON, Player.AGI, Player.MAX_HP, Player.MELEE }, pet));
			}
			if (b.dungeon)
				Extras.dungeonWon(g, p, b.npc, out);
		}
		for (Fighter x : b.fighters)
			if (result == 1 && x.other != null)
				Social.enemy(g, p, x.other, p, out);
		for (ah caught : b.caught) {
			p.d.a(caught);
			empire.common.b.a.y c = new empire.common.b.a.y();
			c.b = 1;
			c.c = p.id();
			c.f = caught;
			out.add(c);
		}
		empire.common.b.a.i res = new empire.common.b.a.i();
		res.b = (byte) result;
		res.c = reward;
		out.add(res);
	}

	/** A copy of a message as it stands now (the fight goes on changing the fighters it holds). */
	private static empire.common.b.a_2 snapshot(empire.common.b.a_2 m) {
		try {
			return (empire.common.b.a_2) empire.common.d.Codec.fromBytes(empire.common.d.Codec.toBytes(m));
		} catch (java.io.IOException x) {
			throw new IllegalStateException(x);
		}
	}

	/** A battle fought out with automatic plans, for the ladder: the controls that replay it and the result. The first of skills / pets is the skill the player / its pet casts each round (0 none). */
	static int fightOut(Game g, Player p, Player rival, int[] skills, int[] pets, List<empire.common.b.a_2> replay) {
		List<empire.common.b.a_2> out = new ArrayList<empire.common.b.a_2>();
		Battle b = start(g, p, 0, new int[0], rival, false, out);
		b.replay = true;
		for (empire.common.b.a_2 m : out)
			if (m instanceof empire.common.b.a.j)
				replay.add(snapshot(m));
		int hp = p.d.c(Player.HP), mp = p.d.c(Player.MP);
		int result = 0;
		while (result == 0) {
			PlanMsg plan = new PlanMsg(b.round);
			if (skills != null && skills.length > 0 && skills[0] > 0)
				plan.setPlayerPlan(new empire.common.a.c.g(ENEMY_POS[0], skills[0]));
			if (pets != null && pets.length > 0 && pets[0] > 0)
				plan.setPetPlan(new empire.common.a.c.g(ENEMY_POS[0], pets[0]));
			List<empire.common.b.a_2> round = new ArrayList<empire.common.b.a_2>();
			round(g, p, plan, round);
			for (empire.common.b.a_2 m : round) {
				if (m instanceof empire.common.b.a.f)
					replay.add(m);
				if (m instanceof empire.common.b.a.i) {
					empire.common.b.a.i res = (empire.common.b.a.i) m;
					res.c = new f();
					replay.add(res);
					result = res.b;
				}
			}
		}
		p.d.set(Player.HP, hp);
		p.d.set(Player.MP, mp);
		return result;
	}
}
