/* Plain stand-in for the game's servers: the bag and equipment, attribute points, shops (items, hired helpers, world buffs), selling, the forge and the trade house. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import empire.common.b.b.BuySoldierResponse;
import empire.common.b.b.GemItemResponse;
import empire.common.b.b.ImproveItemResponse;
import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.WorldBuff;
import empire.common.data.ah;
import empire.common.data.al;
import empire.common.data.at;
import empire.common.data.au;
import empire.common.data.av;
import empire.common.data.aw;
import empire.common.data.ay;

public class Items {
	private static final Random random = new Random();
	/** Goods in the trade house; a trader puts a few items on sale from the start (price in money 3). */
	static final List<ay> goods = new ArrayList<ay>();
	static {
		int[][] start = { { 800001, 9100, 1, 500 }, { 800002, 50006, 5, 300 } };
		for (int[] o : start) {
			ay good = new ay();
			good.a = o[0];
			good.c = "Trader Nell";
			good.d = 1;
			good.e = o[1];
			good.f = o[2];
			good.n = o[3];
			good.o = 1;
			good.u = 24 * 60;
			goods.add(good);
		}
	}

	public static boolean handle(Game g, Game.Session s, Player p, Object r, List<empire.common.b.a_2> out) {
		if (r instanceof empire.common.f.c)
			bag(g, p, (empire.common.f.c) r, out);
		else if (r instanceof empire.common.f.b)
			points(p, (empire.common.f.b) r, out);
		else if (r instanceof empire.common.f.i) {
			empire.common.b.b.h reply = Msg.ok(new empire.common.b.b.h());
			reply.d = itemShop(g, ((empire.common.f.i) r).shopId);
			out.add(reply);
		} else if (r instanceof empire.common.f.l)
			buy(g, p, (empire.common.f.l) r, out);
		else if (r instanceof empire.common.f.av)
			sell(g, p, (empire.common.f.av) r, out);
		else if (r instanceof empire.common.f.k) {
			empire.common.b.b.k reply = Msg.ok(new empire.common.b.b.k());
			reply.d = soldierShop(g, ((empire.common.f.k) r).soldierShopId);
			out.add(reply);
		} else if (r instanceof empire.common.f.m)
			hire(g, p, (empire.common.f.m) r, out);
		else if (r instanceof empire.common.f.as) {
			int id = ((empire.common.f.as) r).soldierId;
			boolean had = false;
			for (empire.common.data.i h : p.d.p)
				had |= h.c == id;
			if (!had) {
				out.add(Msg.reply(new empire.common.b.b.ar(), -1, "没有该佣兵"));
				return true;
			}
			p.d.a(id);
			empire.common.b.a.m c = new empire.common.b.a.m();
			c.b = 3;
			c.c = p.id();
			c.e = id;
			out.add(c);
			out.add(Msg.ok(new empire.common.b.b.ar()));
		} else if (r instanceof empire.common.f.bb)
			buffShop(g, p, (empire.common.f.bb) r, out);
		else if (r instanceof empire.common.f.aj)
			make(g, p, ((empire.common.f.aj) r).formulaId, out);
		else if (r instanceof empire.common.f.aa)
			improve(g, p, (empire.common.f.aa) r, out);
		else if (r instanceof empire.common.f.v)
			gem(g, p, (empire.common.f.v) r, out);
		else if (r instanceof empire.common.f.ar) {
			int id = ((empire.common.f.ar) r).formulaId;
			if (!p.d.formulas.contains(id)) {
				out.add(Msg.reply(new empire.common.b.b.aq(), -1, "没有该配方"));
				return true;
			}
			p.d.p(id);
			empire.common.b.a.n c = new empire.common.b.a.n();
			c.b = id;
			c.d = 2;
			out.add(c);
			out.add(Msg.ok(new empire.common.b.b.aq()));
		} else if (r instanceof empire.common.f.ba)
			trade(g, p, (empire.common.f.ba) r, out);
		else
			return false;
		return true;
	}

	private static empire.common.b.b.b bagReply(int d, int code, String text) {
		empire.common.b.b.b r = Msg.reply(new empire.common.b.b.b(), code, text);
		r.d = (byte) d;
		return r;
	}

	/** The fighting values and the weapon look after the equipment changed. */
	private static void equipmentChanged(Game g, Player p, List<empire.common.b.a_2> out) {
		p.recompute(g.sheets);
		out.add(Msg.attrs(p.id(), new int[] { Player.STR, Player.CON, Player.INT, Player.WIL, Player.AGI, Player.WEAPON_MIN, Player.WEAPON_MAX, Player.ARMOR,
				Player.MAX_HP, Player.MAX_MP, Player.HP, Player.MP, Player.MELEE, Player.RANGED, Player.MAGIC, Player.HIT, Player.CRIT, Player.ATTACK_TYPE }, p.d));
		al weapon = p.bag().a((short) 3);
		int look = Player.weaponLook(weapon == null ? null : g.sheets.item(weapon.a));
		if (look != p.d.icon.a((byte) 0)) {
			p.d.icon.a((byte) 0, look);
			empire.common.b.a.a_2 icon = new empire.common.b.a.a_2();
			icon.b = p.id();
			icon.c = 0;
			icon.d = look;
			out.add(icon);
		}
	}

	private static void bag(Game g, Player p, empire.common.f.c r, List<empire.common.b.a_2> out) {
		short slot = (short) r.slot;
		al item = p.bag().a(slot);
		Item data = item == null ? null : g.sheets.item(item.a);
		switch (r.op) {
		case empire.common.f.c.EQUIP: {
			if (data == null || !data.enableEquip()) {
				out.add(bagReply(2, -1, "不能装备"));
				return;
			}
			if (data.reqLevel > p.d.c(Player.LEVEL) || data.reqJob != 0 && data.reqJob != p.d.c(Player.JOB)) {
				out.add(bagReply(2, -2, "不满足装备条件"));
				return;
			}
			short to = empire.common.data.c.b(data.type);
			al worn = p.bag().a(to);
			p.bag().a(slot, worn);
			p.bag().a(to, item);
			if (data.bindType == 1 && !item.bound) {
				item.bound = true;
				out.add(Msg.itemAttr(to, item.a, 8, 1));
			}
			out.add(Msg.bagPut(to, item));
			out.add(Msg.bagPut(slot, worn));
			if (data.is2Hand() && p.bag().a((short) 4) != null) {
				short free = p.freeSlot();
				if (free >= 0) {
					al off = p.bag().a((short) 4);
					p.bag().a((short) 4, (al) null);
					p.bag().a(free, off);
					out.add(Msg.bagPut((short) 4, null));
					out.add(Msg.bagPut(free, off));
				}
			}
			equipmentChanged(g, p, out);
			out.add(bagReply(2, 0, null));
			return;
		}
		case empire.common.f.c.UNEQUIP: {
			short free = p.freeSlot();
			if (item == null || !empire.common.data.c.e(slot)) {
				out.add(bagReply(3, -1, "没有装备"));
				return;
			}
			if (free < 0) {
				out.add(bagReply(3, -2, "背包已满"));
				return;
			}
			p.bag().a(slot, (al) null);
			p.bag().a(free, item);
			out.add(Msg.bagPut(slot, null));
			out.add(Msg.bagPut(free, item));
			equipmentChanged(g, p, out);
			out.add(bagReply(3, 0, null));
			return;
		}
		case empire.common.f.c.BIND: {
			if (item == null || data == null || data.bindType == 2) {
				out.add(bagReply(5, -1, "不能绑定"));
				return;
			}
			item.bound = true;
			out.add(Msg.itemAttr(slot, item.a, 8, 1));
			out.add(bagReply(5, 0, "绑定成功"));
			return;
		}
		case empire.common.f.c.USE:
			use(g, p, slot, item, data, r.arg, out);
			return;
		case empire.common.f.c.DELETE: {
			if (item == null) {
				out.add(bagReply(1, -1, "没有物品"));
				return;
			}
			int n = r.arg <= 0 ? item.c : Math.min(r.arg, item.c);
			out.add(p.takeFromSlot(slot, n));
			out.add(bagReply(1, 0, null));
			return;
		}
		case empire.common.f.c.REPAIR:
		case empire.common.f.c.REPAIR_ALL: {
			List<Short> slots = new ArrayList<Short>();
			if (r.op == empire.common.f.c.REPAIR)
				slots.add(slot);
			else
				for (short sl = 0; sl <= 15; sl++)
					slots.add(sl);
			int cost = 0;
			for (short sl : slots)
				cost += repairCost(g, p.bag().a(sl));
			if (cost > p.d.c(Player.MONEY3)) {
				out.add(bagReply(6, -1, "银币不足"));
				return;
			}
			for (short sl : slots) {
				al it = p.bag().a(sl);
				Item d = it == null ? null : g.sheets.item(it.a);
				if (d != null && d.maxDurability > 0 && it.d_3 < d.maxDurability) {
					it.d_3 = d.maxDurability;
					out.add(Msg.itemAttr(sl, it.a, 2, d.maxDurability));
				}
			}
			if (cost > 0)
				out.add(p.add(Player.MONEY3, -cost));
			out.add(bagReply(6, 0, null));
			return;
		}
		case empire.common.f.c.DECOMPOSE: {
			if (item == null || data == null || !data.enableDecompose()) {
				out.add(bagReply(8, -1, "不能分解"));
				return;
			}
			int cost = data.getDecomposeMoney3();
			if (cost > p.d.c(Player.MONEY3)) {
				out.add(bagReply(8, -2, "银币不足"));
				return;
			}
			out.add(p.takeFromSlot(slot, item.c));
			out.add(p.add(Player.MONEY3, -cost));
			int powder = data.quality * 2;
			List<empire.common.b.a_2> got = p.addItem(g.sheets, 9000, powder);
			if (got != null)
				out.addAll(got);
			Item pw = g.sheets.item(9000);
			out.add(bagReply(8, 0, "获得" + (pw == null ? "9000" : pw.name) + " x" + powder));
			return;
		}
		case empire.common.f.c.BUY_BAG: {
			int bags = (p.bag().a - empire.common.data.c.FIRST_BAG_SLOT + 1) / empire.common.data.c.SLOTS_PER_BAG;
			int cost = empire.common.GameCfg.getBuyBagCost(bags + 1);
			if (bags >= 5) {
				out.add(bagReply(7, -1, "背包已达上限"));
				return;
			}
			if (cost > p.d.c(Player.MONEY2)) {
				out.add(bagReply(7, -2, "金币不足"));
				return;
			}
			out.add(p.add(Player.MONEY2, -cost));
			p.bag().a += empire.common.data.c.SLOTS_PER_BAG;
			out.add(g.worldUpdate(p, true));
			out.add(bagReply(7, 0, null));
			return;
		}
		default:
			out.add(bagReply(r.op, -1, "未知操作"));
		}
	}

	private static int repairCost(Game g, al it) {
		Item d = it == null ? null : g.sheets.item(it.a);
		if (d == null || d.maxDurability <= 0 || it.d_3 >= d.maxDurability)
			return 0;
		int lost = d.maxDurability - Math.max(0, (int) it.d_3);
		return (int) (((long) d.sellPrice * lost + d.maxDurability - 1) / d.maxDurability);
	}

	/** Uses an item: potions, scrolls, pet items, formula books. */
	private static void use(Game g, Player p, short slot, al item, Item data, int arg, List<empire.common.b.a_2> out) {
		if (item == null || data == null) {
			out.add(bagReply(4, -1, "没有物品"));
			return;
		}
		short power = data.power1;
		int value = data.powerValue1, at = out.size();
		String text = data.name;
		if (power == Player.HP || power == Player.MP) {
			int max = p.d.c(power == Player.HP ? Player.MAX_HP : Player.MAX_MP);
			int now = Math.min(max, p.d.c(power) + value);
			text += (power == Player.HP ? "：HP +" : "：MP +") + (now - p.d.c(power));
			out.add(p.set(power, now));
		} else if (power == Item.POWER_WORLD_BUFF) {
			WorldBuff buff = addBuff(g, p, value, out);
			if (buff == null) {
				out.add(bagReply(4, -2, "无法使用"));
				return;
			}
			text += "：获得 " + buff.name;
		} else if (power == 211) {
			if (p.d.formulas.contains(value) || !g.sheets.formulas.containsKey(value)) {
				out.add(bagReply(4, -2, "已学会该配方"));
				return;
			}
			p.d.o(value);
			empire.common.b.a.n c = new empire.common.b.a.n();
			c.c = new ArrayList<Integer>();
			c.c.add(value);
			c.d = 1;
			out.add(c);
			text += "：学会配方";
		} else if (data.type == 40 || data.type == 42) {
			ah pet = p.d.I.get(arg);
			if (pet == null) {
				out.add(bagReply(4, -2, "请选择宠物"));
				return;
			}
			text += "：" + pet.e;
			if (power == Item.POWER_PET_FRUIT) {
				pet.t++;
				pet.add(Player.STR, 1);
				pet.add(Player.CON, 1);
				pet.add(Player.AGI, 1);
				out.add(Msg.petAttrs(pet.c, new int[] { Player.STR, Player.CON, Player.AGI, ah.UPGRADES }, pet));
			} else if (power == Item.POWER_PET_TIREDNESS) {
				pet.s = Math.max(0, pet.s - value);
				out.add(Msg.petAttrs(pet.c, new int[] { ah.TIREDNESS }, pet));
			} else if (power == Item.POWER_RECOVER_PET) {
				pet.set(Player.HP, Math.min(pet.c(Player.MAX_HP), pet.c(Player.HP) + value));
				pet.set(Player.MP, Math.min(pet.c(Player.MAX_MP), pet.c(Player.MP) + value));
				out.add(Msg.petAttrs(pet.c, new int[] { Player.HP, Player.MP }, pet));
			} else if (power == Item.POWER_PET_SKILL) {
				if (pet.d(value) != null) {
					out.add(bagReply(4, -3, "宠物已有该技能"));
					return;
				}
				empire.common.data.aa skill = new empire.common.data.aa((byte) 1, value, (byte) 1);
				pet.a(skill);
				empire.common.b.a.ae c = new empire.common.b.a.ae();
				c.b = 1;
				c.c = 2;
				c.d = pet.c;
				c.f = skill;
				out.add(c);
			}
		} else {
			out.add(bagReply(4, -2, "不能使用"));
			return;
		}
		// the bag change first: the pet pop-ups refresh their item count on the pet update
		out.add(at, p.takeFromSlot(slot, 1));
		out.add(bagReply(4, 0, text));
	}

	/** Gives the player a world buff of the sheets; null when unknown. */
	static WorldBuff addBuff(Game g, Player p, int buffID, List<empire.common.b.a_2> out) {
		WorldBuff sheet = g.sheets.buffs.get(buffID);
		if (sheet == null)
			return null;
		WorldBuff buff = new WorldBuff();
		buff.id = sheet.id;
		buff.name = sheet.name;
		buff.desc = sheet.desc;
		buff.icon = sheet.icon;
		buff.type = sheet.type;
		buff.power = sheet.power;
		buff.powerValue = sheet.powerValue;
		buff.totalValue = sheet.totalValue;
		buff.ownTime = sheet.ownTime;
		buff.expireDate = sheet.expireDate;
		WorldBuff had = p.d.h(buffID);
		buff.count = sheet.totalValue + (had == null ? 0 : had.count);
		buff.leftTime = sheet.ownTime * 60;
		p.d.g(buffID);
		p.d.a(buff);
		empire.common.b.a.ak c = new empire.common.b.a.ak();
		c.b = 1;
		c.c = buffID;
		c.e = buff;
		out.add(c);
		return buff;
	}

	/** After a battle: the worn equipment loses a point of durability, the HP and MP buffs (power 200) fill HP and MP from what is left of them (used up, they go). */
	static void afterBattle(Game g, Player p, List<empire.common.b.a_2> out) {
		for (short sl = 0; sl <= 15; sl++) {
			al it = p.bag().a(sl);
			Item d = it == null ? null : g.sheets.item(it.a);
			if (d != null && d.maxDurability > 0 && it.d_3 > 0)
				out.add(Msg.itemAttr(sl, it.a, 2, --it.d_3));
		}
		for (WorldBuff buff : new ArrayList<WorldBuff>(p.d.E)) {
			if (buff.power != 200)
				continue;
			for (int attr : new int[] { Player.HP, Player.MP }) {
				int n = Math.min(buff.count, p.d.c(attr + 2) - p.d.c(attr));
				p.d.add(attr, n);
				buff.count -= n;
			}
			empire.common.b.a.ak c = new empire.common.b.a.ak();
			c.b = 3;
			c.c = buff.id;
			c.d = buff.count;
			if (buff.count == 0) {
				p.d.g(buff.id);
				c.b = 2;
			}
			out.add(c);
		}
	}

	private static void points(Player p, empire.common.f.b r, List<empire.common.b.a_2> out) {
		int sum = 0;
		for (short n : r.points)
			sum += Math.max(0, n);
		if (sum == 0 || sum > p.d.c(Player.POINTS)) {
			out.add(Msg.reply(new empire.common.b.b.a_2(), -1, "属性点不足"));
			return;
		}
		int[] attrs = { Player.STR, Player.CON, Player.INT, Player.WIL, Player.AGI };
		for (int i = 0; i < attrs.length && i < r.points.length; i++)
			p.d.add(attrs[i], Math.max(0, r.points[i]));
		p.d.add(Player.POINTS, -sum);
		out.add(Msg.attrs(p.id(), new int[] { Player.STR, Player.CON, Player.INT, Player.WIL, Player.AGI, Player.POINTS }, p.d));
		out.add(Msg.ok(new empire.common.b.b.a_2()));
	}

	/** The item shops (the shop screen's tabs, money 2): 1 hot goods, 2 items, 3 pet goods; 101 Merchant Lia's NPC shop (money 3). */
	static at itemShop(Game g, int shopID) {
		int[][] lists = { { 9203, 9204, 9202, 9001 }, { 9100, 9101, 9001, 9202 }, { 50006, 50038, 9302, 9303, 9400, 9401 },
				{ 9200, 9201, 9202, 9203, 9204, 200050, 200051, 200052, 9500 } };
		int id = shopID >= 1 && shopID <= 3 ? shopID : 101;
		at shop = new at(id, id == 101 ? "Merchant Lia" : id == 1 ? "Hot" : id == 2 ? "Items" : "Pet Goods");
		for (int item : lists[id == 101 ? 3 : id - 1]) {
			Item it = g.sheets.item(item);
			if (it == null)
				continue;
			if (id == 101)
				shop.add(new av(item, 0, 0, Math.max(1, it.sellPrice * 2)));
			else
				shop.add(new av(item, 0, Math.max(1, it.sellPrice / 5), 0));
		}
		return shop;
	}

	private static void buy(Game g, Player p, empire.common.f.l r, List<empire.common.b.a_2> out) {
		av good = null;
		for (int shop = r.shopId; good == null && shop <= 101; shop = shop < 1 ? 1 : shop < 3 ? shop + 1 : 101)
			for (Object o : itemShop(g, shop))
				if (((av) o).a == r.goodsId)
					good = (av) o;
		int n = Math.max(1, (int) r.num);
		if (good == null) {
			out.add(Msg.reply(new empire.common.b.b.l(), -1, "商品不存在"));
			return;
		}
		if (good.b * n > p.d.c(Player.MONEY1) || good.c * n > p.d.c(Player.MONEY2) || good.d * n > p.d.c(Player.MONEY3)) {
			out.add(Msg.reply(new empire.common.b.b.l(), -2, "钱不够"));
			return;
		}
		List<empire.common.b.a_2> bag = p.addItem(g.sheets, good.a, n);
		if (bag == null) {
			out.add(Msg.reply(new empire.common.b.b.l(), -3, "背包已满"));
			return;
		}
		out.addAll(bag);
		if (good.b > 0)
			out.add(p.add(Player.MONEY1, -good.b * n));
		if (good.c > 0)
			out.add(p.add(Player.MONEY2, -good.c * n));
		if (good.d > 0)
			out.add(p.add(Player.MONEY3, -good.d * n));
		out.add(Msg.reply(new empire.common.b.b.l(), 0, "购买成功"));
	}

	private static void sell(Game g, Player p, empire.common.f.av r, List<empire.common.b.a_2> out) {
		al item = p.bag().a(r.slot);
		Item data = item == null ? null : g.sheets.item(item.a);
		if (data == null || r.slot < empire.common.data.c.FIRST_BAG_SLOT) {
			out.add(Msg.reply(new empire.common.b.b.au(), -1, "没有物品"));
			return;
		}
		if (data.getItemClass() == 6) {
			out.add(Msg.reply(new empire.common.b.b.au(), -2, "任务物品不能出售"));
			return;
		}
		int n = r.num <= 0 ? item.c : Math.min(r.num, item.c);
		out.add(p.takeFromSlot(r.slot, n));
		out.add(p.add(Player.MONEY3, data.sellPrice * n));
		out.add(Msg.ok(new empire.common.b.b.au()));
	}

	/** The soldier shop: hired helpers with the wolf sprite. */
	static at soldierShop(Game g, int shopID) {
		at shop = new at(shopID, "Helpers");
		String[] names = { "Wolf Cub", "Grey Wolf" };
		for (int i = 0; i < names.length; i++) {
			aw h = new aw();
			h.a = i + 1;
			h.b_3 = names[i];
			h.c = 101;
			h.d = (short) (1 + i * 2);
			h.g = "A wolf that fights beside you.";
			h.j = 100 + i * 100;
			h.k = 60;
			shop.add(h);
		}
		return shop;
	}

	private static void hire(Game g, Player p, empire.common.f.m r, List<empire.common.b.a_2> out) {
		aw good = null;
		for (Object o : soldierShop(g, r.shopId))
			if (((aw) o).a == r.soldierId)
				good = (aw) o;
		if (good == null) {
			out.add(Msg.reply(new BuySoldierResponse(), -1, "佣兵不存在"));
			return;
		}
		if (p.d.p.size() >= 4) {
			out.add(Msg.reply(new BuySoldierResponse(), -2, "佣兵已满"));
			return;
		}
		if (good.j > p.d.c(Player.MONEY3)) {
			out.add(Msg.reply(new BuySoldierResponse(), -3, "银币不足"));
			return;
		}
		out.add(p.add(Player.MONEY3, -good.j));
		empire.common.data.i h = new empire.common.data.i(g.newID(), good.b_3, (short) good.c);
		h.q = good.a;
		h.b_4 = 2;
		h.M = good.g;
		h.a = System.currentTimeMillis() + good.k * 60000L;
		h.set(Player.LEVEL, good.d);
		h.set(Player.MAX_HP, 120 + good.d * 30);
		h.set(Player.HP, 120 + good.d * 30);
		h.set(Player.MELEE, 10 + good.d * 3);
		p.d.p.add(h);
		empire.common.b.a.m c = new empire.common.b.a.m();
		c.b = 1;
		c.c = p.id();
		c.d = h;
		out.add(c);
		out.add(Msg.reply(new BuySoldierResponse(), 0, "雇佣成功"));
	}

	private static void buffShop(Game g, Player p, empire.common.f.bb r, List<empire.common.b.a_2> out) {
		empire.common.b.b.ba reply = new empire.common.b.b.ba();
		reply.d = r.op;
		int[][] prices = { { 1, 0, 10, 0 }, { 2, 0, 10, 0 }, { 3, 0, 20, 0 } };
		if (r.op == empire.common.f.bb.BROWSE) {
			at shop = new at(r.shopId, "Buffs");
			for (int[] pr : prices)
				if (r.shopId == 3 || r.shopId == 1 && pr[0] == 1 || r.shopId == 2 && pr[0] != 1)
					shop.add(new au(pr[0], pr[1], pr[2], pr[3]));
			reply.e = shop;
			out.add(Msg.ok(reply));
			return;
		}
		int[] price = null;
		for (int[] pr : prices)
			if (pr[0] == r.goodsId)
				price = pr;
		if (price == null) {
			out.add(Msg.reply(reply, -1, "没有该增益"));
			return;
		}
		if (price[2] > p.d.c(Player.MONEY2)) {
			out.add(Msg.reply(reply, -2, "金币不足"));
			return;
		}
		out.add(p.add(Player.MONEY2, -price[2]));
		addBuff(g, p, price[0], out);
		out.add(Msg.reply(reply, 0, "购买成功"));
	}

	private static void make(Game g, Player p, int formulaID, List<empire.common.b.a_2> out) {
		ItemFormula f = g.sheets.formulas.get(formulaID);
		if (f == null || !p.d.formulas.contains(formulaID)) {
			out.add(Msg.reply(new empire.common.b.b.aj(), -1, "没有该配方"));
			return;
		}
		int[][] need = { { f.reqItemId1, f.reqItemCount1 }, { f.reqItemId2, f.reqItemCount2 }, { f.reqItemId3, f.reqItemCount3 }, { f.reqItemId4, f.reqItemCount4 } };
		for (int[] n : need)
			if (n[0] > 0 && p.count(n[0]) < n[1]) {
				out.add(Msg.reply(new empire.common.b.b.aj(), -2, "材料不足"));
				return;
			}
		if (f.reqMoney3 > p.d.c(Player.MONEY3)) {
			out.add(Msg.reply(new empire.common.b.b.aj(), -3, "银币不足"));
			return;
		}
		if (p.freeSlot() < 0) {
			out.add(Msg.reply(new empire.common.b.b.aj(), -4, "背包已满"));
			return;
		}
		for (int[] n : need)
			if (n[0] > 0)
				out.addAll(p.takeItem(n[0], n[1]));
		out.add(p.add(Player.MONEY3, -f.reqMoney3));
		out.addAll(p.addItem(g.sheets, f.itemId, 1));
		out.add(Msg.reply(new empire.common.b.b.aj(), 0, "制造成功"));
	}

	private static void improve(Game g, Player p, empire.common.f.aa r, List<empire.common.b.a_2> out) {
		al item = p.bag().a(r.bag);
		Item data = item == null || item.a != r.itemId ? null : g.sheets.item(item.a);
		if (data == null || !data.isCanImprove() || item.g >= data.maxImproveCount) {
			out.add(Msg.reply(new ImproveItemResponse(), -1, "不能强化"));
			return;
		}
		int level = item.g + 1;
		// Money 2 (useLuck) always succeeds; money 3 succeeds at the item's rate.
		int m2 = r.useLuck ? data.getImproveReqMoney2(level) : 0, m3 = r.useLuck ? 0 : data.getImproveReqMoney3(level);
		if (m2 > p.d.c(Player.MONEY2) || m3 > p.d.c(Player.MONEY3)) {
			out.add(Msg.reply(new ImproveItemResponse(), -2, "钱不够"));
			return;
		}
		if (m2 > 0)
			out.add(p.add(Player.MONEY2, -m2));
		if (m3 > 0)
			out.add(p.add(Player.MONEY3, -m3));
		int rate = r.useLuck ? 100 : data.getImproveRate(level);
		if (random.nextInt(100) >= rate) {
			out.add(Msg.reply(new ImproveItemResponse(), -3, "强化失败"));
			return;
		}
		item.g = (byte) level;
		out.add(Msg.itemAttr(r.bag, item.a, 3, level));
		if (!item.bound) {
			item.bound = true;
			out.add(Msg.itemAttr(r.bag, item.a, 8, 1));
		}
		if (empire.common.data.c.e(r.bag))
			equipmentChanged(g, p, out);
		out.add(Msg.reply(new ImproveItemResponse(), 0, "强化成功 +" + level));
	}

	private static void gem(Game g, Player p, empire.common.f.v r, List<empire.common.b.a_2> out) {
		al gem = p.bag().a(r.gemBag);
		al item = p.bag().a(r.equipBag);
		Item gemData = gem == null ? null : g.sheets.item(gem.a);
		Item data = item == null ? null : g.sheets.item(item.a);
		int socket = r.equipSlot;
		if (gemData == null || gemData.getItemClass() != 5 || data == null || socket < 0 || socket >= data.maxGemCount || socket >= 4) {
			out.add(Msg.reply(new GemItemResponse(), -1, "不能镶嵌"));
			return;
		}
		if (item.gems[socket] != 0) {
			out.add(Msg.reply(new GemItemResponse(), -2, "该孔已有宝石"));
			return;
		}
		item.gems[socket] = gem.a;
		out.add(Msg.itemAttr(r.equipBag, item.a, 4 + socket, gem.a));
		out.add(p.takeFromSlot(r.gemBag, 1));
		if (empire.common.data.c.e(r.equipBag))
			equipmentChanged(g, p, out);
		out.add(Msg.reply(new GemItemResponse(), 0, "镶嵌成功"));
	}

	private static empire.common.b.b.az tradeReply(int d, int code, String text) {
		empire.common.b.b.az r = Msg.reply(new empire.common.b.b.az(), code, text);
		r.d = (byte) d;
		return r;
	}

	/** Hands a trade good to the player: its items, pet or money 3; false when the bag is full. */
	private static boolean giveGood(Game g, Player p, ay good, List<empire.common.b.a_2> out) {
		if (good.d == 1) {
			List<empire.common.b.a_2> bag = p.addItem(g.sheets, good.e, good.f);
			if (bag == null)
				return false;
			out.addAll(bag);
		} else if (good.d == 2) {
			ah pet = TradePets.take(good.e);
			if (pet != null) {
				pet.q = p.id();
				p.d.a(pet);
				empire.common.b.a.y c = new empire.common.b.a.y();
				c.b = 1;
				c.c = p.id();
				c.f = pet;
				out.add(c);
			}
		} else
			out.add(p.add(Player.MONEY3, good.f));
		return true;
	}

	private static void trade(Game g, Player p, empire.common.f.ba r, List<empire.common.b.a_2> out) {
		switch (r.op) {
		case empire.common.f.ba.BROWSE: {
			empire.common.b.b.az reply = tradeReply(13, 0, null);
			reply.f_3 = new ArrayList<ay>();
			String key = r.keyword == null ? "" : r.keyword.trim();
			// search types: 1 weapons, 2 armour, 3 consumables, 4 gems, 5 other items (item classes 1, 2, 4, 5, 7 or 6), 6 pets, 7 silver
			int[] classes = { 0, 1, 2, 4, 5, 7 };
			for (ay good : goods) {
				if (good.o != 1 || r.type == 6 && good.d != 2 || r.type == 7 && good.d != 3)
					continue;
				Item it = good.d == 1 ? g.sheets.item(good.e) : null;
				if (r.type >= 1 && r.type <= 5 && (it == null || it.getItemClass() != classes[r.type] && !(r.type == 5 && it.getItemClass() == 6)))
					continue;
				if (r.maxLevel > 0 && (it == null ? good.s : it.reqLevel) > r.maxLevel || (it == null ? good.s : it.reqLevel) < r.minLevel)
					continue;
				String name = good.d == 1 && g.sheets.item(good.e) != null ? g.sheets.item(good.e).name : good.r;
				if (key.length() > 0 && (name == null || name.indexOf(key) < 0))
					continue;
				reply.f_3.add(good);
			}
			out.add(reply);
			return;
		}
		case empire.common.f.ba.MY_GOODS: {
			empire.common.b.b.az reply = tradeReply(14, 0, null);
			reply.f_3 = new ArrayList<ay>();
			for (ay good : goods)
				if (p.name().equals(good.c))
					reply.f_3.add(good);
			out.add(reply);
			return;
		}
		case empire.common.f.ba.BUY: {
			ay good = good(r.goodId);
			if (good == null || good.o != 1) {
				out.add(tradeReply(3, -1, "商品已售出"));
				return;
			}
			if (p.name().equals(good.c)) {
				out.add(tradeReply(3, -2, "不能购买自己的商品"));
				return;
			}
			int m1 = good.m + ay.a(good.m), m3 = good.n + ay.a(good.n);
			if (m1 > p.d.c(Player.MONEY1) || m3 > p.d.c(Player.MONEY3)) {
				out.add(tradeReply(3, -3, "钱不够"));
				return;
			}
			if (!giveGood(g, p, good, out)) {
				out.add(tradeReply(3, -4, "背包已满"));
				return;
			}
			if (m1 > 0)
				out.add(p.add(Player.MONEY1, -m1));
			if (m3 > 0)
				out.add(p.add(Player.MONEY3, -m3));
			good.o = 3;
			out.add(tradeReply(3, 0, "购买成功"));
			return;
		}
		case empire.common.f.ba.CANCEL: {
			ay good = good(r.goodId);
			if (good == null || !p.name().equals(good.c) || good.o != 1) {
				out.add(tradeReply(11, -1, "不能撤回"));
				return;
			}
			if (!giveGood(g, p, good, out)) {
				out.add(tradeReply(11, -2, "背包已满"));
				return;
			}
			goods.remove(good);
			empire.common.b.b.az reply = tradeReply(11, 0, "已撤回");
			reply.e = good.a;
			out.add(reply);
			return;
		}
		case empire.common.f.ba.GET_MONEY: {
			ay good = good(r.goodId);
			if (good == null || !p.name().equals(good.c) || good.o != 3) {
				out.add(tradeReply(12, -1, "商品未售出"));
				return;
			}
			if (good.m > 0)
				out.add(p.add(Player.MONEY1, good.m));
			if (good.n > 0)
				out.add(p.add(Player.MONEY3, good.n));
			goods.remove(good);
			empire.common.b.b.az reply = tradeReply(12, 0, "已领取");
			reply.e = good.a;
			out.add(reply);
			return;
		}
		case empire.common.f.ba.SELL_ITEM:
		case empire.common.f.ba.SELL_MONEY:
		case empire.common.f.ba.SELL_PET: {
			ay good = new ay();
			good.a = g.newID();
			good.c = p.name();
			good.o = 1;
			good.u = 24 * 60;
			if (r.priceType == 1)
				good.m = r.price;
			else
				good.n = r.price;
			if (r.op == empire.common.f.ba.SELL_ITEM) {
				al item = p.bag().a(r.slot);
				if (item == null || item.bound || r.slot < empire.common.data.c.FIRST_BAG_SLOT) {
					out.add(tradeReply(10, -1, "不能出售"));
					return;
				}
				good.d = 1;
				good.e = item.a;
				good.f = item.c;
				good.g = item.gems[0];
				good.h = item.gems[1];
				good.i = item.gems[2];
				good.j = item.gems[3];
				good.k = item.g;
				good.l = item.d_3;
				out.add(p.takeFromSlot(r.slot, item.c));
			} else if (r.op == empire.common.f.ba.SELL_PET) {
				ah pet = p.d.I.get(r.goodId);
				if (pet == null || pet.c == p.d.G) {
					out.add(tradeReply(10, -1, "不能出售"));
					return;
				}
				p.d.n(pet.c);
				TradePets.put(pet);
				good.d = 2;
				good.e = pet.c;
				good.g = pet.i;
				good.r = pet.e;
				good.s = (short) pet.c(Player.LEVEL);
				empire.common.b.a.y c = new empire.common.b.a.y();
				c.b = 2;
				c.c = p.id();
				c.d = pet.c;
				out.add(c);
			} else {
				if (r.money <= 0 || r.money > p.d.c(Player.MONEY3)) {
					out.add(tradeReply(10, -1, "银币不足"));
					return;
				}
				good.d = 3;
				good.f = r.money;
				good.m = r.rank;
				good.n = 0;
				out.add(p.add(Player.MONEY3, -r.money));
			}
			goods.add(good);
			empire.common.b.a.ah c = new empire.common.b.a.ah();
			c.b = 1;
			c.d = good;
			out.add(c);
			out.add(tradeReply(10, 0, "上架成功"));
			return;
		}
		default:
			out.add(tradeReply(r.op, -1, "未知操作"));
		}
	}

	private static ay good(int id) {
		for (ay good : goods)
			if (good.a == id)
				return good;
		return null;
	}

	/** Pets on sale in the trade house, away from their owners. */
	static class TradePets {
		static final java.util.Map<Integer, ah> pets = new java.util.HashMap<Integer, ah>();

		static void put(ah pet) {
			pets.put(pet.c, pet);
		}

		static ah take(int id) {
			return pets.remove(id);
		}
	}
}
