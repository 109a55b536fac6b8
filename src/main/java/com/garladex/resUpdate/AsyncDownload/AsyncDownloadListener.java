/*
 * Callback contract for receiving download progress percentages and downloader state changes.
 */
package com.garladex.resUpdate.AsyncDownload;

public interface AsyncDownloadListener {
	public void onProgress(int progress);
	public void onStateChange(AsyncDownloader.DownloaderState state);
}
