/*
 * Static helpers that answer client-side questions about the local player, items, skills, maps and
 * missions by reading World and the CGameData tables. When a table has no entry for an ID, the
 * lookups fall back to a placeholder text, or to a null, -1 or false result. Checks that depend on
 * the player return false while World has no player.
 */
package com.garladex.common;

import a.a.f.b.b;
import a.a.g.a.a_2;
import a.a.g.b.c;
import a.a.o.o;

import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.WorldBuff;
import empire.common.data.al;
import empire.common.data.au;

import java.util.ArrayList;
import java.util.List;

public class GameCommon {

	public static final float BAG_SHORTAGE_FREE_SLOT = 5f;

	/** 是否已经初始化过了 */
	public static boolean isSpeakerMgrInited = false;

	/**
	 * True only when the player exists and none of its world buffs has a power of exactly 200;
	 * with no player it returns false.
	 */
	public static boolean needBuyHPMPBuffer() {
		boolean needBuy = false;

		CPlayer mp = World.instance().myPlayer;
		if (mp != null) {
			needBuy = true;

			for (Object w : mp.getWorldBuffList()) {
				WorldBuff buff = (WorldBuff) w;

				if (200 == buff.power) {
					needBuy = false;
				}
			}
		}

		return needBuy;
	}

	/**
	 * Scans the equip list for any item whose d_3 is below half its maxDurability. Halving is
	 * integer division, so a maximum of 101 gives 50: a d_3 of 49 returns true and 50 does not.
	 */
	public static boolean needRepairItem() {
		CPlayer mp = World.instance().myPlayer;
		if (mp != null) {
			// 身上的装备
			ArrayList<al> items = mp.getBagEquipItemList();
			for (al pi : items) {
				if (pi != null) {
					Item i = pi.b();
					if (i != null) {
						if (pi.d_3 < (i.maxDurability / 2)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/** 技能升级时，能否学习的状态 */
	public static byte LEARN_STATUS_OK = 0;
	public static byte LEARN_STATUS_NO_MORE_LEVEL = 1;
	public static byte LEARN_STATUS_LEVEL_TOO_LOW = 2;
	public static byte LEARN_STATUS_MONEY_TOO_LESS = 3;

	/**
	 * Treats level as the level to be learned. A missing definition means the top level is
	 * reached, and this is checked before the player-level requirement.
	 * LEARN_STATUS_MONEY_TOO_LESS is never returned here.
	 */
	public static byte canSkillLearn(int sid, byte level) {
		// 修炼到头！(目前还没有该级别)
		Skill s = CGameData.instance().getSkill(sid, level);
		if (s == null) {
			return LEARN_STATUS_NO_MORE_LEVEL;
		}
		// 目前待学习的技能等级
		// 玩家目前的等级无法修炼该技能
		if (World.instance().getPlayerLevel() < s.reqLevel) {
			return LEARN_STATUS_LEVEL_TOO_LOW;
		}
		return LEARN_STATUS_OK;
	}

	/**
	 * 道具能否在战斗中使用
	 * 
	 * @param pi
	 */
	public static boolean canUseInBattle(al pi, CPlayer mp) {
		boolean flag = false;
		if (pi != null) {
			Item i = CGameData.instance().getItem(pi.a);
			if (i != null) {
				// Only types 35 and 36 qualify, and pet-catching items among them are still
				// refused.
				if ((i.type == 35 || i.type == 36) && !i.isCatchPetItem()) {
					flag = true;
				}
			}
		}
		return flag;
	}

	/**
	 * Uses the level 1 definition for the name; an unknown ID such as 12 gives "S12".
	 */
	public static String getSkillName(int sid) {
		Skill s = CGameData.instance().getSkill(sid, (byte) 1);
		if (s == null) {
			return "S" + sid;
		} else {
			return s.name;
		}
	}

	/**
	 * Returns null both for null and for a value of another type, so the two cases look the same
	 * to callers.
	 */
	public static int[] getIntArray(Object obj) {
		if (obj == null) {
			return null;
		} else if (!(obj instanceof int[])) {
			return null;
		} else {
			return (int[]) obj;
		}
	}

	public static String getString(Object obj) {
		if (obj == null) {
			return null;
		} else if (!(obj instanceof String)) {
			return null;
		} else {
			return (String) obj;
		}
	}

	public static String getItemName(int itemID) {
		Item item = CGameData.instance().getItem(itemID);
		if (item == null) {
			return "ITEM-" + itemID;
		} else {
			return item.name;
		}
	}

	/**
	 * The long ID is narrowed to int before lookup; a null name becomes the empty string, and any
	 * other name is trimmed.
	 */
	public static String getMapName(long mapID) {
		String mapName = b.d((int) mapID);
		if (mapName == null) {
			return "";
		} else {
			return mapName.trim();
		}
	}

	public static String getMissionName(int missionID) {
		a_2 pm = c.a(missionID);
		if (pm == null) {
			return "(null)";
		}

		return pm.b();
	}

	public static WorldBuff getWorldBuff(au worldBuffItem) {
		if (worldBuffItem == null) {
			return null;
		} else {
			return getWorldBuff(worldBuffItem.a);
		}
	}

	public static WorldBuff getWorldBuff(int buffID) {
		return CGameData.instance().getWorldBuff(buffID);
	}

	/**
	 * 判断道具能否进行比较
	 */
	public static boolean canCompareItem(al pi) {
		if (pi == null) {
			return false;
		} else {
			return canCompareItem(CGameData.instance().getItem(pi.a));
		}
	}

	public static boolean canCompareItem(Item i) {
		return i != null && isEquipment(i);
	}

	/**
	 * 判断道具能否绑定玩家
	 */
	public static boolean canItemBind(Item i) {
		if (i != null) {
			String log = "canItemBind: itemBind=" + i.getBindingType();
			o.a();
			return i.getBindingType() != 2;
		}
		return false;
	}

	/**
	 * 技能是否已修炼到顶级
	 */
	public static boolean isMaxSkill(int skillID, byte level) {
		// A missing definition at this level is read as the maximum already reached, the same test
		// canSkillLearn uses for LEARN_STATUS_NO_MORE_LEVEL.
		Skill nextLevelSkill = CGameData.instance().getSkill(skillID, level);
		return nextLevelSkill == null;
	}

	/**
	 * 返回道具类型，找不到道具时返回-1
	 */
	public static byte getPlayerItemType(al pi) {
		byte type = -1;
		if (pi != null) {
			Item item = CGameData.instance().getItem(pi.a);
			if (item != null) {
				type = item.type;
			}
		}
		return type;
	}

	/**
	 * Slots 3 and 4 are treated as a pair, so an item type mapping to either one gets {4, 3}. A
	 * negative slot gives null, and any other slot gives a one-element array.
	 */
	public static short[] getRelatedSlotArray(byte itemType) {
		short slot = empire.common.data.c.b(itemType);
		if (slot < 0) {
			return null;
		} else if (slot == 4 || slot == 3) {
			return new short[] { 4, 3 };
		} else {
			return new short[] { slot };
		}
	}

	/**
	 * 判断道具是否为装备
	 */
	public static boolean isEquipment(al pi) {
		if (pi == null) {
			return false;
		} else {
			return isEquipment(CGameData.instance().getItem(pi.a));
		}
	}

	public static boolean isEquipment(Item item) {
		if (item != null) {
			byte itemClass = item.getItemClass();
			if (itemClass == 2 || itemClass == 1) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEquipped(al pi) {
		if (pi != null) {
			// Positions 0 to 15 inclusive count as equipped; any other b_3 value, including
			// negatives, does not.
			return pi.b_3 >= 0 && pi.b_3 <= 15;
		}
		return false;
	}

	/**
	 * Each int is boxed into a raw ArrayList; a null array throws NullPointerException.
	 */
	public static List intArrayToList(int[] array) {
		List l = new ArrayList();
		for (int i : array) {
			l.add(i);
		}
		return l;
	}
}
