/* Plain stand-in for the game's servers: one character and its state kept in memory (the player record, mails, relations, goods), with the changes the server tells the client as controls. */
package standin;

import java.util.ArrayList;
import java.util.List;

import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.ah;
import empire.common.data.ai;
import empire.common.data.al;
import empire.common.data.c;
import empire.common.data.g;
import empire.common.data.s;

public class Player {
	/** Attribute numbers (see empire.common.data.z). */
	public static final int LEVEL = 1, EXP = 2, EXP_NEXT = 3, SEX = 4, JOB = 5, MONEY1 = 7, MONEY2 = 8, MONEY3 = 9, GX = 11, GY = 12,
			HP = 16, MP = 17, MAX_HP = 18, MAX_MP = 19, STR = 26, CON = 27, INT = 28, WIL = 29, AGI = 30, POINTS = 31,
			WEAPON_MIN = 33, WEAPON_MAX = 34, ARMOR = 35, SPEED = 36, MELEE = 41, RANGED = 42, MAGIC = 43, HIT = 44, CRIT = 47,
			DEF_MELEE = 49, DEF_RANGED = 50, DEF_MAGIC = 51, RESIST = 52, ATTACK_TYPE = 56, REPUTATION = 78, BATTLE_PET = 82, ENERGY = 93,
			LOGIN_DAY = 74, LOGIN_REWARD = 75;
	/** The base attributes, which the worn items' bonuses raise. */
	private static final int[] BASE = { STR, CON, INT, WIL, AGI };

	public final ai d;
	public final Accounts.Account account;
	public final List<s> mails = new ArrayList<s>();
	public final List<empire.common.data.ao> relations = new ArrayList<empire.common.data.ao>();
	/** The pay reward taken. */
	public boolean payRewardTaken;
	public int ladderRank;
	public long ladderNextTime;
	public int mapBeforeDungeon;
	public int[] cellBeforeDungeon;
	/** The worn items' bonus now counted in each base attribute. */
	private final int[] worn = new int[100];

	public Player(Accounts.Account account, ai data) {
		this.account = account;
		d = data;
	}

	public int id() {
		return d.c;
	}

	public String name() {
		return d.e;
	}

	public c bag() {
		return d.y;
	}

	/** Weapon look for a weapon kind (ids.md): 1 sword, 2 two-hand blade, 3 staff, 4 bow. */
	public static int weaponLook(Item weapon) {
		int kind = weapon == null ? 0 : weapon.getWeaponKind();
		return kind == 1 ? 1 : kind == 4 ? 2 : kind == 12 ? 3 : kind == 7 ? 4 : 0;
	}

	/** A new character: level 1 on the start map with its job's weapon, potions, a pet and its first skills. */
	public static Player create(Sheets sheets, Accounts.Account account, int id, String name, byte job, byte sex, int petID) {
		ai p = new ai(id, name);
		p.set(LEVEL, 1);
		p.set(EXP, 0);
		p.set(EXP_NEXT, 100);
		p.set(SEX, sex);
		p.set(JOB, job);
		p.set(MONEY1, 0);
		p.set(MONEY2, 100);
		p.set(MONEY3, 1000);
		p.set(GX, 12);
		p.set(GY, 12);
		p.set(MAX_HP, 200);
		p.set(HP, 200);
		p.set(MAX_MP, 100);
		p.set(MP, 100);
		p.set(STR, job == 1 || job == 2 ? 8 : 5);
		p.set(CON, job == 2 ? 8 : 6);
		p.set(INT, job == 3 ? 8 : 4);
		p.set(WIL, job == 3 ? 6 : 4);
		p.set(AGI, job == 4 ? 8 : 5);
		p.set(SPEED, 10);
		p.set(HIT, 90);
		p.set(CRIT, 500);
		p.set(DEF_MELEE, 5);
		p.set(DEF_RANGED, 5);
		p.set(DEF_MAGIC, 5);
		p.set(ENERGY, 100);
		// the first day of logins; its reward (LOGIN_REWARD 1 while it waits) counts as given
		p.set(LOGIN_DAY, 1);
		p.b(6000L);
		p.a = 3;
		p.A = new g();
		p.t = 1;
		int[] weapons = { 0, 200005, 200017, 200041, 200029 };
		Player player = new Player(account, p);
		if (job >= 1 && job <= 4) {
			Item weapon = sheets.item(weapons[job]);
			if (weapon != null) {
				al w = new al(weapon.id, (short) 3, (short) 1);
				w.d_3 = weapon.maxDurability;
				p.y.a(w);
				p.icon.a((byte) 0, weaponLook(weapon));
			}
		}
		p.icon.a((byte) 14, sex);
		player.addItem(sheets, 9200, 5);
		player.addItem(sheets, 9201, 5);
		player.addItem(sheets, 9202, 3);
		player.addItem(sheets, 50006, 2);
		player.addItem(sheets, 50038, 1);
		player.addItem(sheets, 9100, 1);
		player.addItem(sheets, 9500, 3);
		player.addItem(sheets, 9501, 2);
		p.o(1);
		player.recompute(sheets);
		p.set(HP, p.c(MAX_HP));
		p.set(MP, p.c(MAX_MP));
		List<Skill> skills = sheets.jobSkills(job);
		for (int i = 0; i < skills.size() && i < 1; i++) {
			p.a(new aa((byte) 1, skills.get(i).id, (byte) 1));
			p.A.a(0, skills.get(i).id);
		}
		if (sheets.petModels.containsKey(101)) {
			p.a(newPet(sheets, petID, 101, id));
			p.set(BATTLE_PET, petID); // the pet fights: the battle tutorials end with its command
		}
		return player;
	}

	/** A level-1 pet of the pet model. */
	public static ah newPet(Sheets sheets, int petID, int model, int owner) {
		empire.common.data.PetModel m = sheets.petModels.get(model);
		ah pet = new ah(petID, m == null ? "Pet" : m.name);
		pet.b = model;
		pet.i = (short) model;
		pet.q = owner;
		pet.r = 50;
		pet.w = 1;
		pet.B = (byte) (m == null ? 0 : m.birthPlace);
		pet.C = new g();
		pet.set(LEVEL, 1);
		pet.set(EXP_NEXT, 80);
		pet.set(MAX_HP, 150);
		pet.set(HP, 150);
		pet.set(MAX_MP, 60);
		pet.set(MP, 60);
		pet.set(STR, 5 + (m == null ? 0 : m.addStr));
		pet.set(CON, 5 + (m == null ? 0 : m.addCon));
		pet.set(INT, 3 + (m == null ? 0 : m.addIlt));
		pet.set(WIL, 3 + (m == null ? 0 : m.addWil));
		pet.set(AGI, 5 + (m == null ? 0 : m.addAgi));
		pet.set(MELEE, 12);
		pet.set(ARMOR, 4 + (m == null ? 0 : m.addArmor));
		pet.set(HIT, 85);
		pet.set(SPEED, 9);
		pet.a(new aa((byte) 1, 10001, (byte) 1));
		return pet;
	}

	/** Fighting values from the base attributes and the equipment worn. */
	public void recompute(Sheets sheets) {
		int level = d.c(LEVEL);
		int armor = 0, min = 0, max = 0, hp = 0;
		int[] add = new int[100];
		for (short slot = 0; slot <= 15; slot++) {
			al worn = bag().a(slot);
			Item it = worn == null ? null : sheets.item(worn.a);
			if (it == null)
				continue;
			armor += it.armor;
			if (slot == 3) {
				min = it.weaponMinDamage;
				max = it.weaponMaxDamage;
				d.set(ATTACK_TYPE, it.getAttackType());
			}
			short[] powers = { it.power1, it.power2, it.power3, it.improvePower };
			int[] values = { it.powerValue1, it.powerValue2, it.powerValue3, it.getImprovedPowerValue(worn.g) };
			for (int i = 0; i < powers.length; i++)
				if (powers[i] > 0 && powers[i] < 100)
					add[attrOf(powers[i])] += values[i];
			for (int gem : worn.gems) {
				Item g = gem <= 0 ? null : sheets.item(gem);
				if (g != null && g.power1 > 0 && g.power1 < 100)
					add[attrOf(g.power1)] += g.powerValue1;
			}
		}
		for (int a : BASE) {
			d.add(a, add[a] - worn[a]);
			worn[a] = add[a];
		}
		d.set(WEAPON_MIN, min);
		d.set(WEAPON_MAX, max);
		d.set(ARMOR, armor + add[ARMOR]);
		hp = 150 + level * 50 + d.c(CON) * 5 + add[MAX_HP];
		d.set(MAX_HP, hp);
		d.set(MAX_MP, 80 + level * 20 + d.c(INT) * 4 + add[MAX_MP]);
		d.set(MELEE, d.c(STR) * 2 + (min + max) / 2 + add[MELEE]);
		d.set(RANGED, d.c(AGI) * 2 + (min + max) / 2 + add[RANGED]);
		d.set(MAGIC, d.c(INT) * 2 + (min + max) / 2 + add[MAGIC]);
		d.set(HIT, 90 + add[HIT]);
		d.set(CRIT, 500 + add[CRIT]);
		d.set(HP, Math.min(d.c(HP), hp));
		d.set(MP, Math.min(d.c(MP), d.c(MAX_MP)));
	}

	/**
	 * The attribute an equipment power raises: the client's power codes (GameText pn_ names) give
	 * a value by an odd code; 33 (melee defense) stands for the armour here. 0 for others.
	 */
	static int attrOf(int power) {
		int[] attrs = { 0, STR, 0, CON, 0, AGI, 0, 0, 0, INT, 0, WIL, 0, MAX_HP, 0, MAX_MP, 0, 0, 0, 0, 0, 0, 0, SPEED, 0, 0, 0, MELEE,
				0, RANGED, 0, MAGIC, 0, ARMOR, 0, DEF_RANGED, 0, DEF_MAGIC, 0, HIT, 0, 0, 0, 0, 0, CRIT };
		return power < attrs.length ? attrs[power] : 0;
	}

	/** The first empty bag slot, -1 when the bag is full. */
	public short freeSlot() {
		for (short s = c.FIRST_BAG_SLOT; s <= bag().a; s++)
			if (bag().a(s) == null)
				return s;
		return -1;
	}

	/**
	 * Puts count of the item in the bag (on a stack of it, or in free slots) and returns the bag
	 * controls that tell the client; null when the bag has no room.
	 */
	public List<empire.common.b.a_2> addItem(Sheets sheets, int itemID, int count) {
		List<empire.common.b.a_2> out = new ArrayList<empire.common.b.a_2>();
		Item it = sheets.item(itemID);
		if (it == null || count <= 0)
			return out;
		if (it.isStackable()) {
			for (short s = c.FIRST_BAG_SLOT; s <= bag().a; s++) {
				al stack = bag().a(s);
				if (stack != null && stack.a == itemID) {
					bag().a(s, count);
					out.add(Msg.bagAdd(s, itemID, count));
					return out;
				}
			}
			short s = freeSlot();
			if (s < 0)
				return null;
			al item = new al(itemID, s, (short) count);
			bag().a(item);
			out.add(Msg.bagNew(item));
			return out;
		}
		for (int i = 0; i < count; i++) {
			short s = freeSlot();
			if (s < 0)
				return out.isEmpty() ? null : out;
			al item = new al(itemID, s, (short) 1);
			item.d_3 = it.maxDurability;
			bag().a(item);
			out.add(Msg.bagNew(item));
		}
		return out;
	}

	/** How many of the item the bag slots hold. */
	public int count(int itemID) {
		return bag().b(itemID);
	}

	/** Takes count of the item from the bag slots; the controls that tell the client. */
	public List<empire.common.b.a_2> takeItem(int itemID, int count) {
		List<empire.common.b.a_2> out = new ArrayList<empire.common.b.a_2>();
		for (short s = c.FIRST_BAG_SLOT; s <= bag().a && count > 0; s++) {
			al item = bag().a(s);
			if (item == null || item.a != itemID)
				continue;
			int n = Math.min(count, item.c);
			out.add(takeFromSlot(s, n));
			count -= n;
		}
		return out;
	}

	/** Takes n from the stack in the slot. */
	public empire.common.b.a_2 takeFromSlot(short slot, int n) {
		al item = bag().a(slot);
		if (item.c - n <= 0) {
			bag().a(slot, (al) null);
			return Msg.bagPut(slot, null);
		}
		bag().a(slot, -n);
		return Msg.bagAdd(slot, item.a, -n);
	}

	/** Adds to an attribute of the player; the control that tells the client. */
	public empire.common.b.a_2 add(int attr, int value) {
		d.add(attr, value);
		return Msg.attr(id(), (byte) 1, attr, value);
	}

	public empire.common.b.a_2 set(int attr, int value) {
		d.set(attr, value);
		return Msg.attr(id(), (byte) 2, attr, value);
	}

	/** Experience for the player; a level-up raises attributes and tells the client. */
	public List<empire.common.b.a_2> gainExp(Sheets sheets, int exp) {
		List<empire.common.b.a_2> out = new ArrayList<empire.common.b.a_2>();
		if (exp <= 0)
			return out;
		d.add(EXP, exp);
		int levels = 0;
		while (d.c(EXP) >= d.c(EXP_NEXT)) {
			d.add(EXP, -d.c(EXP_NEXT));
			d.add(LEVEL, 1);
			d.set(EXP_NEXT, d.c(EXP_NEXT) + 100);
			levels++;
		}
		if (levels == 0) {
			out.add(Msg.attr(id(), (byte) 1, EXP, exp));
			return out;
		}
		empire.common.data.o info = new empire.common.data.o();
		info.a = levels;
		info.b = levels;
		info.c = levels;
		info.d = levels;
		info.e = levels;
		info.f = levels;
		d.add(STR, levels);
		d.add(CON, levels);
		d.add(AGI, levels);
		d.add(WIL, levels);
		d.add(INT, levels);
		d.add(POINTS, levels * 2);
		recompute(sheets);
		d.set(HP, d.c(MAX_HP));
		d.set(MP, d.c(MAX_MP));
		int[] attrs = { EXP, EXP_NEXT, STR, CON, AGI, WIL, INT, POINTS, MAX_HP, MAX_MP, HP, MP, MELEE, RANGED, MAGIC, LEVEL };
		out.add(Msg.attrs(id(), attrs, d));
		empire.common.b.a.q up = new empire.common.b.a.q();
		up.b = 0;
		up.d = info;
		out.add(up);
		return out;
	}
}
