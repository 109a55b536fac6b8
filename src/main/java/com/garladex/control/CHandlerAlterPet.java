/*
 * Applies a batch of attribute changes to one of the local player's pets and refreshes pet views.
 * Each entry is applied by op, and the pet's model is refreshed after every entry. Views update
 * only while the pet stage is current, or the world stage for the battle pet.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.main.GameStage;
import com.garladex.world.World;

import empire.common.b.a.b;
import empire.common.c.a_2;
import empire.common.data.ah;

public class CHandlerAlterPet extends a_2
{
    public CHandlerAlterPet(empire.common.b.a_2 c)
    {
        super(c);
    }

    private boolean isPetUgrade(int attrID)
    {
        return attrID == 24 || attrID == 21 || attrID == 22 || attrID == 20 || attrID == 23;
    }

    private boolean isRemovePetSkill(int attrID)
    {
        return attrID == 90 || attrID == 91 || attrID == 92;
    }

    private void updatePetUI(int type)
    {
        g s = d.b().e();
        // Does nothing unless the current stage is the pet stage, so calls made while another
        // screen is showing are dropped.
        if(s == null || s.stageID != GameStage.STAGE_PET)
            return;
        s.updateDefaultView(type, null);
    }

    private void updateWorldPetUI(int petID)
    {
        g s = d.b().e();
        if(s == null || s.stageID != GameStage.STAGE_WORLD)
            return;
        // Only the pet set as the battle pet is shown on the world stage.
        if(World.instance().getMyBattlePetID() != petID)
            return;
        s.updateDefaultView(40, null);
    }
    
    @Override
    public int execute()
    {
        if(control != null && (control instanceof b))
        {
            b c = (b)control;
            int petID = c.b;
            ah cp = World.instance().myPlayer.getPetByID(petID);
            if(cp == null)
            {
                String s = (new StringBuilder()).append("ControlAlterPet, pet is null, petID=").append(petID).toString();
                o.b();
            } else
            if(c.c != null)
            {
                for(empire.common.data.b pa : c.c)
                {
                	if (pa == null) {
                		continue;
                	}
                    short k = pa.b;
                    byte op = pa.a;
                    String s = (new StringBuilder()).append("AlterPet: op=").append(op).append(" attrID=").append(k).append(" change=").append(pa.c).toString();
                    o.a();
                    // Op 1 goes to the pet's a method and op 2 to its b method. Any other op
                    // changes nothing, yet the model refresh below still runs.
                    if(op == 1)
                        cp.a(k, pa.c);
                    else
                    if(op == 2)
                        cp.b(k, pa.c);
                    else
                    {
                        String s1 = (new StringBuilder()).append("CHandlerAlterPet, wrong op=").append(op).toString();
                        o.b();
                    }
                    World.instance().refreshCPetModel(cp.c, cp);
                    if(k == 87)
                        updatePetUI(5);
                    // Attribute 87, 20 to 24, or 90 to 92 each request view 5. These sets do not
                    // overlap, so one entry triggers it at most once.
                    if(isPetUgrade(k) || isRemovePetSkill(k))
                        updatePetUI(5);
                }

                // Runs after all entries even when the list is empty, but not when it is null.
                updatePetUI(2);
                updatePetUI(1);
                updateWorldPetUI(petID);
            }
        }
        return 0;
    }
}
