/*
 * Handles an ao control. A non-negative c.b clears World.isPlayerReviving and refreshes view 48; a
 * negative c.b plays sound 15 and shows c.c. Every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.ao;
import empire.common.c.a_2;

public class CHandlerResponseReborn extends a_2 {
    public CHandlerResponseReborn(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {

        if (control == null) {
            return 0;
        }
        if (!(control instanceof ao)) {
            return 0;
        }
        final ao c = (ao) control;

        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }

        // The flag is cleared before view 48 is refreshed, so it is already false when that view
        // updates.
        World.instance().isPlayerReviving = false;
        final g s = d.b().e();
        s.updateDefaultView(48, null);

        return 0;
    }
}
