/*
 * Builds random character names by joining a random surname to a random male or female given name.
 * Each of the three name lists is filled from its data file when a name of that kind is first
 * requested. cleanUp empties all three, so the next request reloads them. A data file holds an int
 * count followed by that many strings read with DataInputStream.readUTF. When a list cannot supply
 * a name, a fallback is returned.
 */
package com.garladex.text.name;

import a.a.o.f;
import a.a.o.o;
import a.a.o.w;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NameManager {
	public static final String FEMALE_NAME_FILE = "name/girl_name.dat";
	public static final String LAST_NAME_FILE = "name/last_name.dat";
	public static final String MALE_NAME_FILE = "name/boy_name.dat";

	private static NameManager instance = null;

	private List lastNameList = new ArrayList();
	private List maleNameList = new ArrayList();
	private List femaleNameList = new ArrayList();

	private Random rand = new Random();

	private NameManager() {
	}

	public static NameManager instance() {
		if (null == instance) {
			instance = new NameManager();
		}

		return instance;
	}

	/**
	 * With onlyIfEmpty true, the file is read only when the list is empty; with false, it is
	 * always reread.
	 */
	public void checkAndLoad(boolean onlyIfEmpty, String path, List list) {
		if (list == null) return;
		if (!onlyIfEmpty || list.size() <= 0) {
			loadNameFile(path, list);
		}
	}

	public void cleanUp() {
		lastNameList.clear();
		maleNameList.clear();
		femaleNameList.clear();
	}

	public String getRandomFemaleName() {
		loadFemaleName(true);
		// The fallback is the last four digits of the current milliseconds; for example, a time
		// ending in 123456 gives "3456".
		String def = String.valueOf(System.currentTimeMillis() % 10000L);
		return getRandomName(femaleNameList, 1, def);
	}

	public String getRandomLastName() {
		loadLastName(true);
		// A delta of 0 lets any surname be chosen, and an empty list gives the fixed fallback.
		return getRandomName(lastNameList, 0, "勇士");
	}

	public String getRandomMaleName() {
		loadMaleName(true);
		String def = String.valueOf(System.currentTimeMillis() % 10000L);
		return getRandomName(maleNameList, 1, def);
	}

	/**
	 * The last delta entries are never picked. For example, a list of 5 with delta 1 draws from
	 * indices 0 to 3, and a one-entry list with delta 1 returns the default.
	 */
	public String getRandomName(List list, int delta, String defaultName) {
		int num = list == null ? 0 : list.size();
		num = num - delta;
		String s = defaultName;
		if (num > 0) {
			int pos = rand.nextInt(num);
			s = (String) list.get(pos);
		}

		return s;
	}

	public String getRandomName(boolean male) {
		StringBuffer sb = new StringBuffer();
		sb.append(getRandomLastName());
		sb.append(male ? getRandomMaleName() : getRandomFemaleName());
		return sb.toString();
	}

	public String info() {
		StringBuffer sb = new StringBuffer();
		sb.append("LastName: ").append(w.a(lastNameList, ", ")).append("\n");
		sb.append("maleName: ").append(w.a(maleNameList, ", ")).append("\n");
		sb.append("femaleName: ").append(w.a(femaleNameList, ", ")).append(
				"\n");
		return sb.toString();
	}

	public void loadFemaleName(boolean onlyIfEmpty) {
		checkAndLoad(onlyIfEmpty, FEMALE_NAME_FILE, femaleNameList);
	}

	public void loadLastName(boolean onlyIfEmpty) {
		checkAndLoad(onlyIfEmpty, LAST_NAME_FILE, lastNameList);
	}

	public void loadMaleName(boolean onlyIfEmpty) {
		checkAndLoad(onlyIfEmpty, MALE_NAME_FILE, maleNameList);
	}

	/**
	 * The list is cleared first, so a missing or empty file leaves it empty.
	 */
	public void loadNameFile(String path, List list) {
		list.clear();
		byte name[] = f.c(path);
		if (name == null || name.length == 0) return;
		ByteArrayInputStream bais = new ByteArrayInputStream(name);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int maxIdx = dis.readInt();
			for (int i = 0; i < maxIdx; i++) {
                list.add(dis.readUTF());
			}
		} catch (Exception e) {
            // A read failure, such as a file shorter than its count, ends the loop, and the names
            // read before the failure stay in the list.
            o.b();
		}
	}
}
