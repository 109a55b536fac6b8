/*
 * Handles an incoming request control: when it is an ab carrying request data, the data is either
 * acted on at once according to the player's auto-accept or auto-reject settings or queued in
 * ReqDataMgr. Afterwards the world stage view and the PK and team-invite notifications are
 * refreshed. execute does the type checks and the refresh; processReqData picks the outcome from
 * the request type byte.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.GameSetting;
import com.garladex.data.ReqDataMgr;
import com.garladex.main.GameStage;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.world.World;

import empire.common.b.a.ab;
import empire.common.c.a_2;
import empire.common.data.ar;

public class CHandlerReqData extends a_2   {
    public CHandlerReqData(empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        if (this.control == null)
            return 0;
        if (!(this.control instanceof ab))
            return 0;
        ab reqControl = (ab)this.control;
        // Nothing is refreshed when the control carries no request data.
        if (reqControl.b != null) {
            processReqData(reqControl.b);
            g stage = d.b().e();
            if (stage != null && stage.stageID == GameStage.STAGE_WORLD)
                stage.updateDefaultView(13, null);
            World.instance().checkNotificationByType(NotificationMgr.NotificationType.PK);
            World.instance().checkNotificationByType(NotificationMgr.NotificationType.TEAM_INVITE);
        }
        return 0;
    }

    public void processReqData(ar reqData) {
        if (reqData == null) {
            return;
        }
        GameSetting setting = GameSetting.instance();
        byte type = reqData.e;
        // Only types 2 and 3 consult the settings, and any other type is queued. Reject is checked
        // before accept, so with both settings on, the request is dropped without being handled.
        switch (type) {
            case 2:
                if (setting.isAutoRejectInvite()) {
                    o.a();
                    return;
                }

                if (setting.isAutoAcceptInvite()) {
                    ReqDataMgr.instance().handleReqData(reqData);
                    o.a();

                    return;
                }
                break;
            case 3:
                if (setting.isAutoRejectJoin()) {
                    o.a();
                    return;
                }

                if (setting.isAutoAcceptJoin()) {
                    o.a();
                    ReqDataMgr.instance().handleReqData(reqData);
                    return;
                }
                break;
        }

        // Reached when no auto setting applied, e.g. type 2 with both invite settings off, so the
        // request waits in the manager.
        ReqDataMgr.instance().addReqData(reqData);
    }
}
