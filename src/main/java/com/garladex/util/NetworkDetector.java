/*
 * Reports network availability through Android's ConnectivityManager, either for the active
 * network or separately for the mobile and Wi-Fi types. The no-argument checks get the service
 * through d.h. Every check returns false when the activity, the service or the network info is
 * missing.
 */
package com.garladex.util;

import a.a.d.d;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetworkDetector {
	/**
	 * 判断当前是否有可用的网络
	 * 
	 * @return true:存在，false:不存在
	 */
	public static boolean isConnectedNework() {
		return isConnectedNework(d.h);
	}

	/**
	 * 判断指定Activity下是否有可用的网络
	 */
	public static boolean isConnectedNework(Activity activity) {
		boolean result = false;
		if (activity == null) {
			return result;
		}
		ConnectivityManager connMgr = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		if (connMgr == null) {
			return result;
		}
		// Only the active network is examined, and the result is its isAvailable flag rather than
		// its connected state.
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if (info != null) {
			result = info.isAvailable();
		}
		return result;
	}

	public static boolean isGprsOr3G() {
		boolean result = false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) d.h
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager == null) {
			return result;
		}
		NetworkInfo mNetworkInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mNetworkInfo == null) {
			return result;
		}
		State state = mNetworkInfo.getState();
		// CONNECTING counts as well as CONNECTED, so this can return true before the mobile link
		// carries data.
		if (state == State.CONNECTED || state == State.CONNECTING) {
			return true;
		}
		return result;
	}

	public static boolean isWifi() {
		boolean result = false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) d.h
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager == null) {
			return result;
		}
		NetworkInfo mNetworkInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mNetworkInfo == null) {
			return result;
		}
		State state = mNetworkInfo.getState();
		// This is the same check as isGprsOr3G for TYPE_WIFI. Because each asks about its own
		// network type, both can be true at once.
		if (state == State.CONNECTED || state == State.CONNECTING) {
			return true;
		}
		return result;
	}
}
