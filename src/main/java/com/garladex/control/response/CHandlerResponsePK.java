/*
 * Handles an am control only when it fails: a negative c.b plays sound 15 and shows c.c as a
 * toast. A success changes nothing, and every path returns 0.
 */
package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;

import empire.common.b.b.am;
import empire.common.c.a_2;

public class CHandlerResponsePK extends a_2 {
    public CHandlerResponsePK(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        if (control == null || !(control instanceof am)) {
            return 0;
        }
        final am c = (am) this.control;

        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }
        return 0;
    }
}
