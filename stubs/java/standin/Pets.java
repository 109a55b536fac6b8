/* Plain stand-in for the game's servers: pets (release, skills, compose, slots, battle pet, resets, details) and the player's skills, shortcuts and automatic battle skills. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.ah;
import empire.common.data.g;
import empire.common.data.z;

public class Pets {
	private static final Random random = new Random();

	public static boolean handle(Game game, Game.Session s, Player p, Object r, List<empire.common.b.a_2> out) {
		if (r instanceof empire.common.f.ao)
			pet(game, p, (empire.common.f.ao) r, out);
		else if (r instanceof empire.common.f.x) {
			int id = ((empire.common.f.x) r).petId;
			ah pet = p.d.I.get(id);
			for (Player o : game.players.values())
				if (pet == null)
					pet = o.d.I.get(id);
			empire.common.b.b.x reply = pet == null ? Msg.reply(new empire.common.b.b.x(), -1, "宠物不存在") : Msg.ok(new empire.common.b.b.x());
			reply.d = pet;
			out.add(reply);
		} else if (r instanceof empire.common.f.ax)
			skill(game, p, (empire.common.f.ax) r, out);
		else if (r instanceof empire.common.f.e) {
			empire.common.f.e e = (empire.common.f.e) r;
			empire.common.b.b.d reply = new empire.common.b.b.d();
			reply.d = e.op;
			z model = e.op == empire.common.f.e.PET ? p.d.I.get(e.petId) : p.d;
			if (model == null) {
				out.add(Msg.reply(reply, -1, "宠物不存在"));
				return true;
			}
			g set = new g();
			for (int i = 0; e.skillIds != null && i < e.skillIds.length && i < g.COUNT; i++)
				set.a(i, e.skillIds[i]);
			if (model instanceof ah)
				((ah) model).C = set;
			else
				p.d.A = set;
			reply.e = set;
			reply.f = e.petId;
			out.add(Msg.ok(reply));
		} else if (r instanceof empire.common.f.aw) {
			empire.common.f.aw a = (empire.common.f.aw) r;
			z model = a.op == empire.common.f.aw.PET ? p.d.I.get(a.petId) : p.d;
			if (model == null) {
				out.add(Msg.reply(new empire.common.b.b.av(), -1, "宠物不存在"));
				return true;
			}
			for (int i = 0; i < z.AUTO_SKILL_COUNT; i++)
				model.a((byte) i, a.skillIds != null && i < a.skillIds.length ? a.skillIds[i] : 0);
			empire.common.b.a.ac c = new empire.common.b.a.ac();
			c.b = a.op;
			c.c = a.petId;
			c.d = model.n.clone();
			out.add(c);
			out.add(Msg.ok(new empire.common.b.b.av()));
		} else
			return false;
		return true;
	}

	private static empire.common.b.b.an reply(int d, int pet, int code, String text) {
		empire.common.b.b.an r = Msg.reply(new empire.common.b.b.an(), code, text);
		r.d = (byte) d;
		r.e = pet;
		return r;
	}

	private static empire.common.b.a.y petControl(int op, Player p, ah pet, int petID) {
		empire.common.b.a.y c = new empire.common.b.a.y();
		c.b = (byte) op;
		c.c = p.id();
		c.d = petID;
		c.f = pet;
		return c;
	}

	private static void pet(Game game, Player p, empire.common.f.ao r, List<empire.common.b.a_2> out) {
		ah pet = p.d.I.get(r.petId);
		switch (r.op) {
		case empire.common.f.ao.REMOVE:
			if (pet == null) {
				out.add(reply(1, r.petId, -1, "宠物不存在"));
				return;
			}
			if (p.d.G == pet.c) {
				p.d.set(Player.BATTLE_PET, 0);
				out.add(petControl(4, p, null, pet.c));
			}
			p.d.n(pet.c);
			out.add(petControl(2, p, null, pet.c));
			out.add(reply(1, pet.c, 0, null));
			return;
		case empire.common.f.ao.REMOVE_SKILL: {
			List<aa> skills = pet == null ? null : new ArrayList<aa>(pet.aj().values());
			if (skills == null || r.slot < 0 || r.slot >= skills.size()) {
				out.add(reply(2, r.petId, -1, "技能不存在"));
				return;
			}
			int skillID = skills.get(r.slot).a;
			pet.f(skillID);
			empire.common.b.a.ae c = new empire.common.b.a.ae();
			c.b = 2;
			c.c = 2;
			c.d = pet.c;
			c.e = skillID;
			out.add(c);
			out.add(reply(2, pet.c, 0, null));
			return;
		}
		case empire.common.f.ao.COMPOSE: {
			ah other = p.d.I.get(r.petId2);
			if (pet == null || other == null || pet == other) {
				out.add(reply(4, r.petId, -1, "请选择两只宠物"));
				return;
			}
			// The first compose is free (attribute 94 still 0); then money 3 by quality.
			int cost = p.d.c(94) == 0 ? 0 : empire.common.GameCfg.getComposePetCostMoney(pet.w);
			if (pet.w != other.w || p.d.c(Player.MONEY3) < cost) {
				out.add(reply(4, r.petId, -2, pet.w != other.w ? "不同资质不能合成" : "银币不足"));
				return;
			}
			if (cost > 0)
				out.add(p.add(Player.MONEY3, -cost));
			else
				out.add(p.set(94, 1));
			if (p.d.G == other.c) {
				p.d.set(Player.BATTLE_PET, 0);
				out.add(petControl(4, p, null, other.c));
			}
			p.d.n(other.c);
			out.add(petControl(2, p, null, other.c));
			for (int skill : new int[] { r.skillId1, r.skillId2 })
				if (skill > 0 && pet.d(skill) == null)
					pet.a(new aa((byte) 1, skill, (byte) 1));
			pet.r = Math.min(100, Math.max(pet.r, other.r) + 5);
			pet.w = (byte) Math.min(5, pet.w + 1);
			for (int a : new int[] { Player.STR, Player.CON, Player.AGI, Player.INT, Player.WIL })
				pet.add(a, other.c(a) / 4);
			out.add(petControl(1, p, pet, pet.c));
			out.add(reply(4, pet.c, 0, null));
			return;
		}
		case empire.common.f.ao.ADD_COUNT:
			if (p.d.a >= 8) {
				out.add(reply(1, 0, -1, "宠物栏已满"));
				return;
			}
			int price = empire.common.GameCfg.getCostBuyPetSlot(p.d.a - empire.common.GameCfg.DEFAULT_PET_SLOT_COUNT);
			if (p.d.c(Player.MONEY2) < price) {
				out.add(reply(1, 0, -2, "金币不足"));
				return;
			}
			out.add(p.add(Player.MONEY2, -price));
			p.d.a++;
			out.add(game.worldUpdate(p, true));
			out.add(reply(1, 0, 0, null));
			return;
		case empire.common.f.ao.SET_BATTLE:
			if (pet == null) {
				out.add(reply(6, r.petId, -1, "宠物不存在"));
				return;
			}
			pet.d_3 = 0;
			p.d.set(Player.BATTLE_PET, pet.c);
			out.add(petControl(3, p, pet, pet.c));
			out.add(Msg.attr(p.id(), (byte) 2, Player.BATTLE_PET, pet.c));
			out.add(reply(6, pet.c, 0, null));
			return;
		case empire.common.f.ao.UNSET_BATTLE:
			if (pet == null || p.d.G != pet.c) {
				out.add(reply(6, r.petId, -1, "不是出战宠物"));
				return;
			}
			pet.d_3 = 1;
			p.d.set(Player.BATTLE_PET, 0);
			out.add(petControl(4, p, null, pet.c));
			out.add(Msg.attr(p.id(), (byte) 2, Player.BATTLE_PET, 0));
			out.add(reply(6, pet.c, 0, null));
			return;
		case empire.common.f.ao.RESET_TALENT:
		case empire.common.f.ao.RESET_LEVEL: {
			if (pet == null) {
				out.add(reply(5, r.petId, -1, "宠物不存在"));
				return;
			}
			if (p.d.c(Player.MONEY2) < 30) {
				out.add(reply(5, r.petId, -2, "金币不足"));
				return;
			}
			out.add(p.add(Player.MONEY2, -30));
			if (r.op == empire.common.f.ao.RESET_TALENT) {
				pet.r = 30 + random.nextInt(71);
				out.add(Msg.petAttrs(pet.c, new int[] { ah.TALENT }, pet));
				out.add(reply(5, pet.c, 0, null));
				return;
			} else {
				empire.common.data.PetModel m = game.sheets.petModels.get(pet.b);
				int model = m != null && m.resetModelId > 0 ? m.resetModelId : pet.b;
				ah fresh = Player.newPet(game.sheets, pet.c, model, p.id());
				fresh.e = fresh.name = pet.e;
				pet = fresh;
				p.d.a(pet);
			}
			out.add(petControl(1, p, pet, pet.c));
			out.add(reply(6, pet.c, 0, null));
			return;
		}
		default:
			out.add(reply(r.op, r.petId, -1, "未知操作"));
		}
	}

	private static void skill(Game game, Player p, empire.common.f.ax r, List<empire.common.b.a_2> out) {
		empire.common.b.b.aw reply = new empire.common.b.b.aw();
		reply.d = r.op;
		if (r.op == empire.common.f.ax.LEARN) {
			aa had = p.d.d(r.id);
			int level = had == null ? 1 : had.b + 1;
			Skill sk = game.sheets.skill(r.id, level);
			if (sk == null) {
				out.add(Msg.reply(reply, -1, "技能已满级"));
				return;
			}
			if (sk.job != p.d.c(Player.JOB)) {
				out.add(Msg.reply(reply, -2, "职业不符"));
				return;
			}
			if (sk.reqLevel > p.d.c(Player.LEVEL)) {
				out.add(Msg.reply(reply, -3, "等级不足"));
				return;
			}
			if (sk.reqMoney3 > p.d.c(Player.MONEY3)) {
				out.add(Msg.reply(reply, -4, "银币不足"));
				return;
			}
			out.add(p.add(Player.MONEY3, -sk.reqMoney3));
			aa skill = new aa((byte) 1, r.id, (byte) level);
			p.d.a(skill);
			out.add(skillControl(1, p, skill, 0));
			out.add(Msg.ok(reply));
		} else {
			aa skill = p.d.d(r.id);
			List<aa> list = p.d.ak();
			if (skill == null && r.id >= 0 && r.id < list.size())
				skill = list.get(r.id);
			if (skill == null) {
				out.add(Msg.reply(reply, -1, "技能不存在"));
				return;
			}
			if (p.d.c(Player.MONEY3) < 50) {
				out.add(Msg.reply(reply, -2, "银币不足"));
				return;
			}
			out.add(p.add(Player.MONEY3, -50));
			p.d.f(skill.a);
			out.add(skillControl(2, p, null, skill.a));
			out.add(Msg.ok(reply));
		}
	}

	private static empire.common.b.a.ae skillControl(int op, Player p, aa skill, int skillID) {
		empire.common.b.a.ae c = new empire.common.b.a.ae();
		c.b = (byte) op;
		c.c = 0;
		c.d = p.id();
		c.e = skillID;
		c.f = skill;
		return c;
	}
}
