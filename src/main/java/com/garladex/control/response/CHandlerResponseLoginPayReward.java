/*
 * Handles an ae control once the loading bar is stopped. It shows c.c as a toast, and if c.b is
 * negative it plays sound 15 and stops; otherwise it branches on c.d. Cases 1 and 2 store the
 * login-reward flag c.e on World, case 3 stores the pay-reward flag, and case 4 only rechecks the
 * payment-reward notification. Views are refreshed through updateView, which reaches only a
 * WorldStage or ShopStage, and through updateCommon, which reaches any non-null g. Every path
 * returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.stage.ShopStage;
import com.garladex.stage.WorldStage;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import empire.common.b.b.ae;
import empire.common.c.a_2;

public class CHandlerResponseLoginPayReward extends a_2 {

    public CHandlerResponseLoginPayReward(
            final empire.common.b.a_2 control) {
        super(control);
    }

    private void infoItem(
            final int[] info) {
    }

    /**
     * Passes viewID and data to updateDefaultView on the g from d.b().e(), whatever type it is,
     * and does nothing when that g is null.
     */
    private void updateCommon(
            final int viewID,
            final Object data) {
        final g s = d.b().e();
        if (s != null) {
            s.updateDefaultView(viewID, data);
        }
    }

    /**
     * @param viewID
     *            ui id
     */
    private void updateView(
            final int viewID,
            final Object data) {
        final g s = d.b().e();
        if (s != null) {
            // Only a WorldStage or a ShopStage receives the update; any other g is skipped, unlike
            // in updateCommon.
            if (s instanceof WorldStage) {
                s.updateDefaultView(viewID, data);
            }
            else if (s instanceof ShopStage) {
                s.updateDefaultView(viewID, data);
            }
        }
    }

    @Override
    public int execute() {
        // This runs before the type check, so the loading bar stops even for a null or wrong
        // control.
        GameViewHelper.stopLoadingBar();

        if (control == null || !(control instanceof ae)) {
            return 0;
        }
        final ae c = (ae) control;
        // The toast comes before the c.b check, so c.c is shown on both success and failure.
        AlertHelper.showToast(c.c);
        if (c.b < 0) {
            GameSound.instance().play(15);
            return 0;
        }
        String ms = null;

        switch (c.d) {
            case 1:
                final boolean showLoginRewardIcon1 = c.e;
                World.instance().isShowLoginRewardIcon = showLoginRewardIcon1;

                ms = "OP_BROWSE_LOGIN_REWARD " + showLoginRewardIcon1;
                o.a();

                // c.e picks the view: true sends c.f to view 50, and false sends it to view 51.
                if (showLoginRewardIcon1) {
                    updateView(
                            50,
                            c.f);
                }
                else {
                    updateView(
                            51,
                            c.f);
                }
                break;

            case 2:
                final boolean showLoginRewardIcon2 = c.e;
                World.instance().isShowLoginRewardIcon = showLoginRewardIcon2;
                // Case 2 sets both World flags from the same c.e. Views change only when c.e is
                // false (view 51, then common view 78945); a true c.e refreshes no view.
                World.instance().hasLoginReward = c.e;

                World.instance().checkNotificationByType(
                        NotificationType.LOGIN_REWARD);

                ms = "OP_GET_LOGIN_REWARD " + showLoginRewardIcon2;
                o.a();

                if (!showLoginRewardIcon2) {
                    updateView(
                            51,
                            c.f);
                    updateCommon(
                            78945,
                            c.f);
                }

                break;
            case 3:
                final boolean showPayRewardIcon2 = c.e;
                World.instance().isShowPayRewardIcon = showPayRewardIcon2;

                ms = "OP_BROWSE_PAY_REWARD " + showPayRewardIcon2;
                o.a();
                // A true c.e pairs view 5 with common view 78946; a false one pairs view 6 with
                // 78945, the same common view that case 2 uses.
                if (showPayRewardIcon2) {
                    updateView(
                            5,
                            c.f);
                    updateCommon(
                            78946,
                            c.f);
                }
                else {
                    updateView(
                            6,
                            c.f);
                    updateCommon(
                            78945,
                            c.f);
                }
                break;

            case 4:

                // Case 4 reads no field of c beyond c.d. Any other c.d value passes through the
                // switch with nothing changed.
                World.instance()
                        .checkNotificationByType(
                                NotificationType.PAYMENT_REWARD);
                break;
        }

        return 0;
    }
}
