/*
 * Rebuilds database tables from four table data files, but only when a file's MD5 differs from a
 * snapshot taken earlier. doGetMD5 must run before the files are replaced so that it records the
 * baseline. doUpdate then opens data.db and checks item, skill, world buff and item formula in
 * that order, dropping each changed table and asking DataDBHelper to refill it. A missing file
 * yields a null MD5 and counts as unchanged, while a null snapshot makes any readable file count
 * as changed.
 */
package com.garladex.resUpdate;

import a.a.n.DbManager;
import a.a.o.FileUtil;
import a.a.o.Log;

import com.garladex.sqlData.DataDBHelper;

import empire.c.Md5Util;

import java.io.File;

public class DBUpdateHelper {
	
	public static final String DB_FILE = "data.db";

	/**
	 * Baseline hashes are null until doGetMD5 runs and are never refreshed after a rebuild, so a
	 * second doUpdate without a new doGetMD5 rebuilds the changed tables again.
	 */
	private static String itemMD5 = null;
	private static String skillMD5 = null;
	private static String bufferMD5 = null;
	private static String formulaMD5 = null;
	
	public static boolean checkBufferDataUpdate(){
		boolean isUpdated = false;
		File bufferBFile = new File(FileUtil.basePath, "table/world_buff.dat");
		String newMD5 = Md5Util.md5(bufferBFile);
		String logMsg = "checkBufferDataUpdate, newMD5="+newMD5;
		Log.debug();
		// Example: a snapshot of "A" and a new hash of "B" gives true, while a new hash equal to
		// the snapshot, or a null new hash, gives false.
		if(newMD5 != null && !newMD5.equals(bufferMD5)){
			Log.debug();
			isUpdated = true;
		}
		return isUpdated;
	}
	
	public static boolean checkItemDataUpdate(){
		boolean isUpdated = false;
		File itemBFile = new File(FileUtil.basePath, "table/item.dat");
		String newMD5 = Md5Util.md5(itemBFile);
		String logMsg = "checkItemDataUpdate, newMD5="+newMD5;
		Log.debug();
		if(newMD5 != null && !newMD5.equals(itemMD5)){
			Log.debug();
			isUpdated = true;
		}
		return isUpdated;
	}
	
	public static boolean checkItemFormulaUpdate(){
		boolean isUpdated = false;
		File itemFormulaFile = new File(FileUtil.basePath, "table/item_formula.dat");
		String newMD5 = Md5Util.md5(itemFormulaFile);
		String logMsg = "checkItemFormulaUpdate, newMD5="+newMD5;
		Log.debug();
		if(newMD5 != null && !newMD5.equals(formulaMD5)){
			Log.debug();
			isUpdated = true;
		}
		return isUpdated;
	}

	public static boolean checkSkillDataUpdate(){
		boolean isUpdated = false;
		File skillDatFile = new File(FileUtil.basePath, "table/skill.dat");
		String newMD5 = Md5Util.md5(skillDatFile);
		String logMsg = "checkSkillDataUpdate, newMD5="+newMD5;
		Log.debug();
		if(newMD5 != null && !newMD5.equals(skillMD5)){
			Log.debug();
			isUpdated = true;
		}
		return isUpdated;
	}
	
	public static void deleteBufferDataFile(){
		// Removes only the file; the stored MD5 for it is left unchanged.
		FileUtil.deleteFile("table/world_buff.dat");
	}
	
	public static void deleteItemDataFile(){
		FileUtil.deleteFile("table/item.dat");
	}

	public static void deleteItemFormulaFile(){
		FileUtil.deleteFile("table/item_formula.dat");
	}

	public static void deleteSkillDataFile(){
		FileUtil.deleteFile("table/skill.dat");
	}
	
	public static void doGetMD5(){
		// Each hash is read from FileUtil.basePath plus the same relative path the check methods
		// use.
		itemMD5 = Md5Util.md5(new File(FileUtil.basePath, "table/item.dat"));
		String itemLog = "-- item md5:"+itemMD5;
		Log.debug();
		
		skillMD5 = Md5Util.md5(new File(FileUtil.basePath, "table/skill.dat"));
		String skillLog = "-- skill md5:"+skillMD5;
		Log.debug();
		
		bufferMD5 = Md5Util.md5(new File(FileUtil.basePath, "table/world_buff.dat"));
		String bufferLog = "-- buffer md5:"+bufferMD5;
		Log.debug();
		
		formulaMD5 = Md5Util.md5(new File(FileUtil.basePath, "table/item_formula.dat"));
		String formulaLog = "-- formula md5:"+formulaMD5;
		Log.debug();
	}
	
	public static void doUpdate(){
		// The database is opened before any table is dropped or refilled.
		DbManager.instance().open(DB_FILE);
		doUpdateItemData();
		doUpdateSkillData();
		doUpdateWorldBufferData();
		doUpdateItemFormulaData();
	}
	
	public static void doUpdateItemData(){
		if(checkItemDataUpdate()){
			// The table is dropped before refilling; a failed refill is only logged, and the
			// remaining tables are still processed.
			DataDBHelper.instance().dropTable("tbl_item");
			boolean isUpdateSuccess = DataDBHelper.instance().updateItemData();
			if(!isUpdateSuccess){
				Log.error();
			}
		}
	}
	
	public static void doUpdateSkillData(){
		if(checkSkillDataUpdate()){
			DataDBHelper.instance().dropTable("tbl_skill");
			boolean isUpdateSuccess = DataDBHelper.instance().updateSkillData();
			if(!isUpdateSuccess){
				Log.error();
			}
		}
	}
	
	public static void doUpdateItemFormulaData(){
		DataDBHelper instance = DataDBHelper.instance();
		if(checkItemFormulaUpdate()){
			DataDBHelper.instance().dropTable("tbl_item_formula");
			boolean isUpdateSuccess = instance.updateItemFormulaData();
			if(!isUpdateSuccess){
				Log.error();
			}
		}
	}
	
	public static void doUpdateWorldBufferData(){
		DataDBHelper instance = DataDBHelper.instance();
		if(checkBufferDataUpdate()){
			DataDBHelper.instance().dropTable("tbl_world_buff");
			boolean isUpdateSuccess = instance.updateBufferData();
			if(!isUpdateSuccess){
				Log.error();
			}
		}
	}
}
