/*
 * Stores auto-skill arrays sent by the server, for the local player with op 1 or for one of its
 * pets with op 2. Both ops are handled only while some stage is current; op 3 and unknown ops do
 * nothing.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.main.GameStage;
import com.garladex.world.World;

import empire.common.b.a.ac;
import empire.common.c.a_2;
import empire.common.data.ah;

public class CHandlerBattleSetAutoSkill extends a_2
{
    public CHandlerBattleSetAutoSkill(empire.common.b.a_2 c)
    {
        super(c);
    }

    private void handleSetPlayerAutoSkill(int skillArray[])
    {
        CPlayer mp = World.instance().myPlayer;
        if(mp != null)
        {
            // The array is stored as given, then view 2 is refreshed through CHandlerUtil.
            mp.setAutoSkillArray(skillArray);
            o.a();
            int length = skillArray.length;
            for(int i = 0; i < length; i++)
            {
                String s = (new StringBuilder()).append("").append(skillArray[i]).toString();
                o.a();
            }

            CHandlerUtil.updateStageView(2);
        }
    }

    @Override
    public int execute()
    {
        if(control != null && (control instanceof ac))
        {
            ac c = (ac)control;
            String s = (new StringBuilder()).append("CHandlerBattleSetAutoSkill: c.op=").append(c.b).toString();
            o.a();
            g s2 = d.b().e();
            // Op 1 does not use the stage, yet it is also skipped when no stage is current.
            if(s2 != null)
            {
                int autoArray[] = c.d;
                switch(c.b)
                {
                case 1: // '\001'
                	handleSetPlayerAutoSkill(autoArray);
                    break;
                case 2: // '\002'
                    ah pet = World.instance().myPlayer.getPetByID(c.c);
                    if(pet != null)
                    {
                        // Values are copied into the pet's existing n array only when the lengths
                        // match. With n of length 4, a 4-element array is copied and a 3-element
                        // one is dropped.
                        if(autoArray != null && autoArray.length == pet.n.length)
                        {
                            int length = autoArray.length;
                            for(int i = 0; i < length; i++)
                                pet.n[i] = autoArray[i];

                            // View 6 refreshes only on the pet stage; the copy above happens
                            // regardless.
                            if(s2.stageID == GameStage.STAGE_PET)
                                s2.updateDefaultView(6, null);
                        }
                    }
                    break;

                case 3: // '\003'
                default:
                	break;
                }
            }
        }
        return 0;
    }
}
