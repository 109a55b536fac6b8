package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.main.GameStage;
import com.garladex.view.battle.NewBattleAniManager;
import com.garladex.world.World;

import empire.common.b.a.j;
import empire.common.c.a_2;

public class CHandlerBattleStart extends a_2
{
    public CHandlerBattleStart(empire.common.b.a_2 c)
    {
        super(c);
    }

    @Override
    public int execute()
    {
        if(control == null)
                return 0;
        if(!(control instanceof j))
        	return 0;
	    empire.common.a.a_2 battleData = ((j)control).b;
	    if(battleData == null)
	    {
	        o.b();
	        return 0;
	    }
	    // Battle data is stored before the stage check, so it is set on both paths.
	    World.instance().setNewBattleData(battleData);
	    
	    g s = d.b().e();
	    // When stage 3 is already showing, its animation is skipped and 0 is returned. Otherwise
	    // the value from toNewBattle becomes the result, also when no stage is current.
	    if(s != null && s.stageID == GameStage.STAGE_BATTLE)
	    {
	        NewBattleAniManager.instance().skipAnimation();
	        return 0;
	    } else
	    {
	        return World.instance().toNewBattle();
	    }
    }
}
