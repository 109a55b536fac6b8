/*
 * Handles an ag control by its op c.d. Op 1 sends the list c.e to stage view 56 when it is
 * non-null. Op 2 shows c.c and, unless c.b is negative, sends c.e to view 57 and saves true under
 * key 2 for World.myPlayerID. Every path after the type check, except a failed op 2, rechecks the
 * LOGIN_REWARD notification and returns 0.
 */
package com.garladex.control.response;

import a.a.o.o;

import com.garladex.control.CHandlerUtil;
import com.garladex.util.AlertHelper;
import com.garladex.util.PlayerBehaviorRMS;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import empire.common.b.b.ag;
import empire.common.c.a_2;
import empire.common.data.r;

public class CHandlerResponseLoginReward extends a_2 {
    public CHandlerResponseLoginReward(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        if (control == null || !(control instanceof ag)) {
            return 0;
        }

        final ag c = (ag) control;

        final String ms = "CHandlerResponseLoginReward  op=" + c.d;
        o.a();
        // Op 1 never reads c.b and shows no toast. Null entries are skipped only in the logging
        // loop; the whole list, nulls included, goes to view 56.
        if (c.d == 1) {
            if (c.e != null) {
                for (final r lr : c.e) {
                    if (lr != null) {
                        final String lrText = "lr=" + lr.toString();
                        o.a();
                    }
                }

                CHandlerUtil.updateStageView(
                        56,
                        c.e);
            }
        }
        else if (c.d == 2) {
            AlertHelper.showToast(c.c);
            // A failed op 2 returns here, before the notification recheck at the end.
            if (c.b < 0) {
                return 0;
            }

            CHandlerUtil.updateStageView(
                    57,
                    c.e);
            PlayerBehaviorRMS.instance().saveOneData(
                    World.myPlayerID,
                    2,
                    true);
        }

        World.instance()
                .checkNotificationByType(
                        NotificationType.LOGIN_REWARD);
        return 0;
    }
}
