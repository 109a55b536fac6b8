/*
 * Maps the BGM_* slot numbers to the numeric IDs that GameMusic appends to its android.resource
 * URI prefix. The table is filled once, in the constructor of a lazily created singleton.
 */
package com.garladex.audio;

import android.util.SparseArray;

public class MusicMapping {
	
	public static final int BGM_OTHER_WINGS = 1;
	public static final int BGM_BATTLE = 2;
	public static final int BGM_BATTLE_DUN = 3;
	public static final int BGM_BATTLE_DUN_BOSS = 4;
	public static final int BGM_DUN = 5;
	public static final int BGM_EAST_WILD = 6;
	public static final int BGM_EAST_TOWN = 7;
	public static final int BGM_EAST_CITY = 8;
	public static final int BGM_WEST_WILD = 9;
	public static final int BGM_WEST_TOWN = 10;
	public static final int BGM_WEST_CITY = 11;
	public static final int BGM_TITLE = 12;
	
	private static MusicMapping instance;
	/**
	 * A raw SparseArray keyed by slot; its values are boxed Integers, hence the cast in
	 * getMusicResID.
	 */
	private SparseArray musicMapping = new SparseArray();
	
	private MusicMapping() {
		musicMapping.put(BGM_OTHER_WINGS, 2130968584);
		musicMapping.put(BGM_BATTLE, 2130968578);
		musicMapping.put(BGM_BATTLE_DUN, 2130968577);
		musicMapping.put(BGM_BATTLE_DUN_BOSS, 2130968576);
		musicMapping.put(BGM_DUN, 2130968583);
		musicMapping.put(BGM_EAST_WILD, 2130968581);
		musicMapping.put(BGM_EAST_TOWN, 2130968580);
		musicMapping.put(BGM_EAST_CITY, 2130968579);
		musicMapping.put(BGM_WEST_WILD, 2130968587);
		musicMapping.put(BGM_WEST_TOWN, 2130968586);
		musicMapping.put(BGM_WEST_CITY, 2130968585);
		musicMapping.put(BGM_TITLE, 2130968582);
	}
	
	public static MusicMapping instance() {
		if (instance == null) {
			instance = new MusicMapping();
		}
		return instance;
	}
	
	public int getMusicResID(int type) {
		// A slot with no entry, such as 0 or 13, yields null, and the unboxing then throws
		// NullPointerException instead of returning a default.
		return ((Integer) musicMapping.get(type)).intValue();
	}
}
