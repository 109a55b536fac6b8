/*
 * Downloads one update file in the background when on Wi-Fi, resuming from an offset and keeping a
 * small persisted record of what it is fetching. startDownload asks canDownload, which reuses a
 * saved target or takes the first entry of ResUpdateMgr's file list and saves it; it then starts a
 * worker thread whose run calls downloadLogic. saveData and loadData write and read the record
 * fields in one fixed order, and loadData runs once when the singleton is built.
 * updateNetworkState, fed elapsed time, stops or restarts the download as Wi-Fi comes and goes.
 * The volatile isRunning flag is how callers end the worker's read loop.
 */
package com.garladex.resUpdate.AsyncDownload;

import a.a.o.f;
import a.a.o.o;

import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.util.NetworkDetector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncDownloader extends Thread {
	/**
	 * Amount of accumulated dt that updateNetworkState waits between network checks.
	 */
	public static final float CHECK_INTERVAL = 10f;
	/**
	 * Milliseconds the worker pauses after each buffer write, which throttles the download.
	 */
	public static final int SLEEP_TIME = 10;
	/**
	 * Name under which the record is passed to f.j and f.a.
	 */
	public static final String DATA_FILE = "asyncDown";
	
	private static AsyncDownloader instance = null;
	
	private AsyncDownloadListener listener;
	/**
	 * downloadVer, the URL, the path, isDownloadDone, file and lastProgress form the persisted
	 * record; a downloadVer above zero means a target is already chosen and canDownload reuses it.
	 */
	public int downloadVer = 0;
	public String file = "";
	private String downloadFullURL = "";
	private String downloadFullPath = "";
	/**
	 * Becomes true only after downloadLogic returns 0, after which canDownload and
	 * updateNetworkState do nothing more.
	 */
	public boolean isDownloadDone = false;
	public int lastProgress = -1;
	private DownloaderState state = DownloaderState.IDLE;
	/**
	 * Volatile because stopDownload writes it from the caller's thread while the worker's loop
	 * reads it.
	 */
	private volatile boolean isRunning = false;
	private Thread worker = null;
	
	private int BUFFER_SIZE = 1024;
	
	private float timeCounter = 0f;
	
	private AsyncDownloader() {
		loadData();
	}
	
	/**
	 * Returns true only when no current version is installed, Wi-Fi is up and the download is not
	 * done; otherwise it fetches the file list, picks a target, checks it and saves the record.
	 */
	private boolean canDownload() {
		ResUpdateMgr mgr = ResUpdateMgr.instance();
		if (mgr.getCurVersion() > 0) {
			return false;
		}
		
		if (!canDownloadInCurNetworkState()) {
			return false;
		}
		
		if (isDownloadDone) {
			o.a();
			return false;
		}
		if (downloadVer > 0) {
			o.a();
			return true;
		}
		
		// Any nonzero result from the list fetch counts as failure.
		int ret = mgr.stepGetUpdateFileList(true);
		if (ret != 0) {
			o.a();
			return false;
		}
		if (mgr.fileList == null || mgr.fileList.size() == 0) {
			o.a();
			return false;
		}
		// Only the first listed file is downloaded.
		String file = (String) mgr.fileList.get(0);
		if (mgr.updateUrl == null) {
			o.a();
			return false;
		}
		String fullPath = ResUpdateMgr.DOWNLOAD_PATH + file;
		// Rejects names that resolve outside DOWNLOAD_PATH, such as one holding "../".
		if (!isInDownloadDir(fullPath)) {
			o.a();
			return false;
		}
		this.file = file;
		downloadFullURL = mgr.updateUrl + "/" + file;
		downloadFullPath = fullPath;
		downloadVer = mgr.newVersion;
		// Persisting here lets a later run resume the same target without refetching the list.
		saveData();
		return true;
	}
	
	private boolean canDownloadInCurNetworkState() {
		return NetworkDetector.isWifi();
	}
	
	/**
	 * Canonical paths resolve ".." and links, and the appended separator stops base "/d/dl" from
	 * accepting "/d/dl2/x".
	 */
	private static boolean isInDownloadDir(String path) {
		try {
			String base = new File(ResUpdateMgr.DOWNLOAD_PATH).getAbsoluteFile().getCanonicalPath();
			String target = new File(path).getAbsoluteFile().getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Returns 0 when complete, 1 when stopped or short, -1 with no URL or path and -2 on any
	 * exception.
	 */
	private int downloadLogic() {
		// resume from the size already on disk
		long dlSize, dlPos = f.e(downloadFullPath);
		
		String url = downloadFullURL;
		String path = downloadFullPath;
		
		if (url == null || path == null) {
			return -1;
		}
		
		// Parent directories must exist before RandomAccessFile opens the path.
		new File(path).getParentFile().mkdirs();
		InputStream is = null;
		RandomAccessFile dos = null;
		HttpURLConnection con = null;
		
		try {
			con = (HttpURLConnection)new URL(url).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			con.setRequestProperty("User-Agent", "NetFox");
			// Asks for bytes from dlPos to the end; an answer other than 206 while resuming
			// carries the whole file, so the offset restarts at 0.
			con.setRequestProperty("RANGE", "bytes=" + dlPos + "-");
			if (dlPos > 0 && con.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				dlPos = 0;
			}
			dlSize = con.getContentLength();
			if (dlSize == 0) return 0;
			// Content length covers only the remaining bytes, so with 400 bytes kept and 600
			// returned the total is 1000 and progress starts at 40.
			dlSize = (int) (dlSize + dlPos);
			notifyProgress(dlPos, dlSize);
			is = con.getInputStream();
			byte[] buf = new byte[BUFFER_SIZE];
			dos = new RandomAccessFile(path, "rw");
			// Writes continue after the kept bytes, or overwrite from the start when dlPos was
			// reset.
			dos.seek(dlPos);
			int len;
			// Ends on end of stream or when isRunning is cleared.
			while (isRunning && (len = is.read(buf, 0, BUFFER_SIZE)) > 0) {
				dos.write(buf, 0, len);
				dlPos += len;
				notifyProgress(dlPos, dlSize);
				threadSleep(SLEEP_TIME);
			}

			// A short count, including a stop, returns 1 so run does not mark the download done.
			if (dlPos != dlSize) {
				return 1;
			}
			o.a();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			o.a();
			return -2;
		} finally {
			// Streams and connection are released on every return path.
			f.a(is);
			f.a(dos);
			if (con != null) con.disconnect();
		}
	}
	
	/**
	 * Builds the singleton on first call, which loads the record.
	 */
	public static AsyncDownloader instance() {
		if (instance == null) {
			instance = new AsyncDownloader();
		}
		return instance;
	}
	
	/**
	 * Missing or unreadable data falls back to resetData; read order must match saveData.
	 */
	private void loadData() {
		byte[] data = f.j(DATA_FILE);
		if (data == null) {
			o.a();
			resetData();
			return;
		}
		
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bis);
		try {
			downloadVer = dis.readInt();
			downloadFullURL = dis.readUTF();
			downloadFullPath = dis.readUTF();
			isDownloadDone = dis.readBoolean();
			file = dis.readUTF();
			lastProgress = dis.readInt();
			dis.close();
			bis.close();
		} catch (Exception e) {
			o.b();
			resetData();
		}
	}
	
	/**
	 * Truncates to a whole percent, so 333 of 1000 gives 33, and calls the listener only when it
	 * changes; with no listener lastProgress is left as is.
	 */
	private void notifyProgress(long nowSize, long totalSize) {
		if (listener == null) return;
		int progress = (int)(nowSize / (float)totalSize * 100);
		if (progress != lastProgress) {
			listener.onProgress(progress);
			lastProgress = progress;
		}
	}
	
	private void saveData() {
		byte[] data = null;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeInt(downloadVer);
			dos.writeUTF(downloadFullURL);
			dos.writeUTF(downloadFullPath);
			dos.writeBoolean(isDownloadDone);
			dos.writeUTF(file);
			dos.writeInt(lastProgress);
			
			data = bos.toByteArray();
			
			dos.close();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		f.a(DATA_FILE, data);
	}

	/**
	 * Sets isRunning first so a still-alive worker keeps looping instead of a second thread being
	 * started; run executes on a new Thread wrapping this object.
	 */
	private void startThread() {
		isRunning = true;
		if (worker != null && worker.isAlive()) {
			return;
		}
		Thread t = new Thread(this);
		worker = t;
		t.start();
	}

	private void stopThread() {
		isRunning = false;
	}
	
	/**
	 * An interrupt only cuts the pause short.
	 */
	private void threadSleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public DownloaderState getDownloaderState() {
		return state;
	}
	
	/**
	 * Status line, a <BR/> break, then the percentage shown as 0 when lastProgress is zero or
	 * negative.
	 */
	public String getInfoText() {
		StringBuilder buf = new StringBuilder();
		buf.append(state == DownloaderState.DOWNLOAD ? 
				"资源包下载中。" : "空闲状态");
		buf.append("<BR/>");
		buf.append("当前进度:" + (lastProgress > 0 ? lastProgress : 0) + "%");
		return buf.toString();
	}
	
	public String infoDownloader() {
		StringBuilder sb = new StringBuilder();
		sb.append("downloadVer="+downloadVer).append("\n");
		sb.append("file="+file).append("\n");
		sb.append("downloadFullURL="+downloadFullURL).append("\n");
		sb.append("downloadFullPath="+downloadFullPath).append("\n");
		sb.append("lastProgress="+lastProgress).append("\n");
		sb.append("isDownloadDone="+isDownloadDone).append("\n");
		return sb.toString();
	}
	
	/**
	 * Changes memory only; nothing is saved until saveData runs.
	 */
	public void resetData() {
		downloadVer = 0;
		downloadFullURL = "";
		downloadFullPath = "";
		isDownloadDone  = false;
		file = "";
		lastProgress = 0;
	}
	
	@Override 
	public void run() {
		// Success marks the record done and saves it; a failure while still running drops to IDLE
		// so a later network check can retry, while an outside stop has already set IDLE.
		int ret = downloadLogic();
		if (ret == 0) {
			isDownloadDone = true;
			stopDownload();
			saveData();
		} else if (isRunning) {
			stopDownload();
		}
		o.a();
	}
	
	public void setAsyncDownloadListener(AsyncDownloadListener l) {
		listener = l;
	}
	
	/**
	 * The listener gets IDLE when nothing can start, or DOWNLOAD plus the stored lastProgress
	 * before the worker starts.
	 */
	public void startDownload() {
		if (!canDownload()) {
			state = DownloaderState.IDLE;
			if (listener != null) {
				listener.onStateChange(state);
			}
			return;
		}
		
		state = DownloaderState.DOWNLOAD;
		if (listener != null) {
			listener.onStateChange(state);
			listener.onProgress(lastProgress);
		}

		startThread();
	}
	
	/**
	 * The worker leaves its loop after its current read, and the record is saved with the progress
	 * so far.
	 */
	public void stopDownload() {
		state = DownloaderState.IDLE;
		isRunning = false;
		if (listener != null) {
			listener.onStateChange(state);
		}
		saveData();
	}
	
	/**
	 * With dt of 0.5 per call, the check runs every 20 calls; while idle on Wi-Fi it retries
	 * startDownload at each check.
	 */
	public void updateNetworkState(float dt) {
		if (isDownloadDone) return;
		timeCounter += dt;
		if (timeCounter < CHECK_INTERVAL)
			return;
		timeCounter = 0f;
		
		boolean flag = canDownloadInCurNetworkState();
		if (state == DownloaderState.DOWNLOAD && !flag) {
			stopDownload();
		} else if (state == DownloaderState.IDLE && flag) {
			startDownload();
		}
	}

	public enum DownloaderState {
		/** 闲置状态 */
		IDLE,
		/** 下载中 */
		DOWNLOAD,;
	}
}
