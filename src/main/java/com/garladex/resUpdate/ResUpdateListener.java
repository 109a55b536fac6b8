package com.garladex.resUpdate;

import java.util.List;

public interface ResUpdateListener {

	public void onStart();
	
	public void onUpdateErr(int errCode, String msg);
	
	/**
	 * 获取要下载的文件列表
	 */
	public void onGetFileList(List fileList);
	
	/**
	 * 开始一个文件的下载
	 * @param fileName zip 文件名
	 * @param totalSizeKB zip包总大小KB
	 */
	public void onDownloadStart(String fileName, int totalSizeKB);
	
	public void onDownloadProgress(String fileName, int progress,int totalReadKB, int speedByte);
	
	public void onUnzipStart(String fileName);
	
	/**
	 * 解压进度
	 */
	public void onUnzipProgress(int progress);
	
	/**
	 * 一个文件的下载和解压完成
	 * @param fileName zip 文件名
	 */
	public void onUnzipDone(String fileName);
	
	/**
	 * 开始更新数据库
	 */
	public void onUpdateDBStart();
	
	/**
	 * 数据库更新完成
	 */
	public void onUpdateDBDone();
	
	/**
	 * 更新完成
	 * @param newVersion 最新版本号
	 */
	public void onUpdateDone(String newVersion);
}
