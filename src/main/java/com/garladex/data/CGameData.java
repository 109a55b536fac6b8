/*
 * Serves static game data to the client. Each record is cached in a SparseArray keyed by id, so
 * the local database is queried only on a cache miss. Skills, items, pet models, world buffs and
 * item formulas load lazily through getters. Skills can also be loaded in bulk or per job, and
 * whole item or skill sets can be replaced from lists. loadData reads the NPC, mission, monster,
 * dungeon and map-area data and the game config in a fixed order. The shared state is the single
 * instance from instance() together with its public caches.
 */
package com.garladex.data;

import a.a.c.b.f;
import a.a.c.b.g;
import a.a.f.b.b;
import a.a.o.o;
import a.a.o.t;

import android.util.SparseArray;

import com.garladex.sqlData.DataDBHelper;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.b_2;
import empire.common.data.Dungeon;
import empire.common.data.DungeonLevel;
import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.PetModel;
import empire.common.data.Skill;
import empire.common.data.WorldBuff;
import empire.common.data.aa;
import empire.common.data.ae;
import empire.common.data.al;
import empire.common.data.at;
import empire.common.data.c;

import java.util.ArrayList;
import java.util.List;

/** for query data */
public class CGameData extends b_2{

	private static CGameData gameData = null;
	
	/**
	 * The instance is created on the first call and reused afterwards, and the private constructor
	 * keeps every caller on this one object.
	 */
	public static CGameData instance(){
		if (gameData == null){
			gameData = new CGameData();
		}
		return gameData;
	}
	
	private CGameData(){}
	
	public static final String GAME_CFG_FILE = "game.cfg";
	
	/**
	 * Keyed by item id (addItem uses item.getKey()); placeholder items built by getItem are never
	 * stored here.
	 */
	public SparseArray itemHashMap = new SparseArray();//加载过的数据放到这里缓存一下
	public SparseArray petModelHashMap = new SparseArray();
	public SparseArray skillHashmap = new SparseArray();
	/**
	 * Holds each job byte already loaded by loadAllSkillsByJob, and setSkillHash does not clear
	 * it.
	 */
	public List jobSkillLoaded = new ArrayList();
	public SparseArray buffHashMap = new SparseArray();
	public SparseArray itemFormulaArray = new SparseArray();
	/**
	 * Replaced only by initDungeonData, which swaps in a freshly read array.
	 */
	public SparseArray dungeonArray = new SparseArray();
	public at shop;
	public int shopID;
	/**
	 * 获取技能
	 * @param skillID
	 * @param skillLevel
	 * @return
	 */
	@Override
	public Skill getSkill(int skillID, byte skillLevel) 
	{
		// Levels of 0 and below are treated as level 1, so getSkill(5, 0) and getSkill(5, 1) share
		// one cache key.
		if (skillLevel <= 0)
			skillLevel = 1; //如果是0,自动修复为1
		int key = Skill.getKey(skillID, skillLevel);
		Skill skill = (Skill) skillHashmap.get(key);
		if (skill == null) {
			// A database miss is not cached, because saveSkill ignores null. The call returns
			// null, and the next call with the same key asks the database again.
			skill = DataDBHelper.instance().getSkill(skillID, skillLevel);
			saveSkill (skill);
		}
		return skill;
	}
	

	
	
	/**
	 * 获取技能
	 * @param s
	 * @return
	 */	
	public Skill getSkill(aa s)
	{
		if ( s == null )
			return null;
		// The level is clamped here and again in getSkill(int, byte), and both clamps yield the
		// same key.
		final int skillID = s.a;
		byte skillLevel = s.b;
		if (skillLevel <= 0)
			skillLevel = 1; //fix, auto set skillLevel to 1
		return getSkill(skillID, skillLevel);
	}

	/**
	 * 检测此职业的技能是否已经加载进GameData
	 * @param job
	 * @return
	 */
	public boolean isJobSkillLoaded (byte job) {
		// A linear scan over the boxed job bytes, and each job appears at most once because
		// loadAllSkillsByJob checks this method before adding.
		for ( int i=0; i<jobSkillLoaded.size(); ++i ) {
			Byte b = (Byte) jobSkillLoaded.get(i);
			if ( b.byteValue() == job )
				return true;
		}
		return false;
	}
	
	/**
	 * 从本地数据库加载所有技能
	 */
	public void loadAllSkillFromDB () {
		List skillList = null;
		skillList = DataDBHelper.instance().getAllSkillList();
		if (skillList == null) 
			return ;
		// Null entries are skipped, and a skill whose key is already cached is replaced.
		for ( int i=0; i<skillList.size(); ++i ) {
			Skill skill = (Skill) skillList.get(i);
			if (skill == null)
				continue;
			saveSkill (skill);
		}
	}
	
	/**
	 * 保存技能
	 * @param skill 需要保存的技能
	 */
	public void saveSkill (Skill skill) {
		if (skill == null)
			return ;
		skillHashmap.put(skill.getKey(), skill);
	}
	
	/**
	 * 根据职业获取相关技能
	 * @param job 职业
	 */
	public void loadAllSkillsByJob (byte job) 
	{ 
		if (isJobSkillLoaded(job) == true)
			return ;
		List skillList = null;
		skillList = DataDBHelper.instance().getSkillByJob(job);
		// A null or empty result leaves the job unmarked, so the next call queries the database
		// again.
		if (skillList == null || skillList.size() == 0)
			return ;
		for ( int i=0; i<skillList.size(); ++i ) {
			Skill skill = (Skill) skillList.get(i);
			saveSkill (skill);
		}
		// The job is marked only after all of its skills are stored.
		jobSkillLoaded.add(Byte.valueOf(job));
	}
	
	/**
	 * 获取职业相关技能
	 * @param job 职业
	 * @return List 技能列表
	 */
	public List getAllSkills(byte job) { 
		loadAllSkillsByJob(job);
		
		List skillList = new ArrayList();
		// Filters the whole skill cache, so skills of this job cached earlier by
		// loadAllSkillFromDB or getSkill are returned too. They come in the SparseArray's
		// ascending key order.
		for (int i=0; i<skillHashmap.size(); ++i) { 
			Skill skill = (Skill)skillHashmap.valueAt(i);
			if ( skill == null ) 
				continue;
			if (skill.job == job) 
				skillList.add(skill);
		}
		return skillList;
	}
	
	/**
	 * 获取物品信息
	 * @param itemID
	 * @return
	 */
	@Override
	public Item getItem(int itemID)
	{
		Item item = (Item)itemHashMap.get(itemID);
		if (item == null)
		{
			// An unknown id yields an uncached placeholder named after the id, for example 42
			// gives "item42". This method therefore never returns null, and the database is asked
			// again on the next call.
			item = DataDBHelper.instance().getItem(itemID);
			if (item == null)
			{
				item = new Item(itemID);
				item.name ="item"+itemID;
				return item;
			}
			itemHashMap.put(itemID, item);
		}
		return item;
	}
	
	public PetModel getPetModel(int itemID)
	{
		PetModel model = (PetModel)petModelHashMap.get(itemID);
		if (model == null)
		{
			// Follows the same pattern as getItem: id 7 with no record returns an uncached
			// PetModel named "petModel7".
			model = DataDBHelper.instance().getPetModel(itemID);
			if (model == null)
			{
				model = new PetModel();
				model.id = itemID;
				model.name = "petModel"+itemID;;
				return model;
			}
			petModelHashMap.put(itemID, model);
		}
		return model;
	}
	
	public int getShopID()
	{
		return shopID;
	}
	
	/**
	 * 根据使用场合,获取可用道具
	 * @param type 使用场合
	 */
	public List getUseItem (CGameData$ItemUseType type) {
		// Returns null when there is no player. Otherwise it returns a possibly empty list of the
		// bag's al entries, not Item records.
		CPlayer player = World.instance().myPlayer;
		
		if (player == null) {
			return null;
		}
		c bag = player.getBag();
		
		List list = new ArrayList();
		// Scans slot indexes from 30 up to and including bag.a; when bag.a is below 30 the loop
		// body never runs.
		for (short i=30; i<=bag.a; ++i) {
			al item = bag.a(i);
			if (item == null)
				continue;
			Item ite = getItem (item.a);
			if(ite == null)
				continue;
			
			// The battle, world and three pet types each filter by an Item check.
			// ITEM_USE_FOR_IMPROVE, ITEM_USE_FOR_GEM and ITEM_TYPE_GEM accept every non-null slot.
			if(type == CGameData$ItemUseType.ITEM_USE_FOR_BATTLE && ite.isBattleUsable()) {
				list.add(item);
			} else if (type == CGameData$ItemUseType.ITEM_USE_FOR_WORLD && ite.isWorldUsable()) {
				list.add(item);
			} else if (type == CGameData$ItemUseType.ITEM_USE_FOR_PET_LEARN_SKILL) {
				if (ite.isPower(210)) {
					list.add(item);
				}
			} else if (type == CGameData$ItemUseType.ITEM_USE_FOR_PET_UPGRADE) {
				if (ite.isPetFruitItem()) {
					list.add(item);
				}
			} else if (type == CGameData$ItemUseType.ITEM_USE_FOR_PET_WIPEOUT_TIREDNESS) {
				if (ite.isPetTirednessItem()) {
					list.add(item);
				}
			} else if (type == CGameData$ItemUseType.ITEM_USE_FOR_IMPROVE) {
				list.add(item);
			} else if (type == CGameData$ItemUseType.ITEM_USE_FOR_GEM){
				list.add(item);
			} else if(type == CGameData$ItemUseType.ITEM_TYPE_GEM){ 
				//宝石
				list.add(item);
			}
		}
		return list;
	}
	
	/**
	 * 获取WorldBuff信息
	 * @param worldBuffID
	 * @return
	 */
	public WorldBuff getWorldBuff(int worldBuffID)
	{
		WorldBuff worldBuff = (WorldBuff)buffHashMap.get(worldBuffID);
		if (worldBuff == null)
		{
			// Unlike getItem, a missing buff is neither cached nor replaced by a placeholder, so
			// the caller gets null.
			worldBuff = DataDBHelper.instance().getWorldBuff(worldBuffID);
			if (worldBuff != null)
				buffHashMap.put(worldBuffID, worldBuff);
		}
		return worldBuff;
	}
	
	/**
	 * 根据itemFormulaId获取合成配方
	 * @param itemFormulaId
	 * @return
	 */
	public ItemFormula getItemFormula (int itemFormulaId) {
		ItemFormula formula = (ItemFormula) itemFormulaArray.get(itemFormulaId);
		if (formula == null) {
			// A missing formula returns null and is looked up again on the next call.
			formula = DataDBHelper.instance().getItemFormula(itemFormulaId);
			if (formula == null)
				return null;
			itemFormulaArray.put(itemFormulaId, formula);
		}
		return formula;
	}

	/**
	 * 获取副本详情
	 * @param dungeonID
	 * @return
	 */
	public Dungeon getDungeon(int dungeonID)
	{
		return (Dungeon) dungeonArray.get(dungeonID);
	}
	
	public void initDungeonData()
	{
		// Levels are read before dungeons. If either read is null or empty, the method logs
		// through o.b() and returns, and the previous dungeonArray is kept.
		List dlevelData = DataDBHelper.instance().readDungeonLevel();
		if(dlevelData ==null || dlevelData.size() ==0)
		{
			o.b();
			return;
		}
		SparseArray dData = DataDBHelper.instance().readDungeonList();
		if(dData == null || dData.size() ==0)
		{
			o.b();
			return;
		}
		for(int i=0;i<dlevelData.size();i++)
		{
			DungeonLevel dLevel = (DungeonLevel) dlevelData.get(i);
			if(dLevel == null)
			{
				continue;
			}
			String log = "dLevel="+dLevel.toString();
			o.a();
			// Each level is attached to the dungeon that matches its dungeonId, and a level whose
			// dungeon is absent is dropped.
			Dungeon d =(Dungeon) dData.get(dLevel.dungeonId);
			if(d!= null)
			{
				d.add(dLevel);
			}
				
		}
		// The new array replaces the old one only after every level has been attached.
		dungeonArray = dData;
		for(int i=0;i<dungeonArray.size();i++)
		{
			String log = "dungeon"+i+":"+((Dungeon)dungeonArray.valueAt(i)).toString();
			o.a();
		}
	}
	
	/**
	 * Returns null for every shopID; the shopID parameter is not read.
	 */
	@Override
	public at getItemShop(int shopID) {
		return null;
	}
	
	@Override
	public ae getMountModel(int skinID) {
		return null;
	}

	
	public void addItem(Item  item)
	{
		if(item != null)
		{
			itemHashMap.put(item.getKey(), item);
		}
		
	}
	public void loadData()
	{
		// Each read* method catches its own exception and prints the stack trace, so a failure
		// there does not stop the later steps. initDungeonData has no such try block.
		readNPC();
		readMission();
		readMonster();
		initDungeonData();
		readMapArea();
		// The text that t.d returns for GAME_CFG_FILE is handed straight to GameCfg.init.
		String data  = t.d(GAME_CFG_FILE);
		GameCfg.init(data);
	}
	public void loadDataFromDB () {
		loadAllSkillFromDB();
	}
	
	public void readNPC()
	{
		try
		{	
			String nFile = "map/event/npc.dat";
			g.a(nFile);
			String iFile = "map/event/icon.dat";
			f.a(iFile);		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void readMapArea()
	{
		try
		{
			String fileName = "map/event/mapArea.dat";
			b.a(fileName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	public void readMonster() 
	{
		try
		{
			String mFile = "map/event/monster.dat";
			a.a.h.b.b.a(mFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}	
		
	public void readMission()
	{
		try
		{
			String mFile = "map/event/mission.dat";
			a.a.g.b.c.a(mFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setItemFormula(List list)
	{
		// Entries are added or overwritten by formula.id, and existing entries are kept, unlike
		// setItemHash and setSkillHash, which clear first.
		for(int i=0;i<list.size();i++)
		{
			ItemFormula formula = (ItemFormula) list.get(i);
			itemFormulaArray.put(formula.id, formula);
		}
	}
	
	public void setItemHash(List list)
	{
		// A null list leaves the cache untouched. Any non-null list, even an empty one, clears the
		// cache first, so after an empty list every item comes from the database again.
		if(list != null)
		{
			itemHashMap.clear();
		}else{
			return;
		}
		for(int i=0;i<list.size();i++)
		{
			Item item = (Item) list.get(i);
			if(item !=null )
			{
				addItem(item);
			}
		}
	}
	
	public void setSkillHash(List list)
	{
		// Follows the same rule as setItemHash, keyed by skill.getKey(). jobSkillLoaded is kept,
		// so loadAllSkillsByJob will not refill jobs that were marked before the clear.
		if(list != null)
		{
			skillHashmap.clear();
		}else{
			return;
		}
		for(int i=0;i<list.size();i++)
		{
			Skill skill = (Skill) list.get(i);
			if(skill != null)
			{
				skillHashmap.put(skill.getKey(), skill);
			}
		}
	}

}
