/*
 * Keeps ladder-battle state in one lazily created instance: lists and records handed in by
 * setters, the challenged rank, and two five-slot skill loadouts for the player and the battle
 * pet. The loadouts are stored under "ladderData" as ints in this order: player ID, pet ID, five
 * player skills, five pet skills, 48 bytes in all. The constructor calls loadData, which restores
 * them only for the same player and battle pet and otherwise zeroes them. Both arrays therefore
 * exist after construction, and saveData can index them.
 */
package com.garladex.data;

import a.a.o.o;

import com.garladex.world.World;

import empire.common.data.d;
import empire.common.data.f;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.List;

public class LadderMgr{
	protected static LadderMgr instance;

	public static LadderMgr instance(){
		if (instance == null){
			instance = new LadderMgr();
		}
		return instance;
	}

	/**
	 * Slot 0 holds the active skill and slots 1..4 the four automatic ones.
	 */
	public static final int SKILL_LIST_LEN = 5;
	public static final int ACTIVE_SKILL_INDEX = 0;
	public static final int AUTO1_SKILL_INDEX = 1;
	public static final int AUTO2_SKILL_INDEX = 2;
	public static final int AUTO3_SKILL_INDEX = 3;
	public static final int AUTO4_SKILL_INDEX = 4;
	public static final String DATA_FILE = "ladderData";

	private List rankList;
	private List enemyList;
	private List battleControlList;
	private d battleLog;

	private int[] meSkillList; // 开战前, 设定的技能
	private int[] petSkillList;

	private f battleReward;

	/**
	 * -1 until setChallageRank is called.
	 */
	private short challageRank = -1;

	private LadderMgr()
	{
		loadData();
	}

	/**
	 * Allocates on first use and then zeroes in place, so an array already handed out by
	 * getPetSkillList also sees the reset.
	 */
	private void resetPetSkillData(){
		if (petSkillList == null)
			petSkillList = new int[SKILL_LIST_LEN];
		for (int i = 0; i < SKILL_LIST_LEN; i++)
			petSkillList[i] = 0;
	}

	private void resetSkillData(){
		resetPlayerSkillData();
		resetPetSkillData();
	}

	public d getBattleLog(){
		return battleLog;
	}

	public List getBattleRecordList(){
		return battleControlList;
	}

	public f getBattleReward(){
		return battleReward;
	}

	public short getChallageRank()
	{

		return challageRank;
	}

	public List getEnemyList(){
		return enemyList;
	}

	public int getMeActiveSkillID(){
		if (meSkillList != null && meSkillList.length == 5)
		{

			return meSkillList[ACTIVE_SKILL_INDEX];
		} else
			return 0;
	}

	public int[] getMeAutoSkillList(){
		if (meSkillList != null && meSkillList.length == 5)
		{
			// Returns a new four-element array of slots 1..4, so writing to it does not change the
			// stored loadout; the result is null only if the array is missing or not five long.
			final int[] autoList = { meSkillList[AUTO1_SKILL_INDEX], meSkillList[AUTO2_SKILL_INDEX], meSkillList[AUTO3_SKILL_INDEX], meSkillList[AUTO4_SKILL_INDEX] };
			return autoList;
		} else
			return null;
	}

	public int[] getMeSkillList(){
		// Returns the stored array itself, so writes through it change the loadout that saveData
		// writes.
		return meSkillList;
	}

	public int getPetActiveSkillID(){
		if (petSkillList != null && petSkillList.length == 5)
		{

			return petSkillList[ACTIVE_SKILL_INDEX];
		} else
			return 0;
	}

	public int[] getPetAutoSkillList()
	{
		if (petSkillList != null && petSkillList.length == 5)
		{
			final int[] autoList = { petSkillList[AUTO1_SKILL_INDEX], petSkillList[AUTO2_SKILL_INDEX], petSkillList[AUTO3_SKILL_INDEX], petSkillList[AUTO4_SKILL_INDEX] };
			return autoList;
		} else
			return null;
	}

	public int[] getPetSkillList(){
		return petSkillList;
	}

	public List getRankList()
	{
		return rankList;
	}

	public void loadData()
	{
		final byte[] buf = a.a.o.f.j(DATA_FILE);
		if (buf == null)
		{
			o.a();
			resetSkillData();
		} else
		{
			// fromByte
			final ByteArrayInputStream bis = new ByteArrayInputStream(buf);
			final DataInputStream dis = new DataInputStream(bis);
			try
			{
				final int meID = dis.readInt();
				// A record saved for a different player ID zeroes both loadouts and reads no
				// further.
				if (meID != World.myPlayerID){// 换帐号, 清除数据
					resetSkillData();
					dis.close();
					bis.close();

				} else
				{
					final int petID = dis.readInt();

					// Player slots are read before the pet check, so they are kept even when the
					// pet loadout is discarded below.
					if (meSkillList == null)
						meSkillList = new int[SKILL_LIST_LEN];
					for (int i = 0; i < SKILL_LIST_LEN; i++)
					{
						meSkillList[i] = dis.readInt();
					}

					int curPetID = -1;
					final CPlayer me = World.instance().myPlayer;
					if (me != null)
						curPetID = me.getBattlePetId();
					// A stored pet ID of -1 zeroes only the pet slots, and so does a stored ID
					// that differs from the current battle pet; without a player the current ID
					// stays -1, so it never matches.
					if (petID == -1 || petID != curPetID)
					{
						resetPetSkillData();
						dis.close();
						bis.close();
					} else
					{
						if (petSkillList == null)
							petSkillList = new int[SKILL_LIST_LEN];
						for (int k = 0; k < SKILL_LIST_LEN; k++)
						{
							petSkillList[k] = dis.readInt();
						}
						dis.close();
						bis.close();
					}
				}
			} catch (final Exception e)
			{
				// A short or damaged record, for example one that ends early with an EOFException,
				// zeroes both loadouts, including any player slots already read.
				final String msg = "loadData, fromByte=" + e.getMessage();
				o.b();
				resetSkillData();

			}
		}
	}

	public void resetPlayerSkillData(){
		if (meSkillList == null)
			meSkillList = new int[SKILL_LIST_LEN];
		for (int i = 0; i < SKILL_LIST_LEN; i++)
			meSkillList[i] = 0;
	}

	public void saveData()
	{
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(output);
		byte[] save = null;
		try
		{
			dos.writeInt(World.myPlayerID);

			// -1 is stored when there is no player, and loadData always treats that value as a pet
			// mismatch.
			int curPetID = -1;
			final CPlayer me = World.instance().myPlayer;
			if (me != null)
				curPetID = me.getBattlePetId();
			dos.writeInt(curPetID);
			for (int i = 0; i < SKILL_LIST_LEN; i++)
			{
				dos.writeInt(meSkillList[i]);
			}
			for (int j = 0; j < SKILL_LIST_LEN; j++)
			{
				dos.writeInt(petSkillList[j]);
			}
			save = output.toByteArray();
			dos.close();
			output.close();
		} catch (final Exception e)
		{
			e.printStackTrace();
		}
		a.a.o.f.a(DATA_FILE, save);
	}

	public void setBattleLog(final d battleLog)
	{
		this.battleLog = battleLog;
	}

	public void setBattleRecord(final List battleControlList){
		this.battleControlList = battleControlList;
	}

	public void setBattleReward(final f r){
		battleReward = r;
	}

	public void setChallageRank(final short challageRank)
	{
		this.challageRank = challageRank;
	}

	public void setEnemyList(final List enemyList){
		this.enemyList = enemyList;
	}

	public void setMeSkillList(final int index, final int skillID)
	{
		// Indexes outside 0..4 are ignored without an error.
		if (index >= 0 && index < 5 && meSkillList != null && meSkillList.length == 5)
			meSkillList[index] = skillID;
	}

	public void setPetSkillList(final int index,final int skillID)
	{
		if (index >= 0 && index < 5 && petSkillList != null && petSkillList.length == 5)
			petSkillList[index] = skillID;
	}

	public void setRankList(final List rankList){
		this.rankList = rankList;
	}

	public String skillDataToString()
	{
		final StringBuilder sb = new StringBuilder();
		if (meSkillList == null)
		{
			sb.append("meSkillList == null!\n");
		} else
		{
			for (int i = 0; i < SKILL_LIST_LEN; i++)
			{
				sb.append("meSkillList [" + i + "] = " + meSkillList[i]);
				sb.append("\n");
			}
			if (petSkillList == null)
				sb.append("petSkillList == null!\n");
			else
			{
				for (int j = 0; j < SKILL_LIST_LEN; j++)
					sb.append("petSkillList [" + j + "] = " + petSkillList[j]);
				return sb.toString();
			}

		}

		return sb.toString();
	}
}
