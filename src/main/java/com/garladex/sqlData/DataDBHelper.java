/*
 * Loads game data sheets from .dat files under the table directory into database tables, then
 * reads rows back as Item, Skill, WorldBuff, ItemFormula, Dungeon, DungeonLevel and PetModel
 * objects. updateAllData drives the load. For each sheet, getDataSheetList turns a path into a
 * list through t.e and b.a, createTable builds a CREATE TABLE statement from the column array that
 * b.a returns, and insertData runs one replace statement per row. Queries go through a_2.a(), and
 * each returned Cursor's column names and string values are passed to b.a with a target class. A
 * table must be loaded before its getters can return rows.
 */
package com.garladex.sqlData;

import a.a.n.a_2;
import a.a.o.o;
import a.a.o.t;

import android.database.Cursor;
import android.util.SparseArray;

import empire.b.b;
import empire.b.d;
import empire.common.data.Dungeon;
import empire.common.data.DungeonLevel;
import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.PetModel;
import empire.common.data.Skill;
import empire.common.data.WorldBuff;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库的操作
 */
public class DataDBHelper {
	// 更新的文件
	public static final String DB_FILE_FOR_UPDATE = "table.db";
	
	// 更新的文件到读取文件.db
	public static final String DB_FILE_FOR_READ = "table_read.db";
	
	// 新手 更新的文件到读取文件.db
	public static final String DB_FILE_FOR_NEWBIE_READ = "table_new_read.db";
	
	/**
	 * Every .dat path below is relative and starts with this prefix, e.g. "table/item.dat".
	 */
	public static final String FILE_NAME_DIR = "table";
	
	//item
	public static final String FILE_NAME_ITEM = FILE_NAME_DIR + "/item.dat";
	public static final String TABLE_NAME_ITEM = "tbl_item";
	public static final String SQL_SELECT_ITEM = "select * from " + TABLE_NAME_ITEM + " where id=?";
	
	//skill;
	public static final String FILE_NAME_SKILL = FILE_NAME_DIR + "/skill.dat";
	public static final String TABLE_NAME_SKILL = "tbl_skill";
	/**
	 * id
	 * level
	 */
	public static final String SQL_SELECT_SKILL = "select * from " + TABLE_NAME_SKILL + " where id=? and level=?";
	
	/**
	 * Matches one job and keeps only ids below 10000, with the id compared as an integer through
	 * the CAST.
	 */
	public static final String SQL_SELECT_SKILL_BY_JOB = "select * from " + TABLE_NAME_SKILL + " WHERE job=? AND CAST(id AS INTEGER) < 10000";
	
	//world_buffer;
	public static final String FILE_NAME_BUFFER= FILE_NAME_DIR + "/world_buff.dat";
	public static final String TABLE_NAME_BUFFER = "tbl_world_buff";
	public static final String SQL_SELECT_BUFFER = "select * from " + TABLE_NAME_BUFFER + " where id=?";
	public static final String SQL_SELECT_WORLD_BUFF = "select * from " + TABLE_NAME_BUFFER;
	
	//formular;
	public static final String FILE_NAME_FORMULA= FILE_NAME_DIR + "/item_formula.dat";
	public static final String TABLE_NAME_FORMULA = "tbl_item_formula";
	//id unique
	public static final String SQL_SELECT_FORMULA = "select * from " + TABLE_NAME_FORMULA + " where id=?";

    //dungeon
    public static final String TABLE_NAME_DUNGEON = "tbl_dungeon";
	public static final String SQL_SELECT_DUNGEON = "select * from " + TABLE_NAME_DUNGEON+" where id=?";

    public static final String TABLE_NAME_DUNGEON_LEVEL = "tbl_dungeon_level";
	/**
	 * Both placeholders match the composite key dungeonId,level that updateAllData gives this
	 * table, so at most one row matches.
	 */
	public static final String SQL_SELECT_DUNGEON_LEVEL = "select * from " + TABLE_NAME_DUNGEON_LEVEL+" where dungeonId=? and level=?";

    public static final String TABLE_NAME_PET_MODEL = "tbl_pet_model";
    public static final String SQL_SELECT_PET_MODEL = "select * from " + TABLE_NAME_PET_MODEL+" where id=?";
	
	/**
	 * Created lazily by instance() and never reset; the constructor is private, so this is the
	 * only way to obtain a helper.
	 */
	private static DataDBHelper instance;
	
	private DataDBHelper(){
		
	}
	
	public static DataDBHelper instance(){
		if(instance == null){
			instance = new DataDBHelper();
		}
		return instance;
	}
	
	/**
	 * 读取数据到内存
	 * @param path
	 * @return
	 */
	public List getDataSheetList(String path){
		// Stays null when t.e returns no stream or b.a throws IOException; every update path
		// treats a null list as a failed load.
		List dataList = null;
		DataInputStream is =  t.e(path);
		if(is != null){
			try {
				dataList = b.a(is);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dataList;
	}
	
	/**
	 * 根据内存数据库创表
	 * @param dataList
	 * @param prikey
	 * @param tableName
	 * @return
	 */
	private boolean createTable(List dataList, String prikey, String tableName){
		return createTable(dataList, prikey, tableName, false);
	}

	private boolean createTable(List dataList, String prikey, String tableName, boolean hasDrop){
		if(dataList == null){
			return false;
		}
		// The array returned by b.a is used as the table's column names; null or empty stops table
		// creation.
		String[] cols = b.a(dataList);
		if(cols == null){
			return false;
		}
		String prikeyOne = prikey;
		// With a composite key such as "id,level", only the first name, "id", is declared integer;
		// "level" stays varchar, although the PRIMARY KEY clause still lists both.
		if(prikey.indexOf(",")>=0){
			//是多主键
			prikeyOne = prikey.split(",")[0];
		}
		int length = cols.length;
		if(length <= 0){
			return false;
		}
		StringBuffer sql = new StringBuffer( );
		if(hasDrop){
			sql.append("drop table " + tableName+";");
		}
		// IF NOT EXISTS leaves an existing table and its old columns untouched, so a sheet that
		// gains a column does not change the schema.
		sql.append("CREATE TABLE IF NOT EXISTS "+tableName+"(");
		// Trace for cols {id, level, name} and prikey "id,level": the result is "CREATE TABLE IF
		// NOT EXISTS tbl_skill(id integer ,level varchar ,name varchar , PRIMARY KEY (id,level)
		// )".
		for(int i=0; i<length ; i++){
			if(prikeyOne.equals(cols[i])){
				sql.append(cols[i] + " integer ,");
			}else{
				sql.append(cols[i] + " varchar ,");
			}
		}
		sql.append(" PRIMARY KEY (" + prikey + ")");
		sql.append(" )");
		// True only means the statement was built and passed on; the result of a_2.a().b is not
		// checked.
		a_2.a().b(sql.toString());
		return true;
	}
	
	/**
	 * get insert sql
	 * 
	 * @param cols
	 * @param tableName
	 * @return
	 */
	private String getInsertSqlStr(String[] cols, String tableName) {
		if (cols == null) {
			return null;
		}
		int length = cols.length;
		//insert into table(cols) values (,,)
		StringBuffer sql = new StringBuffer( );
		// Replace means a row whose primary key already exists is overwritten, so the update can
		// run again over a filled table without key conflicts.
		sql.append("replace into ");
		sql.append(tableName);
		sql.append("(");
		// Trace for cols {id, name} and tbl_item: the result is "replace into tbl_item(id,name)
		// values (?,?)", one placeholder per column.
		for(int i=0 ;i<length; i++){
			if(i != (length -1)){
				sql.append(cols[i]+",");	
			}else{
				sql.append(cols[i]+")");
			}
		}
		sql.append(" values (");
		for(int j=0; j<length; j++){
			if(j != (length -1)){
				sql.append("?,");
			}else{
				sql.append("?)");
			}
		}
		return sql.toString();
	}

	/**
	 * 更新所有表
	 */
	public void updateAllData(){
		// Each sheet loads independently and its boolean result is ignored, so one failed sheet
		// does not stop the ones after it.
		updateItemData();
		
		updateSkillData();
		
		updateBufferData();
		
		updateItemFormulaData();
		
		updateData(FILE_NAME_DIR + "/dungeon.dat", "id", TABLE_NAME_DUNGEON);
		updateData(FILE_NAME_DIR + "/dungeon_level.dat", "dungeonId,level", TABLE_NAME_DUNGEON_LEVEL);
		updateData(FILE_NAME_DIR + "/pet_model.dat", "id", TABLE_NAME_PET_MODEL);
	}

	/**
	 * Loads one sheet into its table, as the update*Data methods above do.
	 */
	private boolean updateData(String path, String prikey, String tableName) {
		// A null list makes createTable return false, so nothing is inserted for that sheet.
		List dataList = getDataSheetList(path);
		if(!createTable(dataList, prikey, tableName)){
			return false;
		}
		return insertData(dataList, tableName);
	}

	public boolean updateSkillData() {
		List skillList = getDataSheetList(FILE_NAME_SKILL);
		if(skillList == null){
			return false;
		}
		if(!createSkillTable(skillList)){
			return false;
		}
		return insertData(skillList, TABLE_NAME_SKILL);
	}
	
	public boolean createSkillTable(List skillList){
		return createTable( skillList, "id,level", TABLE_NAME_SKILL);
	}
	
	public Skill getSkill(int skillId, byte level){
		// Both keys are bound as decimal strings, e.g. skillId 101 and level 3 become "101" and
		// "3".
		List skillList = getSkillBySQL(SQL_SELECT_SKILL, new String[]{String.valueOf(skillId), String.valueOf(level)});
		if(skillList == null || skillList.size() == 0){
			return null;
		}
		// Only the first row is used; the composite id,level key allows at most one.
		return (Skill) skillList.get(0);
	}

	public boolean updateItemData() {
		List itemList = getDataSheetList(FILE_NAME_ITEM);
		if(itemList == null){
			return false;
		}
		if(!createItemTable(itemList)){
			return false;
		}
		return insertData(itemList, TABLE_NAME_ITEM);
	}

	public boolean createItemTable(List itemList){
		return createTable( itemList, "id", TABLE_NAME_ITEM);
	}
	
	public boolean updateBufferData() {
		List bufferList = getDataSheetList(FILE_NAME_BUFFER);
		if(bufferList == null){
			return false;
		}
		if(!createBufferTable(bufferList)){
			return false;
		}
		return insertData(bufferList, TABLE_NAME_BUFFER);
	}

	public boolean createBufferTable(List bufferList){
		return createTable( bufferList, "id", TABLE_NAME_BUFFER);
	}

	
	public boolean updateItemFormulaData() {
		List formulaList = getDataSheetList(FILE_NAME_FORMULA);
		if(formulaList == null){
			return false;
		}
		if(!createItemFormulaTable(formulaList)){
			return false;
		}
		return insertData(formulaList, TABLE_NAME_FORMULA);
	}

	public boolean createItemFormulaTable(List formulaList){
		return createTable( formulaList, "id", TABLE_NAME_FORMULA);
	}
	
	/**
	 * 插入数据
	 * @param dataList
	 * @param tableName
	 * @return
	 */
	public boolean insertData(List dataList, String tableName){
		if(dataList == null){
        	// A null list calls o.b() and reports failure without touching the database.
        	o.b();
        	return false;
        }
        boolean result = true;
        List dlist = dataList;
        for(Iterator iter = dlist.iterator();iter.hasNext();){
        	// Each element is a d whose field a holds the column names and whose field b holds the
        	// rows as String[] in that column order.
        	d data = (d) iter.next();
        	List xs = data.b;
            int length = xs.size();
            // Every row reuses the same insert statement, and the two arrays are paired by index
            // when they are passed to a_2.a().a.
            String[] sql = new String[length];
            Object[][] params = new Object[length][];
            String str = getInsertSqlStr(data.a, tableName);
            for(int i=0 ;i < length; i++){
            	String[] vals = (String[]) xs.get(i);
            	int vlength = vals.length;
            	for(int j =0 ;j< vlength; j++){
            		// Trimming writes back into the row arrays held by dataList, so the caller's
            		// data is changed as well as the stored values.
            		vals[j] = vals[j].trim();
            	}
            	sql[i] = str;
            	params[i] = vals;
            }
            // a failed sheet marks the result, the remaining sheets are still inserted
            if(!a_2.a().a(sql, params)){
            	result = false;
            }
        }
        return result;
        
	}
	
	/**
	 * get item from id
	 * @param id
	 * @return
	 */
	public Item getItem(int id){
		// The int id is turned into a string to fill the single placeholder.
		Cursor cursor = a_2.a().a(SQL_SELECT_ITEM, new String[]{""+id});
		String[] cols = null;
		Item rs = null;
		if(cursor == null){
			o.b();
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
				o.b();
			}else{
				int length = cols.length;
				if(length <= 0){
					o.b();
				}else{
					
					String[] values = new String[length];
					boolean hasNext = false;
					// Each row overwrites values, so the last row would win; with id as the
					// primary key there is at most one.
					while (cursor.moveToNext()) {
						for(int i = 0; i < length; i++) {
							values[i] = cursor.getString(i);
						}
						hasNext = true;
					}
					cursor.close();
					// When no row matched, rs stays null.
					if(hasNext){
						rs = (Item) b.a(Item.class, cols, values);
					}
				}
			}
		}
		return rs;
	}
	
	/**
	 * get skill from query
	 * @param sql
	 * @param params
	 * @return
	 */
	public List getSkillBySQL(String sql, String[] params){
		// Gives null when querySQL fails and an empty list when the query matches no rows.
		ResultData data = querySQL(sql, params);
		if(data == null || data.columns == null || data.values == null){
			return null;
		}
		List skillList = null;
		skillList = new ArrayList();
		for(Iterator iter = data.values.iterator(); iter.hasNext();){
			String[] values = (String[]) iter.next();
			Skill skill = (Skill) b.a(Skill.class, data.columns, values);
			skillList.add(skill);
		}
		return skillList;
	}
	
	public List getSkillByJob(byte job){
		return getSkillBySQL(SQL_SELECT_SKILL_BY_JOB, new String[]{String.valueOf(job)});
	}
	
	public List getAllSkillList(){
		// Passes null parameters, since this statement has no placeholders.
		List selectAllList = getSkillBySQL("SELECT * FROM "+TABLE_NAME_SKILL+" WHERE id < 10000", null);
		return selectAllList;
	}
	
	/**
	 * get item formula from id
	 * @param id
	 * @return
	 */
	public ItemFormula getItemFormula(int id){
		// Same steps as getItem, except that the failure cases return null directly instead of
		// calling o.b().
		Cursor cursor = a_2.a().a(SQL_SELECT_FORMULA, new String[]{""+id});
		String[] cols = null;
		ItemFormula rs = null;
		if(cursor == null){
			return null;
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
				return null;
			}else{
				int length = cols.length;
				if(length <= 0){
					return null;
				}else{
					
					String[] values = new String[length];
					boolean hasNext = false;
					while (cursor.moveToNext()) {
						for(int i = 0; i < length; i++) {
							values[i] = cursor.getString(i);
						}
						hasNext = true;
					}
					cursor.close();
					if(hasNext){
						rs = (ItemFormula) b.a(ItemFormula.class, cols, values);
					}
				}
			}
		}
		return rs;
	}

    /**
	 * get dungeon levels from query
	 * @param sql
	 * @param params
	 * @return
	 */
	public List getDungeonLevelBySQL(String sql, String[] params){
		ResultData data = querySQL(sql, params);
		if(data == null || data.columns == null || data.values == null){
			return null;
		}
		List rtnList = null;
		rtnList = new ArrayList();
		for(Iterator iter = data.values.iterator(); iter.hasNext();){
			String[] values = (String[]) iter.next();
			DungeonLevel dl = (DungeonLevel) b.a(DungeonLevel.class, data.columns, values);
			rtnList.add(dl);
		}
		return rtnList;
	}

	/**
	 * get dungeon level from dungeonId,level
	 * @param dungeonId
	 * @param level
	 * @return
	 */
	public DungeonLevel getDungeonLevel(int dungeonId, byte level){
		// The level byte is bound as a decimal string, as in getSkill.
		List dl = getDungeonLevelBySQL(SQL_SELECT_DUNGEON_LEVEL, new String[]{String.valueOf(dungeonId), String.valueOf(level)});
		if(dl == null || dl.size() == 0){
			return null;
		}
		return (DungeonLevel) dl.get(0);
	}

	/**
	 * get worldBuff from id
	 * @param id
	 * @return
	 */
	public WorldBuff getWorldBuff(int id){
		// Each failure case returns null; when no row matches, rs stays null as well.
		Cursor cursor = a_2.a().a(SQL_SELECT_BUFFER, new String[]{""+id});
		String[] cols = null;
		WorldBuff rs = null;
		if(cursor == null){
			return null;
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
				return null;
			}else{
				int length = cols.length;
				if(length <= 0){
					return null;
				}else{
					
					String[] values = new String[length];
					boolean hasNext = false;
					while (cursor.moveToNext()) {
						for(int i = 0; i < length; i++) {
							values[i] = cursor.getString(i);
						}
						hasNext = true;
					}
					cursor.close();
					if(hasNext){
						rs = (WorldBuff) b.a(WorldBuff.class, cols, values);
					}
				}
			}
		}
		return rs;
	}
	/**
	 * get worldBuff all
	 * 
	 * @return
	 */
	public List getWorldBuffList(){
		ResultData data = querySQL(SQL_SELECT_WORLD_BUFF, null);
		if(data == null || data.columns == null || data.values == null){
			// Unlike getSkillBySQL, a failed query gives an empty list here, so callers never get
			// null.
			return new ArrayList();
		}
		List worldBuffList = new ArrayList();
		for(Iterator iter = data.values.iterator(); iter.hasNext();){
			String[] values = (String[]) iter.next();
			WorldBuff wb = (WorldBuff) b.a(WorldBuff.class, data.columns, values);
			worldBuffList.add(wb);
		}
		return worldBuffList;
	}

    /**
	 * get dungeon from id
	 * @param id
	 * @return
	 */
	public Dungeon getDungeon(int id){
		Cursor cursor = a_2.a().a(SQL_SELECT_DUNGEON, new String[]{""+id});
		String[] cols = null;
		Dungeon rs = null;
		if(cursor == null){
			o.b();
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
				o.b();
			}else{
				int length = cols.length;
				if(length <= 0){
					o.b();
				}else{
					
					String[] values = new String[length];
					boolean hasNext = false;
					while (cursor.moveToNext()) {
						for(int i = 0; i < length; i++) {
							values[i] = cursor.getString(i);
						}
						hasNext = true;
					}
					cursor.close();
					if(hasNext){
						rs = (Dungeon) b.a(Dungeon.class, cols, values);
					}
				}
			}
		}
		return rs;
	}
	
	
	
	/**
	 * db query
	 * 
	 * @param sql
	 * @param params
	 * @return
	 */
	public ResultData querySQL(String sql, String[] params){
		// params may be null for statements without placeholders, as getAllSkillList and
		// getWorldBuffList use.
		Cursor cursor = a_2.a().a(sql, params);
		String[] cols = null;
		List vlist = null;
		ResultData result = null;
		if(cursor == null){
			return result;
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
				return result;
			}else{
				int length = cols.length;
				if(length <= 0){
					return result;
				}else{
					vlist = new ArrayList();
					while (cursor.moveToNext()) {
						// A new array is made for each row, because every row is kept in vlist;
						// reusing one array would make every entry hold the last row's values.
						String[] values = new String[length];
						for(int i = 0; i < length; i++) {
							values[i] = cursor.getString(i);
						}
						vlist.add(values);
					}
					cursor.close();
					// With no matching rows the result still has columns and an empty list, so
					// callers can tell an empty result apart from a failed query.
					result = new ResultData(cols, vlist);
				}
			}
		}
		return result;
	}
	
	/**
	 * drop table
	 * @param tableName
	 * @return
	 */
	public boolean dropTable(String tableName){
		// The statement has no IF EXISTS, and true is returned whatever a_2.a().b does.
		String sql = "drop table " + tableName;
		a_2.a().b(sql);
		return true;
	}

     /**
      * Builds a map from dungeon id to Dungeon; rows for which b.a returns null are skipped, and a
      * repeated id keeps the later row. Returns null if the cursor or its columns are missing.
      */
     public SparseArray readDungeonList(){
		Cursor cursor = a_2.a().a("select * from tbl_dungeon", null);
		String[] cols = null;
        SparseArray rs = null;
		if(cursor == null){
			System.out.println(" cursor is null");
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
                System.out.println(" cols is null");
			}else{
				int length = cols.length;
				if(length <= 0){
                    System.out.println(" length =" + length);
				}else {
                    rs = new SparseArray();
                    String[] values = new String[length];
                    Dungeon dungeon = null;
                    while (cursor.moveToNext()) {
                        for(int i = 0; i < length; i++) {
                            values[i] = cursor.getString(i);
                        }
                        dungeon = (Dungeon) b.a(Dungeon.class, cols,values);
                        if(dungeon != null){
                            System.out.println("dungeon=" + dungeon.toString());
                            rs.put(dungeon.id, dungeon);
                        }
                    }
                    cursor.close();
                }
			}
		}
		return rs;
	}

    /**
     * Unlike readDungeonList, a null result from b.a is still added, so the list may contain null
     * entries; it is null when the cursor or its columns are missing.
     */
    public List readDungeonLevel(){
		Cursor cursor = a_2.a().a("select * from tbl_dungeon_level", null);
		String[] cols = null;
        List rs = null;
		if(cursor == null){
			System.out.println(" cursor is null");
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
                System.out.println(" cols is null");
			}else{
				int length = cols.length;
				if(length <= 0){
                    System.out.println(" length =" + length);
				}else {
                    rs = new ArrayList();
                    String[] values = new String[length];
                    DungeonLevel dungeonLevel = null;
                    while (cursor.moveToNext()) {
                        for(int i = 0; i < length; i++) {
                            values[i] = cursor.getString(i);
                        }
                        dungeonLevel = (DungeonLevel) b.a(DungeonLevel.class, cols,values);
                        if(dungeonLevel != null){
                            System.out.println("dungeonLevel=" + dungeonLevel.toString());
                        }
                        rs.add(dungeonLevel);
                    }
                    cursor.close();
                }
			}
		}
		return rs;
	}

    /**
	 * get pet model from id
	 * @param id
	 * @return
	 */
	public PetModel getPetModel(int id){
		// Same single-row lookup as getItem and getDungeon, using the pet model table's id key.
		Cursor cursor = a_2.a().a(SQL_SELECT_PET_MODEL, new String[]{""+id});
		String[] cols = null;
		PetModel rs = null;
		if(cursor == null){
			o.b();
		}else{
			cols = cursor.getColumnNames();
			if(cols == null){
				o.b();
			}else{
				int length = cols.length;
				if(length <= 0){
					o.b();
				}else{

					String[] values = new String[length];
					boolean hasNext = false;
					while (cursor.moveToNext()) {
						for(int i = 0; i < length; i++) {
							values[i] = cursor.getString(i);
						}
						hasNext = true;
					}
					cursor.close();
					if(hasNext){
						rs = (PetModel) b.a(PetModel.class, cols, values);
					}
				}
			}
		}
		return rs;
	}

	/**
	 * 数据查询结果
	 */
	class ResultData {
		public String[] columns = null;
		public List values = null;
		
		public ResultData(String[] columns, List values) {
			this.columns = columns;
			this.values = values;
		}
		
	}

}
