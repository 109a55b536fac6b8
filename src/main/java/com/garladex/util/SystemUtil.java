package com.garladex.util;

import a.a.d.d;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Debug.MemoryInfo;

import java.util.List;

public class SystemUtil {
	/**
	 * 현재 앱 프로세스를 찾을 때 사용하는 패키지 이름
	 */
	public static final String APP_SIGNATURE = "com.garladex";
	/** 액티비티 매니저 */
	protected static ActivityManager activityManager = null;
	
	/**
	 * 액티비티 매니저를 가져온다.
	 */
	public static ActivityManager getActivityManager(){
		// Cached after the first successful lookup. Until d.i_2 is set this returns
		// null and retries on the next call.
		if(activityManager == null && d.i_2 != null){
			activityManager = (ActivityManager) d.i_2.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return activityManager;
	}
	
	/**
	 * 주어진 pid의 메모리 정보를 반환한다.
	 * @param pid
	 */
	public static MemoryInfo getMemoryInfo(int pid){
		MemoryInfo ret = null;
		ActivityManager activityManager = getActivityManager();
		if(activityManager != null){
			// Only one pid is requested, so the first entry is its result.
			MemoryInfo[] memory = activityManager.getProcessMemoryInfo(new int[]{pid});
			if(memory != null && memory.length != 0){
				ret = memory[0];
			}
		}
		return ret;
	}
	
	/**
	 * 주어진 activity 해당 mark 메타 태그를 반환한다.
	 * @param activityContext 대상이 되는 activity
	 * @param mark 찾을 키값
	 */
	public static String getMetaValue(Activity activityContext, String mark) {
		// Returns "" when the package is not found or the activity or its meta-data is null (the
		// NullPointerException is swallowed), and null when the key is absent.
		String value = "";
	    ApplicationInfo app = null;
		try {
			PackageManager pm = activityContext.getPackageManager();
			app = pm.getApplicationInfo(activityContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = app.metaData;
			value = bundle.getString(mark);
		} catch (NameNotFoundException e1) {
		} catch (NullPointerException e){
		}
		return value;
	}
	
	public static RunningAppProcessInfo getMyAppProcessInfo(){
		RunningAppProcessInfo ret = null;
		if(getActivityManager() == null){
			return ret;
		}
		// Reads the field directly, relying on getActivityManager having just filled it.
		List<RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
		if(processInfos == null || processInfos.size() == 0){
			return ret;
		}
		String keyword = APP_SIGNATURE;
		for(RunningAppProcessInfo info : processInfos){
			String processName = info.processName;
			if(processName == null){
				continue;
			}
			// Substring match on APP_SIGNATURE, limited to the process with the current pid so that
			// another process of the same package is not picked.
			if(processName.contains(keyword) && info.pid == android.os.Process.myPid()){
				ret = info;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * 현 애플리케이션의 메모리 정보를 가져온다.
	 * @return 해당 app의 메모리 정보
	 */
	public static MemoryInfo getMyMemoryInfo(){
		MemoryInfo ret = null;
		RunningAppProcessInfo myInfo = getMyAppProcessInfo();
		if(myInfo == null){
			return ret;
		}
		ret = getMemoryInfo(myInfo.pid);
		return ret;
	}
}
