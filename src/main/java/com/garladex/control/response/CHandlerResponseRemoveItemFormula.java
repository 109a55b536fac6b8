/*
 * Handles an aq control. A negative c.b plays sound 15 and shows c.c; otherwise it plays sound 2
 * and refreshes view 4 on the g from d.b().e() when that g is non-null. Every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;

import empire.common.b.b.aq;
import empire.common.c.a_2;

public class CHandlerResponseRemoveItemFormula extends a_2 {

    public CHandlerResponseRemoveItemFormula(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        if (control == null || !(control instanceof aq)) {
            return 0;
        }
        final aq c = (aq) control;
        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }

        GameSound.instance().play(2);

        final g s = d.b().e();
        if (s != null) {
            s.updateDefaultView(4, null);
        }

        return 0;
    }
}
