/*
 * Drives a resource update as a step machine: changeStep runs one step and hands its return code
 * to nextStep, which picks the following step and calls changeStep again, so a single start call
 * can run the whole chain synchronously on the caller's thread. The order is START,
 * CHECK_LAST_RES, GET_NEW_FILE, then DOWNLOAD and UPZIP repeated once per entry of fileList, then
 * UDPATE_DB and DONE. A persisted (version, state) record is written around each unzip so that an
 * interrupted run can resume or restart on the next launch. Progress, completion and errors reach
 * the caller through the ResUpdateListener.
 */
package com.garladex.resUpdate;

import a.a.o.f;
import a.a.o.o;

import com.garladex.network.ChannelCfg;
import com.garladex.resUpdate.AsyncDownload.AsyncDownloader;

import empire.c.c;
import empire.c.d;
import empire.c.e;
import empire.c.g;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源更新！
 */
public class ResUpdateMgr {
	/**
	 * States stored with the version in the last-update record; getVersionForUpdate reads them
	 * back to pick the version to resume from.
	 */
	public static final int RES_UPZIP = 1;
	public static final int RES_PATCH = 2;
	public static final int RES_OK = 3;
	public static final int ORIGINAL_VERSION = 0;
	public static final String RES_FOLDER_NAME = "res/";
	private final static String URL = "http://res-update.example:9100/res/check";
	private final static String RES_PATH = f.b.getPath() + "/" +RES_FOLDER_NAME;
	private final static String DOWNLOAD_PATH_NAME = "tmp/";
	public final static String DOWNLOAD_PATH = RES_PATH + DOWNLOAD_PATH_NAME;
	private final static String LAST_RESUPDATE_INFO = "lastResInfo";
	private final static String RES_FILE_PREFIX = "res_c_";
	private final static String DB_FILE_FOR_UPDATE = RES_PATH+"table.db";
	//更新用的db文件复制到此文件后供读取
	private final static String DB_FILE_FOR_READ = RES_PATH+"table_read.db";
	
	/**
	 * Lazily created singleton, built only through instance().
	 */
	private static ResUpdateMgr instance = null;
	/**
	 * Return codes for the steps: nextStep treats any negative value as a failure that ends the
	 * run, and any value of zero or more as success.
	 */
	public static final byte RET_UNZIP_ALL_DONE = 1;
	public static final byte RET_STEP_DONE = 0;
	public static final byte RET_NO_NEED_UPDATE = 2;
	public static final byte RET_DOWNLOAD_ERR = -4;
	public static final byte RET_DOWNLOAD_TIMEOUT = -7;
	public static final byte RET_GET_FILE_ERR = -1;
	public static final byte RET_GET_FILE_TIME_OUT = -2;
	public static final byte RET_NO_FILE_TO_DOWNLOAD = -3;
	public static final byte RET_NO_FILE_TO_UNZIP = -5;
	public static final byte RET_UNZIP_ERR = -6;
	public static final byte RET_SD_NO_FREE_SPACE = -8;
	public static final byte RET_CLIENT_TO_NEW = -9;
	public static final byte RET_CLIENT_TO_OLD = -10;
	public static final byte RET_CLIENT_TO_OLD_FORCE = -12;
	
	public static final byte RET_CHECK_LAST_RES_INFO_ERR = -11;
	
	/**
	 * Version sent to the check service; set from the persisted record, refreshed after each
	 * unzip, and replaced by newVersion in stepDone.
	 */
	public int version = 0;
	public int newVersion = 0;
	/**
	 * When true, the run pauses after a successful file list until startDownload is called.
	 */
	private boolean confirmBeforeDownload = true;
	/**
	 * Set by the rich-version entry point so that UDPATE_DB loops back to CHECK_LAST_RES for a
	 * normal update; cleared once that happens.
	 */
	private boolean isRichVerFirstUpdate = false;
	
	private boolean isPreDownloadInNewbie = false;
	private UpdateStep step = UpdateStep.START;
	private ResUpdateMode updateMode = ResUpdateMode.NORMAL_UPDATE;
	/**
	 * 更新的url
	 */
	public String updateUrl = null;
	
	/**
	 * 备用url
	 */
	public String spareUrl = null;
	/**
	 * 更新的文件列表
	 */
	public List fileList = null;
	
	ResUpdateListener listener;
	
	public static String errText = "";
	public static String clientUrl = "";
	public static boolean isSkipUpdateClient = false;
	/**
	 * Name of the file currently being fetched, used to tag the download progress callbacks.
	 */
	String downloadedFile;	
	private ResUpdateMgr() {
	}
	
	/**
	 * 检测SD卡剩余空间是否能解压文件
	 * @param toCheckSize 要解压的文件大小
	 * @return true=可以解压，反之false
	 */
	public static boolean checkSDFreeSizeToUnzip(long toCheckSize){
		// The free space must be at least 1.2 times the zip size, e.g. a 100000000-byte zip needs
		// 120000000 bytes free.
		float scale = 1.2f;
		long minNeedSize = (long) (toCheckSize*scale);
		long freeSize = f.c();
		
		String msg = "zipFileSize="+toCheckSize;
		o.a();
		String msg1 = "freeSize="+freeSize;
		o.a();
		String msg2 = "minNeedSize="+minNeedSize;
		o.a();
		return (freeSize >= minNeedSize);
	}
	
	private void deleteTmpFile(){
		String msg = "deleteTmpFile, isExist:"+f.i(DOWNLOAD_PATH_NAME);
		o.a();
		f.h(DOWNLOAD_PATH_NAME);
	}
	
	/**
	 * Fetches only the first entry of fileList and does not remove it; stepUnzip removes it after
	 * a successful unzip. The wget codes are mapped to step codes: -1 becomes
	 * RET_DOWNLOAD_TIMEOUT, -2 becomes RET_SD_NO_FREE_SPACE, and any other negative value becomes
	 * RET_DOWNLOAD_ERR.
	 */
	private int downloadOneFile(){
		int ret = 0;
		if(updateUrl != null && fileList != null){
			String fileName =  (String) fileList.get(0);
			this.downloadedFile = fileName;
			String url = getFullUrl(fileName);
			String fullPath = getDownloadFullPath(fileName);
			String msg = "stepDownload, fullUrl="+url;
			o.a();
			String msg1 = "stepDownload, fullPath="+fullPath;
			o.a();
			// Rejects names whose resolved path leaves the tmp folder, such as one beginning with
			// "../".
			if(!isInDownloadPath(fullPath)){
				return RET_DOWNLOAD_ERR;
			}
			long fileOffset = f.e(fullPath);
			ret = DownloadMgr.instance().wget(url, fullPath, fileOffset);
			// Every failure except -2 is retried once on spareUrl, resuming from the offset
			// reached so far. For example, -3 from the main URL followed by -1 from the spare URL
			// returns RET_DOWNLOAD_TIMEOUT.
			if(ret < 0 && ret != -2 ){//主下载源出错时从备用地址下载
				       //从已下载的位置接着下载
				       url = getSpareUrl(fileName);
				       fileOffset = f.e(fullPath);
				       ret = DownloadMgr.instance().wget(url, fullPath, fileOffset);
			}
			if(ret < 0){
				if(ret == -1){
					ret = RET_DOWNLOAD_TIMEOUT;
				}else if(ret == -2){
					ret = RET_SD_NO_FREE_SPACE;
				}
				else{
					ret = RET_DOWNLOAD_ERR;
				}
			}
			else{
				ret = RET_STEP_DONE;
			}
		}
		else{
			o.b();
			ret = RET_NO_FILE_TO_DOWNLOAD;
		}
		return ret;
	}

	/**
	 * Adapter that forwards DownloadMgr progress to the listener, tagged with downloadedFile.
	 */
	private DownloadListener downloadListener = new DownloadListener(){
		@Override
		public void onProgress(int totalDownlaoded, int totalSize, int speed) {
			if (listener!= null) {
				listener.onDownloadProgress(downloadedFile, totalDownlaoded, totalSize, speed);
			}
		}
		@Override
		public void onTotalSize(int totalSize) {
			if (listener!= null) {
				listener.onDownloadStart(downloadedFile, totalSize);
			}
		}
	};

	/**
	 * Unzip callback for downloaded patches.
	 */
	private g updaterListener = new g(){
		@Override
		public void onUnzip(int progress) {
			if (listener != null) {
				listener.onUnzipProgress(progress);
			}
			// At 100 percent the record switches to RES_PATCH with the current version. If the app
			// stops before stepUnzip writes RES_OK, the next check restarts from ORIGINAL_VERSION.
			if(progress == 100){
				saveResInfo(version,RES_PATCH);
			}
		}		
	};
	
	/**
	 * Progress adapter used only for the rich-version unzip path.
	 */
	private a.a.o.g unzipListener = new a.a.o.g() {
		
		@Override
		public void onPorgress(int progress) {
			if (listener != null) {
				listener.onUnzipProgress(progress);
			}
		}
	};
	
	private String getFullUrl(String fileName) {
		return updateUrl +"/" +fileName;
	}
	
	private String getSpareUrl(String fileName) {
		return spareUrl +"/" +fileName;
	}
	
	private String getDownloadFullPath(String fileName) {
		return DOWNLOAD_PATH + fileName;
	}
	
	/**
	 * The separator is appended to the base so that a sibling folder whose name starts with "tmp"
	 * does not match. Any IOException counts as outside the folder.
	 */
	private static boolean isInDownloadPath(String fullPath) {
		try {
			String base = new File(DOWNLOAD_PATH).getCanonicalPath() + File.separator;
			String target = new File(fullPath).getCanonicalPath();
			return target.startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * RES_PATCH gives ORIGINAL_VERSION, RES_UPZIP gives the recorded version, and RES_OK or any
	 * other state gives the same value as getCurVersion.
	 */
	private int getVersionForUpdate(int lastVer, int lastState){
		int ver = 0;
		switch(lastState){
			case RES_PATCH:
			{
				//补丁解压中断，资源目录会被清除，从原始版本重新更新
				ver = ORIGINAL_VERSION;
				break;
			}
			case RES_UPZIP:
			{	
				ver = lastVer;
				break;
			}
			default:{
				ver = d.a(RES_PATH);
				break;
			}
		}		
		return ver;		
	}
	
	
	public int getCurVersion(){
		return d.a(RES_PATH);
	}
	
	private String getDBFileMD5(){
		File fDB = new File(DB_FILE_FOR_UPDATE);
		return c.a(fDB);
	}
	
	/**
	 * Captured in getNewFile before any download; needCopyDBFile compares it with a fresh value to
	 * decide whether UDPATE_DB must copy the db file.
	 */
	private String dbFileMD5 = null;

	/**
	 * Returns 0 when there are files to fetch, RET_NO_NEED_UPDATE when there is no update URL, no
	 * file list or an empty one, or when the mode is NEWBIE_SKIP_DOWNLOAD without force.
	 * Client-version codes set errText and clientUrl for getRtText and the caller.
	 */
	private int getNewFile(boolean force){
		int ret = 0;
		e rt = null;
		try {
			rt = d.a(URL, version, ChannelCfg.channel, ChannelCfg.cp);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// An IOException from the request also ends here, because rt stays null.
		if(rt == null){
			o.b();
			ret = RET_GET_FILE_ERR;
		}
		else{//取得服务器返回
			if(rt.a < 0){
				String msg = "rtCode="+rt.a+" rtText="+rt.b;
				o.a();
				if(rt.a == -101){//客户端版本超过res更新服务器
					errText = rt.b;
					return RET_CLIENT_TO_NEW;
				}
				else if(rt.a == -102){//client端需要更新。
					String msg1 = "url="+rt.g;
					o.a();
					errText = rt.b;
					clientUrl = rt.g;
					//允许跳过客户端更新时继续检测资源
					if(!isSkipUpdateClient)
						return RET_CLIENT_TO_OLD;
				}
				//强制客户端覆盖更新
				else if (rt.a == -100) {
					String msg1 = "url="+rt.g;
					o.a();
					errText = rt.b;
					clientUrl = rt.g;
					return RET_CLIENT_TO_OLD_FORCE;
				}
				else if (rt.a == -99) {
					return RET_GET_FILE_TIME_OUT;
				}
			}			
			if(force || updateMode != ResUpdateMode.NEWBIE_SKIP_DOWNLOAD){
				dbFileMD5 = getDBFileMD5();
				
				newVersion = rt.c;
				updateUrl = rt.d;
				spareUrl = rt.e;
				String msg = "ResChecker.checkRes update url=" + updateUrl;
				o.a();
				if(updateUrl == null){
					o.a();
					ret = RET_NO_NEED_UPDATE;
				}
				else{
					fileList = rt.f;
					if(fileList != null && fileList.size() != 0){
						String msg1 = "fileList.size ="+fileList.size();
						o.a();
						if (listener!= null) {
							listener.onGetFileList(fileList);
						}
					}
					else{
						o.a();
						ret = RET_NO_NEED_UPDATE;
					}			
				}
			}
			else{
				ret = RET_NO_NEED_UPDATE;
			}
		}
		return ret;
	}
	
	/**
	 * Reads two ints, version then state. With no stored record the result is {0, RES_OK}. If the
	 * second read fails, the version read so far is kept and the state stays RES_OK.
	 */
	private static int[] loadLastResInfo() {
		int version = 0, state = RES_OK;// 默认是 0, 资源包的状态 : OK
		
		byte[] byteData = f.j(LAST_RESUPDATE_INFO);
		
		if(byteData != null){			
			ByteArrayInputStream   input = new   ByteArrayInputStream(byteData);   
			DataInputStream  dataIn = new DataInputStream(input);   		
			
			try {
				version = dataIn.readInt();   
				state = dataIn.readInt();
				dataIn.close();   
				input.close();
			} catch (Exception e) {
				String msg = "TutorialRMS, fromByte="+e.getMessage();
				o.b();
			}			
		}
		else{
			o.a();
		}		
		
		return new int[]{version, state};
	}
	
	public static void resetRes(){
		f.h(RES_PATH);
	}
	
	public static ResUpdateMgr instance(){
		if(instance == null){
			instance = new ResUpdateMgr();
		}
		return instance;
	}
	
	/**
	 * Writes the same 8-byte layout that loadLastResInfo reads: version first, then state.
	 */
	static void saveResInfo(int version, int state) {	
		ByteArrayOutputStream toByte = new ByteArrayOutputStream();   
		DataOutputStream dataOut = new DataOutputStream(toByte);
		byte[] byteData = null;
		try {
			dataOut.writeInt(version);
			dataOut.writeInt(state);
			
			byteData = toByte.toByteArray();   
			dataOut.close();   
			toByte.close();
		} catch (Exception e) {
			e.printStackTrace();
		}   
		f.a(LAST_RESUPDATE_INFO, byteData);
	}


	private boolean needCopyDBFile() {
		boolean isNeedCopy = true;
		if(dbFileMD5 != null){
			String curDBFileMD5 = getDBFileMD5();
			if(dbFileMD5.equals(curDBFileMD5)){
				isNeedCopy = false;
			}
		}		
		return isNeedCopy;
	}

	public boolean isDone(){
		return step == UpdateStep.DONE;
	}
	
	public ResUpdateMode getUpdateMode() {
		return updateMode;
	}
	
	/**
	 * Ends the run on a negative code: it calls onUpdateErr and skips stepDone. The early return
	 * on DONE stops the changeStep(DONE) call below from looping back in.
	 */
	private void nextStep(int preStepRet){
		if(step == UpdateStep.DONE){
			return;
		}
		
		UpdateStep nextStep = UpdateStep.DONE;
		if(preStepRet >= 0){
			switch(step){
				case START:{
					nextStep = UpdateStep.CHECK_LAST_RES;
					break;
				}
				case CHECK_LAST_RES:{
					nextStep = UpdateStep.GET_NEW_FILE;
					break;
				}
				case GET_NEW_FILE:{
					if(preStepRet == RET_NO_NEED_UPDATE){//不需要更新
						nextStep = UpdateStep.DONE;
					}else if(confirmBeforeDownload){//半自动
						return;
					}else{
						nextStep = UpdateStep.DOWNLOAD;
					}
					break;
				}
				case DOWNLOAD:{
					nextStep = UpdateStep.UPZIP;
					break;
				}
				case UPZIP:{
					// A result of 0 means entries remain, so control goes back to DOWNLOAD for the
					// next file. With three files, the third unzip returns RET_UNZIP_ALL_DONE and
					// the run moves on.
					if(preStepRet == RET_UNZIP_ALL_DONE ){
						nextStep = UpdateStep.UDPATE_DB;
					}else{
						nextStep = UpdateStep.DOWNLOAD;
					}
					break;
				}
				case UDPATE_DB:{
					// After a rich-version or newbie pre-download unzip, the version is refreshed
					// and the run checks again for normal updates instead of finishing.
					if(isRichVerFirstUpdate){
						isRichVerFirstUpdate = false;
						if(preStepRet >= 0){
							
							version = getCurVersion();
							nextStep = UpdateStep.CHECK_LAST_RES;
							String msg = "rich versionUpdate done, ver="+version;
							o.a();
						}
					}else if(isPreDownloadInNewbie){
						isPreDownloadInNewbie = false;
						if(preStepRet >= 0){
							version = getCurVersion();
							nextStep = UpdateStep.CHECK_LAST_RES;
							String msg = "isPreDownloadInNewbie done, ver="+version;
							o.a();
						}
					}else{	
						nextStep = UpdateStep.DONE;
					}
					break;
				}
				
				default:{
					break;
				}
			}
		}
		
		// stepDone runs only on success; the listener gets either the error text or the done text
		// for the last code.
		if (nextStep == UpdateStep.DONE) {
			if (preStepRet >= 0) {
				stepDone();
			}
			if(listener != null) {
				if (preStepRet < 0) {
					listener.onUpdateErr(preStepRet, getRtText(preStepRet));
				}else{
					listener.onUpdateDone(getRtText(preStepRet));
				}
			}
		}
		
		changeStep(nextStep);
	}

	public void start(){
		start(true);
	}
	
	/**
	 * Sets whether to pause before downloading, then runs the chain from START.
	 */
	public void start(boolean confirm){
		confirmBeforeDownload = confirm;
		changeStep(UpdateStep.START);
	}
	
	/**
	 * Resumes a run paused after GET_NEW_FILE.
	 */
	public void startDownload(){
		changeStep(UpdateStep.DOWNLOAD);
	}
	
	/**
	 * 开始进行解压更新的步骤
	 * @param isPreDownload true: 新手期间，游客直接可进游戏预下载
	 * false: 常规解压缩升级
	 */
	public void startUnzipAndUpdateInNewbie(boolean isPreDownload){
		// Unzips the file that AsyncDownloader already fetched, as the only list entry. If that
		// file is null, nothing runs and the listener gets no event.
		String file = AsyncDownloader.instance().file;
		if(file != null){
			fileList = new ArrayList();
			fileList.add(file);
			isPreDownloadInNewbie = isPreDownload;
			newVersion = AsyncDownloader.instance().downloadVer;
			changeStep(UpdateStep.UPZIP);		
		}
	}
	
	/**
	 * 开始进行解压更新的步骤
	 * @param isRichVer true：是富资源版的第一次解压更新，更新完毕后版本重新更新
	 * false: 常规解压缩升级
	 */
	public void startUnzipAndUpdateInRichVer(boolean isRichVer){
		// Unzips the first listed asset whose name starts with RES_FILE_PREFIX. Without one, no
		// step runs.
		String file = getRichResZipFileInAssets();
		if(file == null){
			o.b();
		}
		else{
			fileList = new ArrayList();
			fileList.add(file);
			isRichVerFirstUpdate = isRichVer;
			changeStep(UpdateStep.UPZIP);
		}
	}
	
	/**
	 * 将要更新的文件设为指定版本的资源包
	 * @param version
	 */
	public void setFileToVersion(int version){
		// Replaces the list; for example, version 12 gives "res_c_12.zip".
		fileList = new ArrayList();
		fileList.add(RES_FILE_PREFIX+version+".zip");
	}
	
	/**
	 * Runs the given step and immediately calls nextStep with its result. The calls recurse, so
	 * the stack deepens by a few frames for each file in the list.
	 */
	public void changeStep(UpdateStep step){
		this.step = step;
		int ret = RET_STEP_DONE;
		switch(step){
		case START:{
			if (listener!= null) {
				listener.onStart();
			}
			o.a();
			break;
		}
		case CHECK_LAST_RES:{
			ret = stepCheckLastUpdateRes();
			break;
		}
		case GET_NEW_FILE:{
			ret = stepGetUpdateFileList(false);
			break;
		}
		case DOWNLOAD:{
			ret = stepDownload();
			break;
		}
		case UPZIP:{
			ret = stepUnzip();
			break;
		}
		case UDPATE_DB:{
			ret = stepUpdateDB();
			break;
		}
		default:{
			break;
		}			
		}
		String msg = "doStep:"+step+" ret="+ret;
		o.a();
		nextStep(ret);
	}

	/**
	 * 检测上次更新状态
	 */
	public int stepCheckLastUpdateRes(){
		int ret = RET_STEP_DONE;
		
		// Clears the resource folder after an interrupted patch so that the update restarts from
		// ORIGINAL_VERSION.
		int[] lastInfo = loadLastResInfo();
		if(lastInfo == null || lastInfo.length != 2){
			o.b();
			ret = RET_CHECK_LAST_RES_INFO_ERR;
		}
		else{
			int lastVer = lastInfo[0];
			int lastState = lastInfo[1];
			version = getVersionForUpdate(lastVer, lastState);
			if(lastState == RES_PATCH){
				f.h(RES_PATH);
			}					
		}	
		return ret;
	}
	
	public int stepGetUpdateFileList(boolean force) {
		int ret;
		String msg = "curVresion = " + version;
		o.a();
		ret = getNewFile(force);
		return ret;
	}

	/**
	 * Adopts the version reported by the server and, outside NEWBIE_SKIP_DOWNLOAD, passes the tmp
	 * folder name to f.h.
	 */
	public void stepDone() {
		version = newVersion;		
		if(updateMode != ResUpdateMode.NEWBIE_SKIP_DOWNLOAD){
			deleteTmpFile();
		}
	}

	public int stepDownload(){
		DownloadMgr.instance().setListener(downloadListener);
		return downloadOneFile();
	}
	
	/**
	 * 解压增量包至相应的目录下
	 */
	public int stepUnzip() {
		int ret = 0;
		if(fileList != null && fileList.size() > 0 ){
			String fileName = (String)fileList.get(0);
			// RES_UPZIP is recorded before unpacking so that an interrupted unzip resumes from
			// this version on the next check.
			saveResInfo(version, RES_UPZIP);
			if (listener != null) {
				listener.onUnzipStart(fileName);
			}
			ret = upzipOneFile(fileName);				
			// On failure the entry stays in fileList and the error code ends the run.
			if(ret >= 0){
				version = getCurVersion();							
				saveResInfo(version, RES_OK);
				if (listener != null) {
					listener.onUnzipDone(fileName);
				}
				fileList.remove(0);
				String msg = "fileList.size()="+fileList.size();
				o.a();
				if(fileList.size() == 0){
					o.a();
					ret = RET_UNZIP_ALL_DONE;
				}
				else{
					ret = RET_STEP_DONE;
				}
			}			
		}
		else{
			o.b();
			ret = RET_NO_FILE_TO_UNZIP;
		}
		
		return ret;
	}
	/**
	 * Always returns 0. The copy is skipped only when a value was captured before downloading and
	 * it equals the current one.
	 */
	public int stepUpdateDB() {
		int ret = 0;
		if (needCopyDBFile()) {
            if (listener != null) {
                listener.onUpdateDBStart();
            }
            f.b(DB_FILE_FOR_UPDATE, DB_FILE_FOR_READ);
            if (listener != null) {
                listener.onUpdateDBDone();
            }
        }
        return ret;
	}

	/**
	 * Returns null when the listing is null or no name carries the prefix.
	 */
	public String getRichResZipFileInAssets(){
		String ret = null;
		o.a();
		String[] fileNames = f.d("");
		if(fileNames == null){
			o.a();
		}
		else{
			for(String name : fileNames){
				String msg = "name="+name;
				o.a();
				if(name != null && name.startsWith(RES_FILE_PREFIX)){
					ret = name;
					break;
				}
			}
		}
		return ret;
	}
	public int upzipOneFile(final String fileName){
		int ret;
		if(fileName != null){
			String fileFullName;
			
			// The rich-version branch uses the asset name as given, skips the path and space
			// checks, and always reports success.
			if(isRichVerFirstUpdate){
				f.a(unzipListener);
				
				f.a(fileName, "");
				
				ret = RET_STEP_DONE;
			}
			else {					
					fileFullName = getDownloadFullPath(fileName);
					if(!isInDownloadPath(fileFullName)){
						return RET_UNZIP_ERR;
					}
					boolean isEnoughSpace = checkSDFreeSizeToUnzip(f.e(fileFullName));
					if(!isEnoughSpace){
						ret = RET_SD_NO_FREE_SPACE;
					}else{
						// Preset to the error code, so an IOException from the unzip call returns
						// RET_UNZIP_ERR.
						ret = RET_UNZIP_ERR;
						try {
							empire.c.f.a(fileFullName, RES_PATH, updaterListener);
							ret = RET_STEP_DONE;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}					
			}				
		}
		else{
			ret = RET_UNZIP_ERR;
		}
		return ret;
	}
	
	public void setResUpdateListener(ResUpdateListener listener){
		this.listener = listener;
	}
	
	public void setUpdateMode(ResUpdateMode mode) {
		updateMode = mode;
	}
	
	/**
	 * 取得返回码对应的提示文字
	 * @param rtCode 返回码
	 * @return 提示文字
	 */
	public static String getRtText(int rtCode){
		String ret; 
		switch(rtCode){
			case RET_SD_NO_FREE_SPACE:{
				ret = "呜呜呜……亲，人家，人家盟盟比较肥啊！你的内存卡人家挤不进去啊啊啊啊！>_<";
				break;
			}
			case RET_UNZIP_ERR:{
				ret = "解压错误";
				break;
			}
			case RET_NO_FILE_TO_UNZIP:{
				ret = "没有解压文件";
				break;
			}
			case RET_DOWNLOAD_ERR:{
				ret = "下载错误";
				break;
			}
			case RET_DOWNLOAD_TIMEOUT:{
				ret = "下载超时";
				break;
			}			
			case RET_NO_FILE_TO_DOWNLOAD:{
				ret = "没有文件下载";
				break;
			}
			case RET_GET_FILE_ERR:{
				ret = "取得文件列表错误";
				break;
			}
			case RET_GET_FILE_TIME_OUT:{
				ret = "世界上最遥远的距离，是你已经打开了盟盟，却发现断网了……";
				break;
			}
			case RET_CLIENT_TO_OLD:{
				ret = errText;
				break;
			}
			case RET_CLIENT_TO_NEW:{
				ret = errText;
				break;
			}
			case RET_CLIENT_TO_OLD_FORCE:{
				ret = errText;
				break;
			}		
			default:{
				ret = "rt_"+rtCode;
				break;
			}
		}
		return ret;
	}

	/**
	 * NEWBIE_SKIP_DOWNLOAD makes getNewFile report no update unless forced, and keeps stepDone
	 * from clearing the tmp folder.
	 */
	public enum ResUpdateMode{
		NEWBIE_SKIP_DOWNLOAD,//游客可以跳过更新下载进入游戏一次
		BIGFILE_DOWLOAD,     //大文件下载
		NORMAL_UPDATE;
	}

	/**
	 * The step order is set by nextStep, not by the order of these constants.
	 */
	enum UpdateStep{
		START,
		CHECK_LAST_RES,
		GET_NEW_FILE,
		DOWNLOAD,
		UPZIP,
		UDPATE_DB,
		DONE;
	}
}
