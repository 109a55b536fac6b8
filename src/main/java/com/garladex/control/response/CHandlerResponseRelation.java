/*
 * Handles an ap control. A negative c.b plays sound 15 and shows c.c. Otherwise ops 1 and 2 show
 * c.c, and op 3 rebuilds PlayerRelationMgr from the list c.e and refreshes view 33 on a
 * WorldStage. Unknown ops change nothing, and every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.data.PlayerRelationMgr;
import com.garladex.stage.WorldStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.ap;
import empire.common.c.a_2;

import java.util.List;

public class CHandlerResponseRelation extends a_2 {
    public CHandlerResponseRelation(
            final empire.common.b.a_2 control) {
        super(control);

    }

    /**
     * 同步服务器数据, 与服务器端同步
     * 
     * @param list
     */
    private void handleBrowseRelation(
            final List list) {

        // A null list returns before the clear, so the stored relations are left as they were.
        if (list == null) {
            o.a();
            return;
        }
        String ms = null;
        ms = "PlayerRelation list count=" + list.size();
        o.a();
        // The clear runs before the fill from list, and infoRelationList is called only after
        // both.
        PlayerRelationMgr.instance()
                .clearRelationArray();
        PlayerRelationMgr.instance()
                .setAllRelationToArray(list);
        PlayerRelationMgr.instance().infoRelationList();
    }

    /**
     * 更新显示效果
     */
    private void updateUI() {
        final g s = d.b().e();
        // Only a WorldStage gets view 33; a null g or any other stage is skipped.
        if (s != null && s instanceof WorldStage) {
            s.updateDefaultView(
                    33,
                    null);
        }
    }

    @Override
    public int execute() {

        if (control == null) {
            return 0;
        }
        if (!(control instanceof ap)) {
            return 0;
        }

        final ap c = (ap) control;

        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }

        String ms = null;
        final byte op = c.d;
        ms = "CHandlerResponseRelation c.op = " + c.d;
        o.a();

        switch (op) {
            case 1:
            case 2:
                // Ops 1 and 2 only show c.c, the same field that is shown on failure.
                AlertHelper.showToast(c.c);
                break;

            case 3:
                handleBrowseRelation(c.e);
                // updateUI runs even when c.e is null, in which case view 33 is refreshed without
                // any relation having been changed here.
                updateUI();
                break;

            default:
                ms = "CHandlerResponseRelation, unknown op=" + op;
                o.b();
        }

        return 0;
    }
}
