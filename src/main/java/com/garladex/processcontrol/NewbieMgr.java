/*
 * Singleton that, on first use, sets the resource update mode from whether a resource package
 * exists and whether the client is a newbie build, and tells whether a map needs the package
 * downloaded.
 */
package com.garladex.processcontrol;

import com.garladex.common.ClientVersion;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.resUpdate.ResUpdateMgr.ResUpdateMode;

public class NewbieMgr {

	private static NewbieMgr instance = null;
	
	private NewbieMgr() {
		// Runs only once, so the mode is not re-chosen if the package version changes later.
		if(!hasResPackage() && ClientVersion.isNewbieVersion()){
			ResUpdateMgr.instance().setUpdateMode(ResUpdateMode.NEWBIE_SKIP_DOWNLOAD);
		}else{
			ResUpdateMgr.instance().setUpdateMode(ResUpdateMode.NORMAL_UPDATE);
		}
	}
	
	public static NewbieMgr instance(){
		if(instance == null){
			instance = new NewbieMgr();
		}
		return instance;
	}

	/**
	 * 新手地图列表
	 */
	private static final int[] NEWBIE_MAP_ID_LIST = new int[]{
			6000, 6020,
			6001, 6002,
			6003,
			6005,
			6012,
	};
	
	public boolean hasResPackage(){
		// A current version above 0 counts as having the package.
		return (ResUpdateMgr.instance().getCurVersion() > 0);
	}
	
	/**
	 * 是否新手地图id
	 */
	public boolean isNewbieMap(long mapId){
		boolean ret = false;
		for(int i : NEWBIE_MAP_ID_LIST){
			if(mapId == i){
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * 是否需要下载资源包(没有资源包并且不是新手地图才需要下载)
	 */
	public boolean needDownloadRes(long mapId){
		boolean hasResPackage = NewbieMgr.instance().hasResPackage();
		boolean isNewbieMap = isNewbieMap(mapId);
		// With no package, map 6000 gives false and an unlisted map gives true; with a package the
		// result is always false.
		if(!hasResPackage && !isNewbieMap){
			return true;
		}
		return false;
	}
}
