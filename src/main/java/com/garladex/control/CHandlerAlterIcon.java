/*
 * Applies a server-sent icon attribute change to a model and refreshes its sprite. execute finds
 * the model by the control's ID. updateModelSprite changes that model's icon, then either rebuilds
 * the sprite or patches its fragments, and finally re-places the model at its grid cell. If the
 * model, icon or sprite is missing, the update stops at that step.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.data.CMapPlayer;
import com.garladex.data.CModel;
import com.garladex.sprite.PlayerSprite;
import com.garladex.world.World;

import empire.common.c.a_2;
import empire.common.data.m;

public class CHandlerAlterIcon extends a_2
{
    public CHandlerAlterIcon(empire.common.b.a_2 c)
    {
        super(c);
    }

    private void updateModelSprite(CModel m, byte attIndex, int v)
    {
        if(m != null)
        {
            // Attribute 4 is read up front as the race passed to getPlayerSpriteIcon.
            byte race = (byte)m.get((short)4);
            m i;
            // The local player's icon comes from World; every other model is cast to CMapPlayer,
            // so it must be one.
            if(m.isMyPlayer())
                i = World.instance().myPlayer.getIcon();
            else
                i = ((CMapPlayer)m).getIcon();
            if(i == null)
            {
                String s = (new StringBuilder()).append("CHandlerAlterIcon.updateModelSprite, icon is null, modelID=").append(m.getModelID()).toString();
                o.b();
            } else
            {
                // The change goes into the icon before needSwitchSprite runs, so that check sees
                // the icon after this call.
                i.a(attIndex, v);
                if(m.modelSprite == null)
                {
                    String s = (new StringBuilder()).append("CHandlerAlterIcon.updateModelSprite, modelSprite is null=").append(m.getModelID()).toString();
                    o.b();
                } else
                {
                    // A switch builds a fresh sprite and restarts it at animation 0. Otherwise the
                    // existing sprite keeps its state and only its fragments are replaced.
                    if(m.modelSprite.needSwitchSprite(i))
                    {
                        o.a();
                        m.setModelSprite(PlayerSprite.createPlayerSprite(i, false));
                        m.modelSprite.setCurrentAnimationID(0);
                    } else
                    {
                        o.a();
                        m iconExt = PlayerSprite.getPlayerSpriteIcon(i, race);
                        m.modelSprite.updateAllFragment(iconExt);
                    }
                    // Runs in both branches, so a newly built sprite is also placed at the grid
                    // cell held in attributes 11 and 12.
                    m.setPositionByGrid(m.get((short)11), m.get((short)12));
                }
            }
        }
    }

    @Override
    public int execute()
    {
        if(control != null && (control instanceof empire.common.b.a.a_2))
        {
            empire.common.b.a.a_2 c = (empire.common.b.a.a_2)control;
            String s = (new StringBuilder()).append("CHandlerAlterIcon, id=").append(c.b).append(" attrID=").append(c.c).append(" v=").append(c.d).toString();
            o.a();
            CModel m = World.instance().getModel(c.b);
            if(m == null)
            {
                String s1 = (new StringBuilder()).append("AlterIcon, model is null, modelID=").append(c.b).toString();
                o.b();
            } else
            {
                updateModelSprite(m, c.c, c.d);
            }
        }
        return 0;
    }
}
