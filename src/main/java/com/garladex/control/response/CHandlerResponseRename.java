package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.util.AlertHelper;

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
        // Only failure is handled: the server's reason shows and view 15 (the name input) opens
        // again. Success returns 0; the new name comes as a rename control.
        if (c.b < 0) {// error
            AlertHelper.showToast(c.c);
            final g s = d.b().e();
            s.updateDefaultView(15,
                    null);
        }

        return 0;
    }

}
