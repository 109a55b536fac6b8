/*
 * Handles an x control by passing c.d to the view for the current stage: view 3 on the trade
 * stage, view 2 on the chat stage, and no view on any other stage. A negative c.b plays sound 15
 * and shows c.c instead. Every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.x;
import empire.common.c.a_2;

public class CHandlerResponsePetInfo extends a_2 {
    public CHandlerResponsePetInfo(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {

        if (control == null) {
            return 0;
        }
        if (!(control instanceof x)) {
            return 0;
        }
        final x c = (x) this.control;
        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }
        final g s = d.b().e();
        // A null g skips both refreshes and the log call.
        if (s != null) {
            if (s.stageID == GameStage.STAGE_TRADE) {
                s.updateDefaultView(3,
                        c.d);
            }
            if (s.stageID == GameStage.STAGE_CHAT) {
                s.updateDefaultView(2,
                        c.d);
            }
            final String ms = "PetInfo:" + c.d;
            o.a();
        }
        return 0;

    }

}
