/*
 * Holds sound-effect IDs and a lazily created singleton that plays them through d.a() only while
 * isSoundOn is set. loadSound registers one numeric value per ID on a background thread, between
 * two o.a() calls. play can run before that thread has finished registering.
 */
package com.garladex.audio;

import a.a.b.d;
import a.a.o.o;

public class GameSound {
	
	public static final int SID_START = 1;
	/**
	 * SID_CLOSE shares value 1 with SID_START, and SID_FAIL below shares 15 with SID_END, so each
	 * pair passes the same ID to d.a().
	 */
	public static final int SID_CLOSE = 1;
	public static final int SID_OK = 2;
	public static final int SID_MONEY = 3;
	public static final int SID_USE = 4;
	public static final int SID_LEVEL_UP = 5;
	public static final int SID_NEW_MAIL = 6;
	public static final int SID_EQUIP = 7;
	public static final int SID_PET_FOOD = 8;
	public static final int SID_PET_COMPOSE = 9;
	public static final int SID_MISSION_ACC = 10;
	public static final int SID_MISSION_COM = 11;
	public static final int SID_SKILL_LEARN = 12;
	public static final int SID_REPAIR = 13;
	public static final int SID_FORGE = 14;
	public static final int SID_END = 15;
	public static final int SID_FAIL = 15;
	
	public boolean isSoundOn = true;
	private static GameSound instance;
	
	private GameSound() {
		
	}
	
	public static GameSound instance() {
		if (instance == null) {
			instance = new GameSound();
		}
		return instance;
	}
	
	public void play(int sid) {
		if (isSoundOn)
			d.a().a(sid);
	}
	
	public void loadSound() {
		// The flag is checked only here. Turning sound on later loads nothing, so loadSound must
		// be called again.
		if (isSoundOn)
			new Thread(new Runnable() {
				public void run() {
					o.a();
					d.a().a(2130968588, SID_START);
					d.a().a(2130968589, SID_OK);
					d.a().a(2130968590, SID_MONEY);
					d.a().a(2130968591, SID_USE);
					d.a().a(2130968592, SID_LEVEL_UP);
					d.a().a(2130968593, SID_NEW_MAIL);
					d.a().a(2130968594, SID_EQUIP);
					d.a().a(2130968595, SID_PET_FOOD);
					d.a().a(2130968596, SID_PET_COMPOSE);
					d.a().a(2130968597, SID_MISSION_ACC);
					d.a().a(2130968598, SID_MISSION_COM);
					d.a().a(2130968599, SID_SKILL_LEARN);
					d.a().a(2130968600, SID_REPAIR);
					d.a().a(2130968601, SID_FORGE);
					d.a().a(2130968602, SID_FAIL);
					o.a();
				}
			}).start();;
	}
}
