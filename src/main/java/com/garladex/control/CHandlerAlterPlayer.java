/*
 * Applies server-sent attribute changes to any model and fires follow-up effects keyed by
 * attribute ID. execute finds the model by ID, and updatePlayerValue walks the change list, adding
 * or setting each value. For each entry it then refreshes views, plays the level-up animation and
 * sound, passes attribute 80 to e.d, and checks payment notifications for attribute 61.
 */
package com.garladex.control;

import a.a.a.e;
import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.data.CModel;
import com.garladex.main.GameStage;
import com.garladex.stage.ShopStage;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import empire.common.b.a.c;
import empire.common.c.a_2;
import empire.common.data.b;

public class CHandlerAlterPlayer extends a_2
{
    public CHandlerAlterPlayer(empire.common.b.a_2 c)
    {
        super(c);
    }

    private void updateView(int viewId, Object o)
    {
        g s = d.b().e();
        if(s != null)
        {
        	s.updateDefaultView(viewId, o);
        	
        	if (s instanceof ShopStage) {
        		s.updateDefaultView(viewId, o);
        	}
        }
    }
    
    @Override
    public int execute()
    {
        if(control != null && (control instanceof c))
        {
            c c = (c)control;
            CModel m = World.instance().getModel(c.b);
            if(m == null)
            {
                String s = (new StringBuilder()).append("AlterPlayer, model is null, modelID=").append(c.b).toString();
                o.b();
            } else
            {
                updatePlayerValue(m, c);
            }
        }
        return 0;
    }

    public void updatePlayerValue(CModel m, c c)
    {
        b p[] = c.c;
        if(p != null)
        {
            b ae[] = p;
            int i = ae.length;
            for(int j = 0; j < i; j++)
            {
                b payer = ae[j];
                // Op 1 adds and op 2 sets. Other ops change nothing, but the checks below still
                // run for that entry.
                switch(payer.a)
                {
                case 1: // '\001'
                    m.add(payer.b, payer.c);
                    break;
                case 2: // '\002'
                    m.set(payer.b, payer.c);
                    // Only a set of attribute 61 or 62 refreshes views 7 and 78947; an add to them
                    // does not.
                    if (payer.b == 62 || payer.b == 61) {
                    	updateView(7, null);
                        updateView(78947, null);
                    }
                    break;
                }
                g s = null;
                // s stays null for other models, so the attribute 84 pet-view refresh below
                // happens only for the local player on the pet stage.
                if(m.getModelID() == World.myPlayerID)
                {
                    s = d.b().e();
                    if(s != null && s.stageID == GameStage.STAGE_WORLD)
                    {
                        s.updateDefaultView(39, null);
                    }
                }
                // Attribute 1 starts the level-up animation for any model, but the sound plays
                // only for the local player.
                if(payer.b == 1)
                {
                    m.startLevelUpAni();
                    if(m.isMyPlayer())
                        GameSound.instance().play(5);
                }

                if (payer.b == 84
                		&& s != null && s.stageID == GameStage.STAGE_PET) {
        
                	s.updateDefaultView(2, null);
                }
                
                if(payer.b == 80)
                {
                    e.a();
                    e.d(payer.c);
                }
                
                // Checked for attribute 61 whatever the op, unlike the view refresh above, which
                // needs a set.
                if (payer.b == 61) {
                    World.instance().checkNotificationByType(NotificationType.PAYMENT_REWARD);
                }
            }
        }
    }
}
