/*
 * Builds version strings from fixed build constants. getClientVersionText gives "3.0.6",
 * getVersionText adds the revision as "3.0.6(115459)", and getAPKName joins the same four numbers
 * into "loe_3_0_6_115459.apk". The two version-flag methods return constants.
 */
package com.garladex.common;

import a.a.o.o;

public class ClientVersion {
	public static final int GAME_VERSION = 3;
	public static final int FUNCTION_VERSION = 0;
	public static final int BUILD_COUNT = 6;
	public static final int SVN_VERSION = 115459;

	/**
	 * Kept apart from the client numbers and not part of any string built here.
	 */
	public static final int SERVER_VERSION = 19;

	public static String getClientVersionText() {
		return GAME_VERSION + "." + FUNCTION_VERSION + "." + BUILD_COUNT;
	}

	public static String getVersionText() {
		StringBuffer s = new StringBuffer();
		s.append(GAME_VERSION);
		s.append(".");
		s.append(FUNCTION_VERSION);
		s.append(".");
		s.append(BUILD_COUNT);
		s.append("(");
		s.append(SVN_VERSION);
		s.append(")");
		String log = "version = " + s.toString();
		o.a();
		
		getAPKName();
		
		return s.toString();
	}
	
	public static String getAPKName()
	{
		StringBuffer s = new StringBuffer();
		s.append("loe_");
		s.append(GAME_VERSION);
		s.append("_");
		s.append(FUNCTION_VERSION);
		s.append("_");
		s.append(BUILD_COUNT);
		s.append("_");
		s.append(SVN_VERSION);
		s.append(".apk");
		String log = "apk = " + s.toString();
		o.a();

		return s.toString();
	}
	
	public static boolean isRichVersion() {
		return false;
	}

	public static boolean isNewbieVersion() {
		return true;
	}
}
