/*
 * Picks and words the advice shown after the player is defeated. Eight hint numbers, 1 to 8, each
 * have a minimum level from getHintLevel and a condition in isHintOkay that reads the current
 * player and world. getPossibleHint collects the hints that pass, and getHint and getHintArray
 * draw up to three of them at random. getHintMessage fills the defeat template with a name and a
 * random quote. Separately, loadAllHints builds HintData entries into a shared static SparseArray,
 * which getNextHint loads on first use and then walks in a loop.
 */
package com.garladex.data;

import android.util.SparseArray;

import com.garladex.R;
import com.garladex.text.GameText;
import com.garladex.util.ItemFilter;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.world.World;

import empire.common.data.aa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DefeatHintHelper{
	public final static int DEFEAT_HINT_REPAIR = 1;
	public final static int DEFEAT_HINT_CATCH_PET = 2;
	public final static int DEFEAT_HINT_EQUIP_PET = 3;
	public final static int DEFEAT_HINT_EQUIP = 4;
	public final static int DEFEAT_HINT_SKILL = 5;
	public final static int DEFEAT_HINT_UPGRADE_EQUIP = 6;
	public final static int DEFEAT_HINT_GEM = 7;
	public final static int DEFEAT_HINT_CRAFT = 8;
	
	/**
	 * Bounds of the loops in getPossibleHint and loadAllHints; a hint number outside 1..8 would
	 * need these moved as well as a case in each switch.
	 */
	private final static int START_HINT = DEFEAT_HINT_REPAIR;
	private final static int END_HINT = DEFEAT_HINT_CRAFT;

	private final static int DEFEATED_TEXT_ID = R.string.system_message_defeated_hint;
	
	/**
	 * Position in hintDataArray that getNextHint returns next; it wraps to 0 after the last entry.
	 */
	private static int hintCounter = 0;
	
	/**
	 * Set by loadAllHints so that getNextHint loads only on its first call.
	 */
	private static boolean isHintLoaded = false;
	/**
	 * Maps hint number to HintData and is filled by loadAllHints; SparseArray keeps keys
	 * ascending, so index order is hint-number order.
	 */
	private  static SparseArray hintDataArray = new SparseArray();

	public static String getDefeatQuote(){
		final int id;
		// nextInt(4) yields 0..3, so each of the four quotes is equally likely; 0 falls through to
		// the fourth text.
		switch(new Random().nextInt(4)){
		case 1: id = R.string.system_message_defeated_01; break;
		case 2: id = R.string.system_message_defeated_02; break;
		case 3: id = R.string.system_message_defeated_03; break;
		case 0:
		default: id = R.string.system_message_defeated_04; break;
		}
		return GameText.getText(id);
	}
	
	public static int[] getHint() {
		final Set _set = getPossibleHint();
		final List _l = new ArrayList(_set);
		// Shuffling before truncating gives a random subset: with five eligible hints, three come
		// back in random order, and an empty set gives an empty array.
		Collections.shuffle(_l);
		final int len = Math.min(_l.size(), 3);
		final int hintNo[] = new int[len];
		for (int i = 0; i < len; i++)
			hintNo[i] = ((Integer) _l.get(i)).intValue();

		return hintNo;
	}

	public static String[] getHintArray() {
		final int[] nos = getHint();
		// A set drops equal texts, so fewer than three strings can come back, and their order
		// follows the HashSet rather than the shuffle.
		final Set set = new HashSet();
		for (final int element : nos) {
			set.add(GameText.getText(getHintTextID(element)));
		}
		final String t[] = new String[set.size()];
		set.toArray(t);
		return t;
	}

	protected static HintData getHintAt(final int index) {
		HintData hd = null;
		// An empty array yields null; otherwise callers keep index within 0..size()-1.
		if (hintDataArray.size() > 0) {
			final int key = hintDataArray.keyAt(index);
			hd = (HintData) hintDataArray.get(key);
		}
		return hd;
	}
	
	public static String getHintData(final int hintNo) {
		int resID = 0;
		// Only hints 1 to 6 have a data string; GEM, CRAFT and any other number leave resID at 0
		// and return null, which loadAllHints treats as no entry.
		switch (hintNo) {
		case DEFEAT_HINT_REPAIR:
			resID = R.string.hintData_repair;
			break;
		case DEFEAT_HINT_CATCH_PET:
			resID = R.string.hintData_catch_pet;
			break;
		case DEFEAT_HINT_EQUIP_PET:
			resID = R.string.hintData_equip_pet;
			break;
		case DEFEAT_HINT_EQUIP:
			resID = R.string.hintData_equip;
			break;
		case DEFEAT_HINT_SKILL:
			resID = R.string.hintData_skill;
			break;
		case DEFEAT_HINT_UPGRADE_EQUIP:
			resID = R.string.hintData_upgrade_equip;
			break;
		}
		return resID <= 0 ? null : GameText.getText(resID);
	}
	
	public static int getHintLevel(final int hintNo) {
		int level;
		// Minimum value of the player's get(1) for isHintOkay to consider the hint: 3 for the pet
		// hints, 10 for upgrade, gem and craft, and 0 for the rest.
		switch (hintNo) {
		case DEFEAT_HINT_CATCH_PET:
		case DEFEAT_HINT_EQUIP_PET:
			level = 3;
			break;
		case DEFEAT_HINT_UPGRADE_EQUIP:
		case DEFEAT_HINT_GEM:
		case DEFEAT_HINT_CRAFT:
			level = 10;
			break;
		case DEFEAT_HINT_REPAIR:
		case DEFEAT_HINT_EQUIP:
		case DEFEAT_HINT_SKILL:
		default:
			level = 0;
			break;
		}
		return level;
	}

	public static String getHintMessage() {
		final String defeatMsg = GameText.getMacroText(DEFEATED_TEXT_ID);
		final String _name = getName();
		final String _quote = getDefeatQuote();
		// The template carries [name] and [quote] placeholders; replace leaves the text unchanged
		// where a placeholder is absent.
		String message = defeatMsg.replace("[name]", _name);
		message = message.replace("[quote]", _quote);
		return message;
	}

	public static String getHintText(final int hintNo) {
		return GameText.getText(getHintTextID(hintNo));
	}

	public static int getHintTextID(final int hintNo) {
		int resID;
		// Unlike getHintData, every hint 1..8 has a text here; any other number falls back to
		// hintText_null.
		switch (hintNo) {
		case DEFEAT_HINT_REPAIR:
			resID = R.string.hintText_repair;
			break;
		case DEFEAT_HINT_CATCH_PET:
			resID = R.string.hintText_catch_pet;
			break;
		case DEFEAT_HINT_EQUIP_PET:
			resID = R.string.hintText_equip_pet;
			break;
		case DEFEAT_HINT_EQUIP:
			resID = R.string.hintText_equip;
			break;
		case DEFEAT_HINT_SKILL:
			resID = R.string.hintText_skill;
			break;
		case DEFEAT_HINT_UPGRADE_EQUIP:
			resID = R.string.hintText_upgrade_equip;
			break;
		case DEFEAT_HINT_GEM:
			resID = R.string.hintText_gem;
			break;
		case DEFEAT_HINT_CRAFT:
			resID = R.string.hintText_craft;
			break;
		default:
			resID = R.string.hintText_null;
			break;
		}
		return resID;
	}

	public static String getName() {
		final CPlayer player = World.instance().myPlayer;
		// Without a player the fixed fallback string is returned; otherwise get(4) equal to 1
		// picks hintName_man and any other value picks hintName_woman.
		if (player == null) {
			return "英雄";
		} else {
			final int gender = player.get(4);
			return GameText.getText(((gender == 1) ? R.string.hintName_man : R.string.hintName_woman));
		}
	}

	public static HintData getNextHint() {
		if (!DefeatHintHelper.isHintLoaded)
			loadAllHints();
		// Trace with six entries: a counter of 5 returns the sixth entry, then ++ makes 6, which
		// reaches size, so the counter resets to 0. An empty array returns null.
		final HintData hd = getHintAt(hintCounter);

		if (++hintCounter >= hintDataArray.size()) {
			hintCounter = 0;
		}
		return hd;
	}

	public static int getPetCount() {
		final CPlayer player = World.instance().myPlayer;
		// -1 without a player, so the > 0 test in hasUnequipPet fails.
		return player == null ? -1 : player.getPetCount();
	}

	public static Set getPossibleHint() {
		final Set set = new HashSet();
		// Hint numbers are autoboxed to Integer, which getHint casts back.
		for (int hintNo = START_HINT; hintNo <= END_HINT; hintNo++) {
			if (isHintOkay(hintNo))
				set.add(hintNo);
		}

		return set;
	}

	public static int getUnEquipCount() {
		final List items = ItemFilter.getFilterBagItem(ItemFilterType.CAN_EQUIP);
		// -1 when the filter returns null, so the "> 0" check treats it like an empty result.
		return items == null ? -1 : items.size();
	}

	public static int getUnLearnSkillCount() {
		int num = -1;
		final CPlayer player = World.instance().myPlayer;
		if (player == null) {
			num = -1;
		} else {
			num = 0;
			final List<aa> list = (List<aa>) player.getAllSkillList();
			for (final aa skill : list) {
			}
		}
		return num;
	}

	public static boolean hasUnequipPet() {
		// True only when at least one pet exists and no battle pet is set.
		return getPetCount() > 0 && World.instance().getMyBattlePet() == null;
	}

	public static String infoAllHints() {
		// Debug text listing each loaded HintData's toString on its own line.
		if (hintDataArray == null || hintDataArray.size() == 0)
			return "hintDataArray is empty";

		final StringBuffer buf = new StringBuffer();
		for (int i = 0; i < hintDataArray.size(); i++) {
			final int key = hintDataArray.keyAt(i);
			final HintData obj = (HintData) hintDataArray.get(key);
			buf.append(obj).append("\n");
		}
		return buf.toString();
	}

	public static boolean isHintOkay(final int hintNo) {
		boolean pass = false;
		final CPlayer myPlayer = World.instance().myPlayer;
		// Order matters: the null check guards get(1), and the level gate runs before any per-hint
		// check, so a below-level hint is rejected without reading pets, items or repair cost.
		if (myPlayer == null) {
			return false;
		}

		if (myPlayer.get(1) < getHintLevel(hintNo)) {
			return false;
		}
		switch (hintNo) {
		case DEFEAT_HINT_REPAIR: // 修裝
			pass = needRepair();
			break;
		case DEFEAT_HINT_CATCH_PET: // 捕獲寵物
			pass = getPetCount() <= 0;
			break;
		case DEFEAT_HINT_EQUIP_PET: // 出戰寵物
			pass = hasUnequipPet();
			break;
		case DEFEAT_HINT_EQUIP: // 穿裝
			pass = getUnEquipCount() > 0;
			break;
		case DEFEAT_HINT_SKILL: // 學技能
			pass = getUnLearnSkillCount() > 0;
			break;
		case DEFEAT_HINT_UPGRADE_EQUIP: // 裝備升級
			// Upgrade, gem and craft have no condition beyond the level gate.
			pass = true;
			break;
		case DEFEAT_HINT_GEM: // 裝備寶石
			pass = true;
			break;
		case DEFEAT_HINT_CRAFT: // 製造
			pass = true;
			break;
		default:
			pass = true;
			break;
		}

		return pass;
	}

	public static void loadAllHints() {
		// Cleared first so that a reload replaces entries rather than adding to them.
		hintDataArray.clear();
		// A byte counter matches HintData's id type; hints without a data string are skipped, so
		// GEM and CRAFT never get entries and the array holds at most six.
		for (byte hintNo = START_HINT; hintNo <= END_HINT; hintNo++) {
			final String data = getHintData(hintNo);
			if (data == null)
				continue;
			final HintData hd = new HintData(hintNo, data);
			hintDataArray.put(hintNo, hd);
		}
		DefeatHintHelper.isHintLoaded = true;
	}

	public static boolean needRepair() {
		// Any positive total repair cost from the world enables the repair hint.
		return World.instance().getAllRepairCost() > 0;
	}
	
}
