/*
 * Updates one item in the local player's bag from a server control, after checking that the slot
 * still holds the expected item ID. execute always returns 0.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.world.World;

import empire.common.b.a.d;
import empire.common.c.a_2;
import empire.common.data.al;
import empire.common.data.c;

public class CHandlerAlterPlayerItem extends a_2
{
    public CHandlerAlterPlayerItem(empire.common.b.a_2 c)
    {
        super(c);
    }

    @Override
    public int execute()
    {
        if(control != null && (control instanceof d))
        {
            d c = (d)control;
            int itemID = c.c;
            short slot = c.b;
            c bag = World.instance().getMyPlayerBag();
            if(bag == null)
            {
                o.b();
            } else
            {
                al pi = bag.a(slot);
                if(pi == null)
                {
                    o.b();
                } else
                if(pi.a != itemID)
                {
                    String s = (new StringBuilder()).append("CHandlerAlterPlayerItem, wrong item ID:").append(itemID).append("!=").append(pi.a).toString();
                    o.b();
                } else
                {
                    // Reached only when the slot's item ID equals the control's, so an update
                    // meant for a different item leaves the slot untouched.
                    pi.a(c.d, c.e);
                }
            }
        }
        return 0;
    }
}
