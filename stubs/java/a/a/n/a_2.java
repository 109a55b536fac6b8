/* Plain stand-in for the game engine: the data database (SQLite) the client's data sheets are read into. */
package a.a.n;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class a_2 {

	private static a_2 instance;

	private SQLiteDatabase db;

	public static a_2 a() {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** Opens (or makes) the database file at this path (a relative path lies under the resource folder). */
	public void a(String name) {
		a(name, false);
	}

	/** Opens (or makes) the database file; inApp puts it in the application's database folder instead of the resource folder. */
	public void a(String name, boolean inApp) {
		File file = new File(name);
		if (!file.isAbsolute()) {
			file = inApp ? a.a.d.d.i_2.getDatabasePath(name) : new File(a.a.o.f.b, name);
		}
		if (db != null && db.isOpen() && db.getPath().equals(file.getPath())) {
			return;
		}
		if (db != null) {
			db.close();
		}
		file.getParentFile().mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	/** Runs one statement. */
	public void b(String sql) {
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Runs a query; null when it fails. */
	public Cursor a(String sql, String[] params) {
		try {
			return db.rawQuery(sql, params);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Runs the statements with their values in one transaction; false when one fails. */
	public boolean a(String[] sqls, Object[][] params) {
		db.beginTransaction();
		try {
			for (int i = 0; i < sqls.length; i++) {
				db.execSQL(sqls[i], params[i]);
			}
			db.setTransactionSuccessful();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
	}
}
