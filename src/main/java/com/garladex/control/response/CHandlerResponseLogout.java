/*
 * Handles an ah control by logging out the World and choosing a return code: 113 normally, 112
 * when ResUpdateMgr is in BIGFILE_DOWLOAD mode, and 0 for a null or non-ah control. If c.b is
 * negative it plays sound 15 and shows c.c; otherwise it calls b.a().d().
 */
package com.garladex.control.response;

import a.a.a.b;

import com.garladex.audio.GameSound;
import com.garladex.common.ClientVersion;
import com.garladex.resUpdate.AsyncDownload.AsyncDownloader;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.resUpdate.ResUpdateMgr.ResUpdateMode;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.ah;
import empire.common.c.a_2;

public class CHandlerResponseLogout extends a_2 {

    public CHandlerResponseLogout(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {

        int retVal = 0;
        if (control != null && control instanceof ah) {

            // For the newbie version, the async download is stopped and its listener cleared
            // before the World logout.
            if (ClientVersion.isNewbieVersion()) {
                AsyncDownloader.instance()
                        .stopDownload();
                AsyncDownloader.instance()
                        .setAsyncDownloadListener(null);
            }

            final ah c = (ah) control;

            World.instance().logout();

            retVal = 113;
            // The mode check does not depend on c.b, so even a failed logout returns 112 or 113
            // after World.logout has run.
            if (ResUpdateMgr.instance()
                    .getUpdateMode() == ResUpdateMode.BIGFILE_DOWLOAD) {
                retVal = 112;
            }

            if (c.b < 0) {
                GameSound.instance().play(15);
                AlertHelper.showToast(c.c);
            }
            else {
                b.a()
                        .d();
            }

        }
        return retVal;
    }
}
