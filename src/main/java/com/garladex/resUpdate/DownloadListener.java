/*
 * Callback interface through which DownloadMgr.wget reports a download's total size and progress.
 */
package com.garladex.resUpdate;

public interface DownloadListener {

	void onTotalSize(int totalSizeKB);
	
	void onProgress(int progress,int downloadedSize,int downloadSpeedByte);
}
