/*
 * Keeps a table, tbl_file, in data.db that maps each file name to a long fileTime, built on
 * Android's SQLiteOpenHelper. onCreate makes the table the first time the database is created, and
 * createTable can also be called directly. insert and transcation write with replace, so a
 * repeated fileName overwrites its time. queryData, queryAllData and infoAll read the times back
 * by name, as a map, or as text. Query and write methods catch exceptions, call o.a or o.b, and
 * return null or false.
 */
package com.garladex.sqlData;

import a.a.o.f;
import a.a.o.o;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class FileInfoDBHelper extends SQLiteOpenHelper {
    /**
     * Joins f.b's path with "/data.db"; the path is fixed once, when the class loads.
     */
    private static final String DATA_PATH = f.b.getPath() + "/data.db";
    public FileInfoDBHelper(Context context) {
        // Version 1 with an empty onUpgrade, so no schema change is applied when the database is
        // reopened.
        super(context, DATA_PATH, null, 1);
    }

    /**
     * True only when the table exists and has no rows; if rows exist, or the query throws (for
     * example when the table is missing), the result is false.
     */
    public boolean hasCursor() {
        boolean rs = false;
        SQLiteDatabase database = getReadableDatabase();
        if(database == null){
        	return false;
        }
        try {
			Cursor cursor = database.rawQuery("select count(*)  from tbl_file", null);
			if(cursor != null){
				cursor.moveToFirst();
				int count = cursor.getInt(0);
				cursor.close();
				if(count == 0){
					rs = true;
				}
			}
		} catch (Exception e) {
			String info = e.getMessage();
			o.a();
		}
        return rs;
    }
    public boolean deleteTable() {
        SQLiteDatabase database = getReadableDatabase();
        if(database == null){
        	return false;
        }
        // Removes every row but keeps the table, unlike dropTable, after which createTable must
        // run before any write.
        database.execSQL("delete from tbl_file");
        return true;
    }
    public boolean dropTable() {
        SQLiteDatabase database = getReadableDatabase();
        if(database == null){
        	return false;
        }
        database.execSQL("drop table tbl_file");
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
	 * 循环查询 获取每个文件更新时间
	 * 
	 * @return
	 */
	public long[] queryData(String[] names){
		long[] result = null;
		SQLiteDatabase database = getReadableDatabase();
		if(database == null || names == null){
			return result;
		}
		result = new long[names.length];
		try {
            for (int i=0; i<names.length; i++) {
                // Column 1 is fileTime, because the table is created with fileName first and
                // fileTime second.
                Cursor cursor = database.rawQuery("select * from tbl_file where fileName=?", new String[]{names[i]});
                if(cursor == null ){
                    result[i] = 0;
                }else{
                    // A name with no row yields 0; since fileName is the primary key, at most one
                    // row can match.
                    result[i] = 0;
                    while (cursor.moveToNext()) {
                        result[i] = cursor.getLong(1);
                    }
                    cursor.close();
                }
            }
		} catch (Exception e) {
			String info = e.getMessage();
			o.a();
			// Any exception discards all the times gathered so far and returns null.
			return null;
		}
		return result;
	}
	
	/**
     * 获取所有文件更新时间
     * 
     * @return
     */
    public Map queryAllData(){
        Map result = null;
        SQLiteDatabase database = getReadableDatabase();
        if(database == null){
            return result;
        }
        try {
            Cursor cursor = database.rawQuery("select * from tbl_file", null);
            if(cursor == null ){
                o.b();
            }else{
                result = new HashMap();
                while (cursor.moveToNext()) {
                    // Maps each fileName to its fileTime, boxed as a Long.
                    result.put(cursor.getString(0), cursor.getLong(1));
                }
                cursor.close();
            }
        } catch (Exception e) {
            String info = e.getMessage();
            result = null;
            o.a();
        }
        return result;
    }
	
    /**
     * 在同一个事务里执行 记录每个文件更新时间
     * 
     * @param fileNames String[]
     * @param fileTimes long[]
     * @return boolean
     */
    public boolean transcation(String[] fileNames, long[] fileTimes) {
        if (fileNames == null || fileTimes == null) {
            return false;
        }
        // The arrays are paired by index, so their lengths must be equal.
        if (fileNames.length != fileTimes.length) {
            return false;
        }
        Object[][] params = new Object[fileNames.length][2];
        SQLiteDatabase database = getReadableDatabase();
        if (database == null) {
            return false;
        }
        String[] sqls = new String[fileNames.length];
        // All the replacements commit together; if one throws, setTransactionSuccessful is
        // skipped, so endTransaction rolls back every write and false is returned.
        database.beginTransaction();
        try {
            for (int i=0; i<sqls.length; i++) {
                sqls[i] = "replace into tbl_file(fileName,fileTime) values (?,?)";
                params[i][0] = fileNames[i];
                params[i][1] = fileTimes[i];
                database.execSQL(sqls[i], params[i]);
            }
            database.setTransactionSuccessful();
        } catch (Exception error) {
            String info = "execTranscation error:" + error.getMessage();
            o.b();
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    public boolean createTable(){
        SQLiteDatabase database = getReadableDatabase();
        return createTable(database);
    }

    public boolean createTable(SQLiteDatabase database){
        if(database == null){
            return false;
        }
        // fileName is the primary key, which is what lets replace into overwrite a file's earlier
        // time.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_file(fileName varchar PRIMARY KEY, fileTime bigint  )");
        return true;
    }

    public String infoAll(){
        String info = null;
        SQLiteDatabase database = getReadableDatabase();
        if(database == null){
            info = "database is null";
        }else{
            StringBuffer sbuffer = new StringBuffer();
            try {
                Cursor cursor = database.rawQuery("select * from tbl_file", null);
                if(cursor == null ){
                    info = "cursor is null";
                }else{
                    while (cursor.moveToNext()) {
                        sbuffer.append("fileName = " + cursor.getString(0));
                        sbuffer.append("fileTime = " + cursor.getLong(1));
                        sbuffer.append("\n");
                    }
                    cursor.close();
                    info = sbuffer.toString();
                }
            } catch (Exception e) {
                o.a();
            }
        }
        return info;
    }

    /**
     * A null name is rejected; an existing row with the same name gets the new time.
     */
    public boolean insert(String fileName, long fileTime){
        boolean b = true;
        if(fileName == null){
            return false;
        }
        Object obj[] = {fileName, fileTime};
        SQLiteDatabase database = getReadableDatabase();
        if(database == null){
            return false;
        }
        try {
            database.execSQL("replace into tbl_file(fileName,fileTime) values (?,?)", obj);
        } catch (Exception error) {
            String info = "insert error:" + error.getMessage();
            b = false;
            o.b();
        }
        return b;
    }
}
