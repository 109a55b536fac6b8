/*
 * Handles an af control. If c.b is negative, c.c goes to stage view 3 through CHandlerUtil;
 * otherwise the uid, session and player list are copied into CUser and the server list and ID into
 * NetworkInfo. It returns 114 for an empty player list, and 115 when there is no login player or
 * NewbieMgr reports a resource download. Otherwise it refreshes view 2 on the title stage or
 * connects the socket, and returns 0.
 */
package com.garladex.control.response;

import a.a.a.f;
import a.a.d.d;
import a.a.d.g;

import com.garladex.control.CHandlerUtil;
import com.garladex.data.CUser;
import com.garladex.main.GameStage;
import com.garladex.network.LoginNetHelper;
import com.garladex.network.NetworkInfo;
import com.garladex.processcontrol.NewbieMgr;

import empire.common.b.b.af;
import empire.common.c.a_2;
import empire.common.data.ai;

public class CHandlerResponseLoginRegion extends a_2 {
    public CHandlerResponseLoginRegion(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {

        if (control == null) {
            return 0;
        }
        else if (!(control instanceof af)) {
            return 0;
        }

        final af c = (af) control;

        if (c.b < 0) {
            CHandlerUtil.updateStageView(3,
                    c.c);
            return 0;
        }

        // These values are stored before any of the returns below, so the 114 and 115 paths also
        // leave the user and server data set.
        final CUser player = CUser.instance();
        player.uid = c.d.b;
        player.userSession = c.d.a;
        player.playerList = c.f_3;
        NetworkInfo.instance().serverList = c.e;
        NetworkInfo.instance().serverID = c.d.d;
        f.a()
                .a(1);

        if (c.f_3.size() == 0) {
            return 114;// NEW_PLAYER
        }

        final ai player2 = player.getLoginPlayer();
        if (player2 == null) {
            return 115;
        }

        // The long from player2.ai() is the key that NewbieMgr checks for a download requirement;
        // a true result returns 115 before the g is fetched.
        final long uid = player2.ai();
        final boolean needDownloadRes = NewbieMgr.instance().needDownloadRes(uid);
        if (needDownloadRes) {
            return 115;
        }

        final g s = d.b().e();
        if (s == null) {
            return 0;
        }

        // On the title stage, view 2 is refreshed with no data; on any other stage the socket is
        // connected instead.
        if (s.stageID == GameStage.STAGE_TITLE) {
            s.updateDefaultView(2, null);
        }
        else {
            LoginNetHelper.connectSocket();
        }

        return 0;
    }
}
