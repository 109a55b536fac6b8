package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import empire.common.b.b.as;
import empire.common.c.a_2;

public class CHandlerResponseRename extends a_2 {
    public CHandlerResponseRename(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        if (control == null) {
            return 0;
        }
        if (!(control instanceof as)) {
            return 0;
        }
        final as c = (as) control;
        // Only failure is handled, by updating view 15 with null data. Success returns 0 without
        // doing anything.
        if (c.b < 0) {// error
            final g s = d.b().e();
            s.updateDefaultView(15,
                    null);
        }

        return 0;
    }

}
