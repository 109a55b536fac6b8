/*
 * Starts the resource update on a background thread and picks one of three ResUpdateMgr entry
 * points. A rich-version client whose current version is 0 unzips and updates in rich mode. A
 * newbie client in big-file download mode, whose asynchronous download is done, unzips in newbie
 * mode. Every other case calls start.
 */
package com.garladex.stage.login;

import a.a.o.o;

import com.garladex.common.ClientVersion;
import com.garladex.resUpdate.AsyncDownload.AsyncDownloader;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.resUpdate.ResUpdateMgr.ResUpdateMode;

class ResUpdateStage$ResUpdateThread extends Thread
{
    final ResUpdateStage stage;
    
    ResUpdateStage$ResUpdateThread(ResUpdateStage stage)
    {
        super();
        this.stage = stage;
    }

    
    public void run()
    {
    	ResUpdateMgr resUpdateMgr = ResUpdateMgr.instance();
    	// choose the update path by client version and update mode
    	if (ClientVersion.isRichVersion() && resUpdateMgr.getCurVersion() == 0)
    	{
    		ResUpdateMgr.instance().startUnzipAndUpdateInRichVer(true);
    	}
    	else if (ClientVersion.isNewbieVersion() && 
    			ResUpdateMgr.instance().getUpdateMode() == ResUpdateMode.BIGFILE_DOWLOAD &&
    			AsyncDownloader.instance().isDownloadDone)
    	{
    		o.a();
    		ResUpdateMgr.instance().startUnzipAndUpdateInNewbie(true);
    	}
    	else
    		ResUpdateMgr.instance().start();    	
    }
}
