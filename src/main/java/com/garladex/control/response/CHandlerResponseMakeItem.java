/*
 * Handles an aj control. A non-negative c.b plays sound 14 and refreshes view 3 on the g from
 * d.b().e() when that g is non-null; a negative c.b only plays sound 15. Nothing is shown as a
 * toast, and every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;

import empire.common.b.b.aj;
import empire.common.c.a_2;

public class CHandlerResponseMakeItem extends a_2 {

    public CHandlerResponseMakeItem(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        if (control == null) {
            return 0;
        }

        if (!(control instanceof aj)) {
            return 0;
        }
        final aj c = (aj) control;
        if (c.b >= 0) {
            GameSound.instance().play(14);
            final g s = d.b().e();
            if (s != null) {
                s.updateDefaultView(3, null);
            }
        }
        else {
            GameSound.instance().play(15);
        }
        return 0;
    }

}
