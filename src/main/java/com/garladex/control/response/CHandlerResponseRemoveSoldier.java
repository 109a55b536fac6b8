/*
 * Handles an ar control. A negative c.b plays sound 15 and shows c.c. Otherwise it refreshes view
 * 30 on the world stage, shows a fixed success text, and rechecks the TEAM and then the NO_SOLDIER
 * notification. Every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import empire.common.b.b.ar;
import empire.common.c.a_2;

public class CHandlerResponseRemoveSoldier extends a_2 {

    public CHandlerResponseRemoveSoldier(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        if (control == null) {
            return 0;
        }
        if (!(control instanceof ar)) {
            return 0;
        }

        final ar c = (ar) control;
        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }

        final g s = d.b().e();
        if (s.stageID == GameStage.STAGE_WORLD) {
            s.updateDefaultView(30, null);
        }
        // The toast and both notification rechecks run on any stage; only the view 30 refresh
        // depends on the world stage.
        AlertHelper.showToast("解雇佣兵成功");
        World.instance().checkNotificationByType(NotificationType.TEAM);
        World.instance().checkNotificationByType(
                NotificationType.NO_SOLDIER);

        return 0;
    }

}
