/*
 * Runs ResUpdateMgr's download on its own thread, so the handleAction call that starts it returns
 * immediately.
 */
package com.garladex.stage.login;

import com.garladex.resUpdate.ResUpdateMgr;

class ResUpdateStage$DownThread extends Thread
{
    final ResUpdateStage stage;
    
    ResUpdateStage$DownThread(ResUpdateStage stage)
    {
        super();
        this.stage = stage;
    }
    
    public void run()
    {
    	ResUpdateMgr.instance().startDownload();
    }	
}
