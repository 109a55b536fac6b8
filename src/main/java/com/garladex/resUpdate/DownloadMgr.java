/*
 * Downloads one URL into a local file over HTTP through a lazily created singleton, resuming from
 * a given byte offset. wget requests the remaining byte range and checks free storage against the
 * expected total. It then streams up to 1024 bytes at a time into a RandomAccessFile at the
 * offset, reporting size and progress to the optional listener. Every outcome, including
 * exceptions, is mapped to one of the byte result codes, and the stream, file and connection are
 * released in a finally block.
 */
package com.garladex.resUpdate;

import a.a.o.FileUtil;
import a.a.o.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.URL;

public class DownloadMgr {
	
    /**
     * 下载完成
     */
    public static final byte RET_DOWNLOAD_SUCCESS = 0;
	
	/**
	 * 没有空间来下载或解压
	 */
	public static final byte RET_NO_FREE_SPACE_IN_SD = -2;
	
	/**
	 * 下载超时
	 */
	public static final byte RET_TIME_OUT = -1;
    /**
     * 下载失败 
     */ 
    public static final byte RET_ERROR = -3; 
    
    private static final int BUFFER_SIZE = 1024;
    private static DownloadMgr instance = null;
    public static DownloadMgr instance(){
        if(instance == null){
            instance = new DownloadMgr();
        }
        return instance;
    }
    /**
     * Optional; when it is null, wget skips all callbacks, and setListener replaces it for later
     * downloads.
     */
    private DownloadListener listener;
    
    private DownloadMgr() {
    }
    
    public void setListener(DownloadListener listener){
        this.listener = listener;
    }

    
    public static boolean checkSDFreeSizeToDownloadAndUnzip(long totalFileSize, long fileSize) {
		long freeSize = FileUtil.c();
		// SD 卡要求的可用内存不能少于 这2.2 倍的zip 包大小
		long minNeedSize = (long) (totalFileSize * 2.2f) - fileSize;
		String logMsg = "checkSDFreeSizeToDownloadAndUnzip, totalFileSize=" + totalFileSize + "  minNeedSize=" + minNeedSize + "  freeSize=" + freeSize;
		Log.debug();
		// Example: a 100 MB total with 40 MB already on disk needs 220 - 40 = 180 MB free.
		if (freeSize >= minNeedSize) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
     * @param fileUrl
     * @param fileFullPath
     * @param ds 开始下载的位置
     * @return 0已经下载完成 -1下载超时  -2没有足够空间下载  -3未知错误
     */
    public int wget(String fileUrl, String fileFullPath, long ds){
    	int ret = RET_TIME_OUT;
    	if(fileUrl != null && fileFullPath != null){
    	    InputStream is = null;
    	    RandomAccessFile fr = null;
    	    HttpURLConnection conn = null;
    	    /**
    	     * 因为打开文件时，会先创建文件，所以先要确保文件夹存在
    	     */
    	    File file = new File(fileFullPath);
    	    file.getParentFile().mkdirs();
    		try{
                URL url = new URL(fileUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestProperty("User-Agent", "NetFox");
                // Requests bytes from ds to the end; with ds 0 this asks for the whole file.
                conn.setRequestProperty("RANGE", "bytes="+ds+"-");
                // A 200 reply to a ranged request carries the whole file, so the offset is reset
                // and writing restarts at the beginning. The response code is only queried when
                // resuming.
                if(ds > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                	ds = 0;
                }
                
                int remainSize = conn.getContentLength();
                String logMsg = "remain Size="+remainSize+"startIndex ="+ds;
                Log.debug();
                // A length of -1 (unknown) is reported as a timeout, and 0 means nothing remains,
                // so the download counts as complete.
                if(remainSize <0){
                	ret = RET_TIME_OUT;
                	return ret;
                }else if(remainSize == 0){
                	ret = RET_DOWNLOAD_SUCCESS;
                	Log.debug();
                	return ret;
                }
                
             // 此次下载后的总大小
                int totalSize = (int)(remainSize + ds);
                // Example: 300 bytes already on disk and 700 remaining give a total of 1000 bytes,
                // which is also the value onTotalSize receives.
                boolean isHasFreeSpace = checkSDFreeSizeToDownloadAndUnzip(totalSize, ds);
                if(!isHasFreeSpace){
                	return RET_NO_FREE_SPACE_IN_SD;
                }
                if(listener != null){
                    listener.onTotalSize(totalSize);
                }
                is = conn.getInputStream();
                byte[] buffer = new byte[BUFFER_SIZE];
                int offset = 0;
                fr = new RandomAccessFile(fileFullPath,"rw");
                fr.seek(ds);
                long totalRead = ds;
                long lastTimeStamp = System.currentTimeMillis();
                while ((offset = is.read(buffer, 0, BUFFER_SIZE)) > 0) {
                    fr.write(buffer, 0, offset);
                    totalRead += offset;
                    if(listener != null){                	
                    	long interval = System.currentTimeMillis() - lastTimeStamp;
                    	int speed = 0;
                        if(interval != 0){
                        	// Speed is in bytes per millisecond for this call only, excluding
                        	// resumed bytes. 51200 bytes in 100 ms gives 512, and the speed is 0
                        	// when no time has passed.
                        	speed = (int)((totalRead-ds)/interval);
                        }
                        // Percent of the full file including the resumed part, so 500 of 1000
                        // bytes gives 50.
                        int progress = (int)(((float)totalRead/totalSize)*100);
                        listener.onProgress(progress,(int)totalRead,speed);
                    }
                }
                Log.debug();
                // A stream that ends before totalSize is reported as a timeout rather than
                // success.
                ret = totalRead < totalSize ? RET_TIME_OUT : RET_DOWNLOAD_SUCCESS;
    		}catch (Exception e) {
    		    e.printStackTrace();
                String logMsg = "download Exception,  e="+e.toString();
                Log.debug();
    		    // The specific IOException subclasses are tested first, so only other IOExceptions
    		    // map to the no-space code.
    		    if(e instanceof SocketException){
                    ret = RET_TIME_OUT;
                }else if(e instanceof FileNotFoundException){
                	ret = RET_ERROR;
                }else if(e instanceof InterruptedIOException || e instanceof UnknownHostException){
                	ret = RET_TIME_OUT;
                }else if(e instanceof IOException){
    		    	ret = RET_NO_FREE_SPACE_IN_SD;
    		    }else{
    		    	ret  = RET_ERROR;
    		    }
    		}finally{
    			Log.debug();
    			FileUtil.closeQuietly(is);
    			FileUtil.closeQuietly(fr);
    			if(conn != null){
    				conn.disconnect();
    			}
    		}
    	}else{
    		// A null URL or path returns RET_ERROR without any network access.
    		ret = DownloadMgr.RET_ERROR;
    	}
    	return ret;
    }
    
}
