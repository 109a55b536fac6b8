/* Plain stand-in for the game engine: the monster records, read from monster.dat. */
package a.a.h.b;

import a.a.c.b.Sheet;
import a.a.h.a.a_2;

import android.util.SparseArray;

import java.io.IOException;

public class b {

	private static final SparseArray<a_2> monsters = new SparseArray<a_2>();

	/**
	 * Reads monster.dat. "M" lines: monster id, name, sprite id, level. "G" lines (monster groups:
	 * group id, monster ids) are for the server and not kept here.
	 */
	public static void a(String path) throws IOException {
		for (String[] v : Sheet.read(path)) {
			if ("M".equals(v[0])) {
				a_2 monster = new a_2();
				monster.id = Integer.parseInt(v[1]);
				monster.name = v[2];
				monsters.put(monster.id, monster);
			}
		}
	}

	/** The monster's name, or "" when unknown. */
	public static String a(int monsterID) {
		a_2 monster = monsters.get(monsterID);
		return monster == null ? "" : monster.name;
	}

	/** The monster, or null. */
	public static a_2 b(int monsterID) {
		return monsters.get(monsterID);
	}
}
