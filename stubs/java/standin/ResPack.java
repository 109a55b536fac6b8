/* Plain stand-in for the game's servers: the resource package the resource check offers, made at start from the project's data sheets and the Stone Town map, laid out as the client's res folder (res.ver, table.db, table/, map/). */
package standin;

import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import empire.b.d;

public class ResPack {
	/** The stand-in's resource version; the client ships with none (0). */
	public static final int VERSION = 2;
	public static final String FILE = "res_c_" + VERSION + ".zip";

	/** The sheets of the client's table database: sheet, primary key, table (as DataDBHelper.updateAllData). */
	private static final String[][] TABLES = { { "item", "id", "tbl_item" }, { "skill", "id,level", "tbl_skill" },
			{ "world_buff", "id", "tbl_world_buff" }, { "item_formula", "id", "tbl_item_formula" },
			{ "dungeon", "id", "tbl_dungeon" }, { "dungeon_level", "dungeonId,level", "tbl_dungeon_level" },
			{ "pet_model", "id", "tbl_pet_model" } };

	/** The zip file of the package, from the assets folder. */
	static byte[] make(File assets) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		put(zip, "res.ver", String.valueOf(VERSION).getBytes("UTF-8"));
		put(zip, "table.db", database(assets));
		for (String[] t : TABLES)
			put(zip, "table/" + t[0] + ".dat", Files.readAllBytes(new File(assets, "table/" + t[0] + ".dat").toPath()));
		put(zip, "map/7000.map", Files.readAllBytes(new File(assets, "map/7000.map").toPath()));
		zip.close();
		return bytes.toByteArray();
	}

	private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(data);
		zip.closeEntry();
	}

	/** The SQLite file the client reads its tables from, with the tables its DataDBHelper makes from the sheets. */
	private static byte[] database(File assets) throws IOException {
		File file = File.createTempFile("standin-table", ".db");
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			for (String[] t : TABLES) {
				DataInputStream in = new DataInputStream(new FileInputStream(new File(assets, "table/" + t[0] + ".dat")));
				List<?> sheets = empire.b.b.a(in);
				in.close();
				String key = t[1].split(",")[0];
				StringBuilder create = new StringBuilder("CREATE TABLE " + t[2] + "(");
				for (String col : empire.b.b.a(sheets))
					create.append(col).append(col.equals(key) ? " integer ," : " varchar ,");
				db.execSQL(create.append(" PRIMARY KEY (").append(t[1]).append(") )").toString());
				for (Object o : sheets) {
					d sheet = (d) o;
					String marks = "?";
					for (int i = 1; i < sheet.a.length; i++)
						marks += ",?";
					String sql = "replace into " + t[2] + "(" + String.join(",", sheet.a) + ") values (" + marks + ")";
					for (String[] row : sheet.b) {
						Object[] values = new Object[row.length];
						for (int i = 0; i < row.length; i++)
							values[i] = row[i].trim();
						db.execSQL(sql, values);
					}
				}
			}
		} finally {
			db.close();
		}
		byte[] data = Files.readAllBytes(file.toPath());
		for (File f : file.getParentFile().listFiles((dir, name) -> name.startsWith(file.getName())))
			f.delete();
		return data;
	}
}
