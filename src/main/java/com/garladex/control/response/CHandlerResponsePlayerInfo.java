/*
 * Handles a y control by passing c.d to view 37 on the world stage or to view 1 on the chat stage;
 * a negative c.b plays sound 15 and shows c.c instead. A null g or any other stage leaves every
 * view untouched, and every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.main.GameStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.y;
import empire.common.c.a_2;

public class CHandlerResponsePlayerInfo extends a_2 {
    public CHandlerResponsePlayerInfo(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {

        if (control == null) {
            return 0;
        }
        if (!(control instanceof y)) {
            return 0;
        }

        final y c = (y) this.control;
        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }
        final String ms = "PlayerInfo:" + c.d;
        o.a();
        final g s = d.b().e();
        if (s == null) {
            return 0;
        }
        if (s.stageID == GameStage.STAGE_WORLD) {
            s.updateDefaultView(37,
                    c.d);
        }

        if (s.stageID == GameStage.STAGE_CHAT) {
            s.updateDefaultView(1,
                    c.d);
        }
        return 0;
    }

}
