/*
 * Handles an ai control for mail operations. If c.b is negative it plays sound 15 and shows c.c;
 * otherwise c.d picks which views updateMailView refreshes. Op 6 first hands the list c.e to
 * MailMgr through processBrowswMail, and op 7 only shows c.c. Every path returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.data.MailMgr;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;

import empire.common.b.b.ai;
import empire.common.c.a_2;

import java.util.List;

public class CHandlerResponseMail extends a_2 {

    public CHandlerResponseMail(
            final empire.common.b.a_2 control) {
        super(control);
    }

    /**
     * A null list adds nothing to MailMgr; a non-null list is passed whole to addMailList.
     */
    private void processBrowswMail(
            final List data) {
        if (data == null) {
            o.a();
            return;
        }

        MailMgr mmgr = MailMgr.instance();
        mmgr.addMailList(data);
    }

    /**
     * Refreshes viewID with null data on the g from d.b().e() and skips a null g. It checks
     * neither the stage's type nor its ID.
     */
    private void updateMailView(
            final int viewID) {
        final g s = d.b().e();
        if (s != null) {
            final String ms = "stage:" + s;
            o.a();
            s.updateDefaultView(viewID, null);
        }
    }

    @Override
    public int execute() {

        if (control == null || (!(control instanceof ai))) {
            return 0;
        }
        final ai c = (ai) control;

        if (c.b < 0) {
            GameSound.instance().play(15);
            AlertHelper.showToast(c.c);
            return 0;
        }

        String ms = null;
        final byte op = c.d;
        ms = "CHandlerResponseMail c.op = " + c.d;
        o.a();
        switch (op) {
            case 1:
                // Op 1 shows a fixed text resource and is the only op that refreshes view 25.
                AlertHelper.showToast(GameText.getText(2131035020));
                updateMailView(25);
                break;
            case 2:
                updateMailView(26);
                break;
            // Op 3 refreshes view 26 and then view 27; ops 2, 4, 5 and 6 refresh only view 26.
            case 3:
                updateMailView(26);
                updateMailView(27);

                break;
            case 4:
                updateMailView(26);
                break;
            case 5:
                updateMailView(26);
                break;

            case 6:
                // The mail list is added to MailMgr before view 26 is refreshed.
                processBrowswMail(c.e);
                updateMailView(26);
                break;
            case 7:
                AlertHelper.showToast(c.c);

                break;

            // An unknown op changes no mail state or view and still returns 0.
            default:
                ms = "CHandlerResponseMail, unknown op=" + op;
                o.b();
        }

        return 0;
    }
}
