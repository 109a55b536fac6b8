/*
 * Creates a home-screen launcher shortcut for the game's activity, but only on the first run as
 * recorded in shared preferences. isFirstRun both reads the flag and clears it, so the shortcut
 * broadcast is sent at most once for a given preference store.
 */
package com.garladex.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garladex.R;

public class ShortcutUtil {

	/**
	 * 第一次运行时创建桌面快捷方式
	 * 
	 * @param resId
	 *            快捷方式Logo ID
	 */
	public static void addShortcut(Activity activity, int resId) {
		if (isFirstRun(activity)) {
			createShortcut(activity, resId);
		}
	}

	/**
	 * The inner intent starts this activity's class the way a launcher tap does. The outer
	 * broadcast asks the launcher to install it under the app name with the resId icon, and the
	 * duplicate extra set to false asks the launcher not to add a second copy.
	 */
	private static void createShortcut(Activity activity, int resId) {
		Intent shortcutIntent = new Intent();
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName(activity.getApplicationContext(),
				activity.getClass());
		shortcutIntent.setComponent(cn);
		shortcutIntent
				.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_NEW_TASK);

		Intent addIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		addIntent.putExtra("duplicate", false);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				activity.getString(R.string.app_name));
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(
						activity.getApplicationContext(), resId));
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		activity.sendBroadcast(addIntent);
	}

	/**
	 * The "306FIRST" key defaults to true. On the first read it is stored as false and committed
	 * synchronously, so later calls return false even if the launcher ignored the shortcut
	 * broadcast.
	 */
	private static boolean isFirstRun(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences(
				"gameConfig.ini", 0);
		boolean isFirst = sp.getBoolean("306" + "FIRST", true);
		if (isFirst) {
			sp.edit().putBoolean("306" + "FIRST", false).commit();
		}
		return isFirst;
	}

}
