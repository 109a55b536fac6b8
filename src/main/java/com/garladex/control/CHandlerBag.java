/*
 * Dispatches bag operations from a server control to the local player's bag by op code 1, 2 or 3,
 * then calls World.checkBag. Nothing happens when there is no bag.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.stage.ChatStage;
import com.garladex.world.World;

import empire.common.b.a.e;
import empire.common.c.a_2;
import empire.common.data.al;
import empire.common.data.c;

public class CHandlerBag extends a_2
{
    public CHandlerBag(empire.common.b.a_2 c)
    {
        super(c);
    }

    private void updateChatView()
    {
        g s = d.b().e();
        if(s instanceof ChatStage)
            s.updateDefaultView(4, null);
    }

    @Override
    public int execute()
    {
        if(control != null && (control instanceof e))
        {
            e c = (e)control;
            c bag = World.instance().getMyPlayerBag();
            if(bag == null)
            {
                o.b();
            } else
            {
            	byte op = c.b;
                // Op 1 is verified against the slot's current item; ops 2 and 3 go straight to the
                // bag without a check.
                switch(op)
                {
                case 1: // '\001'
                	short place = c.c;
                    al pi = bag.a(place);
                    if(pi == null)
                    {
                        String ss = (new StringBuilder()).append("CHandlerBag ControlBag.OP_ADD, pItem is null, slot=").append(place).toString();
                        o.b();
                    } else
                    if(pi.a != c.e)
                    {
                        // The slot holds a different item ID than c.e, so it is left unchanged and
                        // the chat view is not refreshed.
                        String ss = (new StringBuilder()).append("CHandlerBag ControlBag.OP_ADD, pItem not match, slot=").append(place).toString();
                        o.b();
                    } else
                    {
                        bag.a(c.c, (int) c.f);
                        // The chat view is refreshed only after a successful op 1, and only when
                        // ChatStage is current.
                        updateChatView();
                    }
                    break;

                case 2: // '\002'
                    bag.a(c.c, c.d);
                    break;

                case 3: // '\003'
                    bag.a(c.g);
                    break;

                default:
                    String s = (new StringBuilder()).append("CHandlerBag, unknown op:").append(op).toString();
                    o.b();
                    break;
                }
                // Runs after every op, including unknown ops and failed op 1 checks.
                World.instance().checkBag();
            }
        }
        return 0;
    }
}
