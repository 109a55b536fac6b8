/*
 * Wraps the model data held in the inherited modelData field, cast to ai, and gives game code one
 * place to read and change its bag slots, pets, skills, missions, world buffs, helpers, ladder
 * counters and pay figures. Many methods guard against a null modelData and fall back to null, 0,
 * -1 or an empty list. Skill queries join the entries stored on the model data with definitions
 * fetched from CGameData.instance(). World buffs carry a leftTime in seconds, which
 * setWorldBuffTime turns into an absolute expireTime in milliseconds; addWorldBuff and
 * setAllWorldBuffTime both go through it.
 */
package com.garladex.data;

import a.a.o.o;

import android.graphics.Color;

import com.garladex.common.GameCommon;
import com.garladex.event.GameEventManager;
import com.garladex.util.ItemFilter;

import empire.common.GameCfg;
import empire.common.data.Dungeon;
import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.WorldBuff;
import empire.common.data.aa;
import empire.common.data.ah;
import empire.common.data.ai;
import empire.common.data.aj;
import empire.common.data.al;
import empire.common.data.am;
import empire.common.data.aw;
import empire.common.data.c;
import empire.common.data.g;
import empire.common.data.i;
import empire.common.data.m;
import empire.common.data.z;
import empire.common.g.f;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A player on screen, backed by an ai record; every cast of modelData to ai assumes setPlayerData
 * or a constructor stored an ai there.
 */
public class CPlayer extends CModel {
	public static final int NAME_COLOR = Color.WHITE;
	/**
	 * Color.rgb packs the three channels into an opaque ARGB int (alpha 255).
	 */
	public static final int NAME_BORDER_COLOR = Color.rgb(0x14, 0x03, 0x05);

	/**
	 * Starts with a fresh, empty ai record so the accessors have data to read.
	 */
	public CPlayer() {
		this(new ai());
	}

	/**
	 * The record is passed to the superclass and then assigned again through setPlayerData, so
	 * modelData holds it as an ai either way.
	 */
	public CPlayer(ai player) {
		super(player);

		setPlayerData(player);
	}

	public void addItemFormula(int formulaID) {
		ai playerData = getPlayerData();

		if (playerData != null) {
			playerData.o(formulaID);
		}
	}

	public void addMission(am mission) {
		if (modelData != null) {
			((ai) this.modelData).a(mission);
		}
	}

	public void addPet(ah pet) {
		ai playerData = getPlayerData();

		if (playerData != null) {
			playerData.a(pet);
		}
	}

	public void addSkill(aa skill) {
		if (modelData != null) {
			((ai) this.modelData).a(skill);
		}
	}

	public void addWorldBuff(WorldBuff worldBuff) {
		// The expiry is stamped before the buff is handed to a(), so the stored buff already has
		// an absolute expireTime.
		if (modelData != null && worldBuff != null) {
			setWorldBuffTime(worldBuff);
			((ai) this.modelData).a(worldBuff);
		}
	}

	/**
	 * Returns true only when all three checks pass. For example, with reqJob 0 and reqLevel 10, a
	 * player whose get(1) is 9 gets false whatever get(5) is, because a reqJob of 0 or less
	 * accepts every job.
	 */
	public boolean canEquip(Item itemInfo) {
		boolean result = false;

		if (itemInfo != null) {
			if (itemInfo.enableEquip()) {
				if (itemInfo.reqJob <= 0 || itemInfo.reqJob == get(5)) {
					result = get(1) >= itemInfo.reqLevel;
				}
			}
		}
		return result;
	}

	/**
	 * Calls a() with the flag true and then k(); resetMission makes the same two calls with false,
	 * and deleteMission makes only the k() call.
	 */
	public void completeMission(int missionID) {
		if (this.modelData != null) {
			ai pd = (ai) this.modelData;

			pd.a(missionID, true);
			pd.k(missionID);
		}
	}

	public void deleteMission(int missionID) {
		if (this.modelData != null)
			((ai) this.modelData).k(missionID);
	}

	/**
	 * Returns null when there is no skill list at all. Otherwise it returns a list, possibly
	 * empty, of the Skill definitions whose type is 1; each definition is looked up again through
	 * getSkillByID, using the entry's a and b fields.
	 */
	public List getActiveSkills() {
		List capabilities = getPlayerSkillList();

		if (capabilities == null)
			return null;

		ArrayList skilllist = new ArrayList();

		for (Iterator iterator = capabilities.iterator(); iterator.hasNext();) {
			aa capability = (aa) iterator.next();

			if (capability != null) {
				Skill skilldata = getSkillByID(capability.a);
				if ((skilldata != null) && (skilldata.type == 1)) {
					skilllist.add(skilldata);
				}
			}
		}

		return skilllist;
	}

	/**
	 * Lists every skill defined for the job byte get(5), one aa per distinct id in first-seen
	 * order, with the player's current level from getSkillLevel (0 when not learnt). For example,
	 * definitions with ids 3, 3, 7 yield two entries, for 3 and 7.
	 */
	public List getAllSkillLearnList() {
		List allSkills = CGameData.instance().getAllSkills((byte) get(5));

		// Duplicates are removed with List.contains, a linear scan, so the order of the
		// definitions is kept.
		List skillIDList = new ArrayList();
		for (Skill skill : (List<Skill>) allSkills) {
			Integer skillID = skill.id;

			if (!skillIDList.contains(skillID)) {
				skillIDList.add(skillID);
			}

		}

		List skillList = new ArrayList();

		for (Integer skillID : (List<Integer>) skillIDList) {
			byte skillLvl = getSkillLevel(skillID);

			aa skillCapability = new aa((byte) 0, skillID, skillLvl);

			skillList.add(skillCapability);
		}

		return skillList;
	}

	/**
	 * Builds the same result as getAllSkillLearnList, in the same way.
	 */
	public List getAllSkillList() {
		List allSkills = CGameData.instance().getAllSkills((byte) get(5));

		List skillIDList = new ArrayList();
		for (Skill skill : (List<Skill>) allSkills) {
			Integer skillID = skill.id;

			if (!skillIDList.contains(skillID)) {
				skillIDList.add(skillID);
			}

		}

		List skillList = new ArrayList();

		for (Integer skillID : (List<Integer>) skillIDList) {
			byte skillLvl = getSkillLevel(skillID);
			aa skillCapability = new aa((byte) 0, skillID, skillLvl);

			skillList.add(skillCapability);
		}

		return skillList;
	}

	public c getBag() {
		return modelData == null ? null : ((ai) modelData).y;
	}

	/**
	 * The bag's a field is used as the last slot index, and both ends are inclusive, so this scans
	 * slots 0 through bag.a.
	 */
	public ArrayList getBagAndEquipItemList() {

		c bag = getPlayerBag();

		if (bag == null) {
			return null;
		}

		return getBagPlayerItemList((short) 0, bag.a);
	}

	public ArrayList getBagEquipItemList() {

		// Scans slots 0 to 15 inclusive.
		return getBagPlayerItemList((short) 0, (short) 15);
	}

	public ArrayList getBagItemList() {
		c bag = getPlayerBag();

		if (bag == null) {
			return null;
		}

		// Scans from slot 30 up to and including bag.a.
		return getBagPlayerItemList((short) 30, bag.a);
	}

	/**
	 * Both bounds are inclusive and the counter is a short. Empty slots are skipped, so the result
	 * can be shorter than the range, and it is null only when there is no bag.
	 */
	public ArrayList getBagPlayerItemList(short start, short end) {
		c bag = getBag();

		if (bag == null) {
			return null;
		}
		ArrayList bagItemList = new ArrayList();

		for (short i = start; i <= end; i = (short) (i + 1)) {
			al playerItem = bag.a(i);

			if (playerItem != null) {
				bagItemList.add(playerItem);
			}

		}

		return bagItemList;
	}

	public CPet getBattleCPet() {
		ah data = getBattlePet();

		if (data == null) {
			return null;
		}

		return new CPet(data);
	}

	public List getBattleItemList() {
		return getBattleItemList(true);
	}

	// Items usable in battle, one entry per item ID
	public List getBattleItemList(boolean containID) {
		List battleItems = new ArrayList();
		c bag = getBag();
		if (bag == null)
			return battleItems;

		Set IDset = new HashSet();

		for (short i = 30; i <= bag.a; i = (short) (i + 1)) {
			al playerItem = bag.a(i);
			if (playerItem != null && playerItem.c > 0 && GameCommon.canUseInBattle(playerItem, this)) {
				Integer ID = playerItem.a;

				if (!IDset.contains(ID)) {
					battleItems.add(playerItem);
					IDset.add(ID);
				}
			}
		}

		return battleItems;
	}

	@Override
	public ah getBattlePet() {
		return modelData == null ? null : ((ai) modelData).an();
	}

	public int getBattlePetId() {
		// -1 means there is no model data; isBattlePet compares this G value with a pet's c field.
		return modelData == null ? -1 : ((ai) modelData).G;
	}

	public List getCatchPetItemList() {
		return getCatchPetItemList(true);
	}

	/**
	 * Follows the same slot range and first-stack-per-id rule as getBattleItemList, but the test
	 * is the Item definition's isCatchPetItem. Slots whose item id has no definition in CGameData
	 * are skipped.
	 */
	public List getCatchPetItemList(boolean containID) {
		List battleItems = new ArrayList();
		c bag = getBag();
		if (bag == null)
			return battleItems;

		Set IDset = new HashSet();
		for (short i = 30; i <= bag.a; i = (short) (i + 1)) {

			al playerItem = bag.a(i);
			if (playerItem != null && playerItem.c > 0) {
				Item itemData = CGameData.instance().getItem(playerItem.a);
				if (itemData == null)
					continue;

				if (itemData.isCatchPetItem()) {
					Integer ID = playerItem.a;

					if (!IDset.contains(ID)) {
						battleItems.add(playerItem);
						IDset.add(ID);
					}

				}
			}

		}

		return battleItems;
	}

	/**
	 * c.c maps the type to a list of candidate slots, and the first occupied slot in that array's
	 * order wins; a null or empty array gives null.
	 */
	public al getEquipedItemByType(byte typeValue) {
		short equipTypes[] = c.c(typeValue);

		if (equipTypes == null)
			return null;

		if (equipTypes.length <= 0)
			return null;

		for (short equipType : equipTypes) {
			al equipedItem = getPlayerItemBySlot(equipType);

			if (equipedItem != null)
				return equipedItem;
		}

		return null;
	}

	@Override
	public List getHelperList() {
		return modelData == null ? null : modelData.p;
	}

	public int getHelperNum() {
		List helperList = getHelperList();

		return helperList == null ? 0 : helperList.size();
	}

	public m getIcon() {
		return modelData == null ? null : ((ai) modelData).am();
	}

	public int getMaxPetCount() {
		return modelData == null ? 0 : ((ai) modelData).a;
	}

	public aa getModelSkill(int id) {
		ai playerData = getPlayerData();
		return playerData == null ? null : playerData.d(id);
	}

	/**
	 * Reads the level from the Skill that e() returns and defaults to 0. getSkillLevelByID instead
	 * reads the b field of the aa entry and defaults to -1.
	 */
	public byte getSkillLevel(int id) {
		byte lvl = 0;

		ai playerData = getPlayerData();

		if (playerData != null) {
			Skill skill = playerData.e(id);

			if (skill != null) {
				lvl = skill.level;
			}
		}
		return lvl;
	}

	public int getNextMissionID() {
		return this.modelData == null ? -1 : ((ai) this.modelData).t;
	}

	public int getNextPayRewardRMB() {
		ai playerData = getPlayerData();

		return playerData == null ? 0 : playerData.L;
	}

	public int getPayRmb() {
		// Unlike most accessors here, this one and getRewardRmb check the runtime type before
		// casting, so they return 0 rather than throwing when modelData is not an ai.
		return (this.modelData != null) && ((this.modelData instanceof ai)) ? ((ai) this.modelData).K : 0;
	}

	public int getRewardRmb() {
		return (this.modelData != null) && ((this.modelData instanceof ai)) ? ((ai) this.modelData).L : 0;
	}

	public ArrayList getItemFormulaList() {
		return this.modelData == null ? null : (ArrayList) ((ai) this.modelData).ao();
	}

	/**
	 * Walks the map's values and compares each pet's c field, not the map key, with the requested
	 * id.
	 */
	public ah getPetByID(int id) {
		LinkedHashMap pets = getPetMap();

		if (pets == null) {
			return null;
		}

		Collection entrys = pets.values();
		Iterator ite = entrys.iterator();

		while (ite.hasNext()) {
			ah pet = (ah) ite.next();

			if ((pet != null) && (pet.c == id)) {
				return pet;
			}
		}

		return null;
	}

	/**
	 * Counts positions in the LinkedHashMap's iteration order, including null values, so the
	 * position of a pet can differ from its position in getPetList, which drops nulls. For
	 * example, index 2 returns the third stored value.
	 */
	public ah getPetByIndex(int index) {
		LinkedHashMap pets = getPetMap();

		if (pets == null) {
			return null;
		}

		if ((index < 0) || (index >= pets.size())) {
			return null;
		}

		Collection entrys = pets.values();
		Iterator ite = entrys.iterator();
		int ind = 0;

		while (ite.hasNext()) {
			ah pet = (ah) ite.next();

			if (ind == index) {
				return pet;
			}
			ind++;
		}

		return null;
	}

	/**
	 * getPetList returns null for an empty map as well as a missing one, so having no pets gives
	 * -1 here, not 0.
	 */
	public int getPetCount() {
		ArrayList pets = getPetList();
		if (pets == null)
			return -1;

		return pets.size();
	}

	/**
	 * Returns null rather than an empty list when the map is empty.
	 */
	public ArrayList getPetList() {
		LinkedHashMap pets = getPetMap();

		if ((pets == null) || pets.isEmpty()) {
			return null;
		}

		ArrayList resPets = new ArrayList();
		Collection entrys = pets.values();
		Iterator ite = entrys.iterator();

		while (ite.hasNext()) {
			ah pet = (ah) ite.next();

			if (pet != null) {
				resPets.add(pet);
			}
		}

		return resPets;
	}

	public LinkedHashMap getPetMap() {
		return modelData == null ? null : (LinkedHashMap) ((ai) modelData).I;
	}

	public c getPlayerBag() {
		ai playerData = getPlayerData();
		return playerData == null ? null : playerData.y;
	}

	public ai getPlayerData() {
		return (ai) this.modelData;
	}

	public aj getPlayerDungeon(int mapID) {
		return modelData == null ? null : ((ai) modelData).m(mapID);
	}

	public al getPlayerItemBySlot(short slot) {
		c bag = getBag();

		if (bag == null) {
			return null;
		}

		return bag.a(slot);
	}

	public am getPlayerMission(int id) {
		return this.modelData == null ? null : ((ai) this.modelData).l(id);
	}

	public am getPlayerMissionByIndex(int index) {
		// modelData is cast without a null check, and the index is checked against the list's size
		// before get.
		List mlist = ((ai) modelData).C;

		if (mlist == null) {
			return null;
		}

		if ((index < 0) || (index >= mlist.size())) {
			return null;
		}

		return (am) mlist.get(index);
	}

	public List getPlayerMissionList() {
		return this.modelData == null ? null : ((ai) this.modelData).C;
	}

	public Map getPlayerSkillHash() {
		return modelData == null ? null : modelData.aj();
	}

	public List getPlayerSkillList() {
		return modelData == null ? null : ((ai) modelData).ak();
	}

	public int getPlayerWorldBuffSize() {
		return this.modelData == null ? -1 : ((ai) this.modelData).al();
	}

	public byte getRemainChallengeCount() {
		// The difference is cast to byte and clamped at 0, so a used count above the configured
		// maximum reports 0 remaining, not a negative number.
		byte count = (byte) (GameCfg.MAX_LADDER_CHALLENGE_COUNT - getLadderChallengeCount());
		return count > 0 ? count : 0;
	}

	private byte getLadderChallengeCount() {

		ai playerData = getPlayerData();

		return playerData == null ? 0 : playerData.Q;
	}

	public long getRemainChallengeTime() {
		long remain = getLadderChallengeTime() + GameCfg.LADDER_CHALLENGE_INTERVAL - System.currentTimeMillis();
		return remain >= 0L ? remain : 0L;
	}

	private long getLadderChallengeTime() {

		ai playerData = getPlayerData();

		return playerData == null ? 0L : playerData.R;
	}

	/**
	 * Returns the a array of settings field A; null when there is no model data or A is null.
	 */
	public int[] getShortkeySkillID() {
		int[] playerSkillIDs = null;
		ai playerData = getPlayerData();
		if (playerData == null) {
			return null;
		}

		g settings = playerData.A;

		if (settings != null) {
			playerSkillIDs = settings.a;
		}

		return playerSkillIDs;
	}

	/**
	 * Returns null when the player has no entry for this id; otherwise it asks CGameData for the
	 * definition matching the entry's a and b fields.
	 */
	public Skill getSkillByID(int id) {
		Skill skill = null;

		if (this.modelData != null) {
			aa playerSkill = this.modelData.d(id);

			if (playerSkill != null) {
				skill = CGameData.instance().getSkill(playerSkill.a, playerSkill.b);
			}

		}

		return skill;
	}

	public int getSkillLevelByID(int id) {
		byte lvl = -1;

		if (modelData == null) {
			return lvl;
		}

		aa capability = ((ai) modelData).d(id);

		if (capability != null) {
			lvl = capability.b;
		}

		return lvl;
	}

	private int getTotalPayRMB() {
		ai player = getPlayerData();

		return player == null ? 0 : player.K;
	}

	public WorldBuff getWorldBuffByID(int id) {
		if (modelData == null) {
			return null;
		}
		return ((ai) modelData).h(id);
	}

	/**
	 * Returns the first buff in list order whose power matches, skipping null entries.
	 */
	public WorldBuff getWorldBuffByPower(int power) {
		if (modelData == null) {
			return null;
		}

		List buffs = ((ai) modelData).E;

		for (Iterator iterator = buffs.iterator(); iterator.hasNext();) {
			WorldBuff buff = (WorldBuff) iterator.next();

			if (buff == null) {
				continue;
			}

			if (buff.power == power) {
				return buff;
			}
		}

		return null;
	}

	public List getWorldBuffList() {
		return modelData == null ? null : ((ai) modelData).E;
	}

	/**
	 * Only slots 0 to 15 are checked, and the loop stops at the first item that
	 * ItemFilter.canImprove accepts.
	 */
	public boolean hasCanImproveItem() {
		List equipList = getBagEquipItemList();

		if ((equipList == null) || (equipList.size() == 0)) {
			return false;
		}

		for (Iterator iterator = equipList.iterator(); iterator.hasNext();) {
			al item = (al) iterator.next();

			if (item == null) {
				continue;
			}

			if (ItemFilter.canImprove(item)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasEnoughEnergy(int dungeonID) {
		Dungeon dungeon = CGameData.instance().getDungeon(dungeonID);

		// Returns false when the dungeon id is unknown; otherwise energy equal to reqEnergy is
		// enough.
		return dungeon == null ? false : ((ai) modelData).ap() >= dungeon.reqEnergy;
	}

	public boolean hasFreePetSlot() {
		int petCount = getPetCount();
		int maxPetCount = getMaxPetCount();

		String message = "hasFreePetSlot: cnt=" + petCount + " max=" + maxPetCount;
		o.a();

		// With no pets getPetCount returns -1, which is below any non-negative maximum, so an
		// empty roster reports a free slot.
		return petCount < maxPetCount;
	}

	/**
	 * Returns true as soon as a second pet shares a w value: values 2, 3, 2 return true on the
	 * third pet.
	 */
	public boolean hasSameQualityPet() {
		List pets = getPetList();

		if (pets == null) {
			return false;
		}

		List idList = new ArrayList();

		for (Iterator iterator = pets.iterator(); iterator.hasNext();) {
			ah pet = (ah) iterator.next();

			if (pet == null) {
				continue;
			}

			int quality = pet.w;

			if (idList.contains(quality)) {
				return true;
			}

			idList.add(Integer.valueOf(quality));
		}

		return false;
	}

	public boolean hasSoldier() {
		List helpers = getHelperList();

		if ((helpers == null) || (helpers.size() <= 0)) {
			return false;
		}

		for (Iterator iterator = helpers.iterator(); iterator.hasNext();) {
			i helper = (i) iterator.next();

			// Only helpers whose b_4 field equals 2 count.
			if ((helper == null) || (helper.b_4 != 2)) {
				continue;
			}

			return true;
		}
		return false;
	}

	/**
	 * Needs a positive next threshold that the total K has reached: next 100 and total 120 gives
	 * true, and a next of 0 always gives false.
	 */
	public boolean hasPayReward() {
		int nextRewardRMB = getNextPayRewardRMB();
		int totalPayRMB = getTotalPayRMB();

		return (nextRewardRMB > 0) && (totalPayRMB >= nextRewardRMB);
	}

	/**
	 * Skill ids are the keys of aj(), sorted ascending. The header compares their count with the
	 * fixed figure 20, and each resolved skill adds one line with its id, name and level.
	 */
	public String infoAllSkill() {

		StringBuffer buf = new StringBuffer();
		ai player = getPlayerData();
		if (player == null)
			return "playerIsNull";

		List skillidlist = new ArrayList(player.aj().keySet());
		Collections.sort(skillidlist);
		int skillcount = skillidlist.size();
		buf.append("Skill Count: ").append(skillcount).append("/").append(20);
		buf.append("\n");
		for (Iterator iterator = skillidlist.iterator(); iterator.hasNext();) {
			Integer skillid = (Integer) iterator.next();

			aa data = player.d(skillid.intValue());

			if (data == null) {
				buf.append("skillID=" + skillid + " data is null");
				continue;
			}

			Skill skill = CGameData.instance().getSkill(data.a, data.b);
			if (skill == null) {
				buf.append("skillID=" + skillid + " skill is null");
				continue;
			}

			buf.append("id=").append(skillid);
			buf.append(" name=").append(skill.name);
			buf.append(" level=").append(skill.level);
			buf.append("\n");
		}

		return buf.toString();
	}

	public String infoAutoSkill() {
		ai player = getPlayerData();
		if (player == null) {
			return "infoAutoSkill: player is null";
		}

		return f.a(player.n, ", ");
	}

	public String infoBattleSetting() {
		ai player = getPlayerData();

		if (player == null) {
			return "infoBattleSetting: player is null";
		}

		StringBuffer buf = new StringBuffer();

		g settings = player.A;

		if (settings == null) {
			return "infoBattleSetting: setting is null";
		}

		return f.a(settings.a, ", ");
	}

	public boolean isBattlePet(ah pet) {
		return (pet != null) && (getBattlePetId() == pet.c);
	}

	/**
	 * Because getSkillLevel falls back to 0, any level of 0 or less counts as learnt, even for an
	 * unknown skill.
	 */
	public boolean isLearntSkill(int skillID, byte level) {
		return getSkillLevel(skillID) >= level;
	}

	public boolean isMissionAccepted(int missionID) {
		return this.modelData == null ? false : ((ai) this.modelData).i(missionID);
	}

	public boolean isMissionCompleted(int missionID) {
		return this.modelData == null ? false : ((ai) this.modelData).j(missionID);
	}

	public void removeAllWorldBuff() {
		ai player = getPlayerData();
		if (player == null) {
			return;
		}

		// The ids are first gathered into a set, so each distinct id is passed to g() only once,
		// and the buff list is not being iterated while g() runs.
		Set buffIds = new HashSet();
		List buffs = getWorldBuffList();

		for (Iterator iterator = buffs.iterator(); iterator.hasNext();) {
			WorldBuff buff = (WorldBuff) iterator.next();
			buffIds.add(buff.id);
		}

		Integer buffId;
		// The loop's update clause calls g() with the id that the body has just read from the set.
		for (Iterator iterator = buffIds.iterator(); iterator.hasNext(); player.g(buffId.intValue())) {
			buffId = (Integer) iterator.next();
		}
	}

	public void removeBuffByID(int id) {
		z data = this.modelData;
		((ai) this.modelData).g(id);
	}

	public void removeBuffByPower(int power) {
		if (modelData == null) {
			return;
		}

		List buffs = ((ai) modelData).E;

		// Removes every buff whose power matches, not just the first, through the iterator on list
		// E itself, so E must support removal.
		for (Iterator iterator = buffs.iterator(); iterator.hasNext();) {
			WorldBuff buff = (WorldBuff) iterator.next();

			if (buff == null) {
				continue;
			}

			if (buff.power != power) {
				continue;
			}

			iterator.remove();
		}

	}

	public void removeItemFormula(int formulaID) {
		ai playerData = getPlayerData();

		if (playerData != null) {
			playerData.p(formulaID);
		}
	}

	public void removePet(int id) {
		ai playerData = getPlayerData();

		if (playerData != null) {
			playerData.n(id);
		}
	}

	public void removeSkill(int id) {
		if (this.modelData != null)
			((ai) this.modelData).f(id);
	}

	public void resetMission(int missionID) {
		if (this.modelData != null) {
			ai pd = (ai) this.modelData;

			pd.a(missionID, false);
			pd.k(missionID);
		}
	}

	/**
	 * Recomputes expireTime from each buff's current leftTime, skipping null entries.
	 */
	public void setAllWorldBuffTime() {
		List buffs = getWorldBuffList();

		if (buffs == null) {
			return;
		}

		for (Iterator iterator = buffs.iterator(); iterator.hasNext();) {
			WorldBuff buff = (WorldBuff) iterator.next();

			if (buff == null) {
				continue;
			}

			setWorldBuffTime(buff);
		}

	}

	public void setAutoSkillArray(int[] autoSkills) {
		ai player = getPlayerData();
		if ((player == null) || (autoSkills == null)) {
			return;
		}

		// The position goes to a() as a byte, paired with the skill id stored at that position.
		for (byte index = 0; index < autoSkills.length; index = (byte) (index + 1)) {
			player.a(index, autoSkills[index]);
		}
	}

	@Override
	public void setBattlePet(ah pet) {
		if (modelData == null) {
			return;
		}

		// A null pet is stored as id 0.
		int petID = pet == null ? 0 : pet.c;

		modelData.b(82, petID);
	}

	public void setBattleSetting(int index, int skillID) {
		ai pInfo = getPlayerData();

		if ((pInfo == null) || (pInfo.A == null)) {
			return;
		}

		pInfo.A.a(index, skillID);
	}

	public void setBattleSetting(g settings) {
		ai pInfo = getPlayerData();

		if (pInfo != null)
			pInfo.A = settings;
	}

	public void setLadderChallengeCount(byte count) {
		ai playerData = getPlayerData();

		if (playerData != null) {
			playerData.Q = count;
		}
	}

	public void setLadderChallengeTime(long time) {
		ai playerData = getPlayerData();

		if (playerData != null) {
			playerData.R = time;
		}
	}

	public void setName(String playerName) {
		if (modelData != null)
			this.modelData.e = playerName;
	}

	public void setNextMissionID(int missionID) {
		if (this.modelData != null)
			((ai) this.modelData).t = missionID;
	}

	public void setPlayerData(ai playerInfo) {
		this.modelData = playerInfo;
	}

	public static void setWorldBuffTime(WorldBuff worldBuff) {
		if (worldBuff == null) {
			return;
		}

		// leftTime is in seconds and is scaled to milliseconds: a leftTime of 60 gives an
		// expireTime 60000 ms after now.
		worldBuff.expireTime = System.currentTimeMillis() + worldBuff.leftTime * 1000;
	}

	public boolean soldierIsEmploy(aw soldier) {
		if (soldier == null) {
			return false;
		}

		List helpers = getHelperList();

		if ((helpers == null) || (helpers.size() <= 0)) {
			return false;
		}

		for (Iterator iterator = helpers.iterator(); iterator.hasNext();) {
			i helper = (i) iterator.next();

			// A helper matches when its q field equals the soldier's a field.
			if ((helper == null) || (helper.q != soldier.a)) {
				continue;
			}

			return true;
		}
		return false;
	}

	@Override
	protected void updateIdleAction(float delta) {

		// The inherited idle update runs only while GameEventManager reports that no event has
		// started.
		if (!GameEventManager.instance().isEventStarted()) {
			super.updateIdleAction(delta);
		}

	}

	public void updatePlayDungeon(aj playDungeon) {
		if ((playDungeon == null) || (modelData == null)) {
			return;
		}

		((ai) modelData).a(playDungeon);
	}

	@Override
	public boolean isVisible() {
		// Always reports visible, whatever the inherited check would say.
		return true;
	}
}
