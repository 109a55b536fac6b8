/*
 * Handles an an control. c.c is shown whenever it is non-null; a negative c.b then plays sound 15
 * and stops, while success plays sound 2 and refreshes views by c.d on the g from d.b().e(). Op 4
 * instead stores the player's pet with ID c.e in World.pet[2] and returns 6; every other path
 * returns 0.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.b.an;
import empire.common.c.a_2;

public class CHandlerResponsePet extends a_2 {

    public CHandlerResponsePet(
            final empire.common.b.a_2 control) {
        super(control);
    }

    @Override
    public int execute() {
        int ret = 0;
        if (control == null) {
            return 0;
        }
        if (!(control instanceof an)) {
            return 0;
        }
        final an c = (an) control;
        final String ms = "CHandlerResponsePet, op=" + c.d + " rtCode=" + c.b;
        o.a();
        // The toast does not depend on c.b, so a message can show on both success and failure.
        if (c.c != null) {
            AlertHelper.showToast(c.c);
        }
        if (c.b < 0) {
            GameSound.instance().play(15);
            return 0;
        }

        GameSound.instance().play(2);

        final g s = d.b().e();
        // A null g returns 0 before the switch, so in that case op 4 neither stores the pet nor
        // returns 6.
        if (s == null) {
            return 0;
        }
        switch (c.d) {
            case 1:
                s.updateDefaultView(2, null);
                break;
            // Ops 2 and 3 share the same refresh of views 1 and 4.
            case 2:
            case 3:
                s.updateDefaultView(1, null);
                s.updateDefaultView(4, null);
                break;
            // Op 5 refreshes views 1 and 5 and plays sound 14 after the sound 2 already played.
            case 5:
                s.updateDefaultView(1, null);
                s.updateDefaultView(5, null);
                GameSound.instance().play(14);
                break;
            case 6:
                s.updateDefaultView(2, null);
                s.updateDefaultView(7, null);
                s.updateDefaultView(5, null);
                break;

            case 4:
                final int petID = c.e;
                final CPlayer player = World.instance().myPlayer;
                // Slot 2 of World.pet takes the result of getPetByID(c.e), and op 4 refreshes no
                // view. An op outside 1 to 6 leaves ret at 0.
                World.instance().pet[2] = player
                        .getPetByID(petID);
                ret = 6;
                break;

        }
        return ret;
    }
}
