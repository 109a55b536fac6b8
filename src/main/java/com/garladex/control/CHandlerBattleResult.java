/*
 * Marks the current battle as ended and stores the result and reward from the control; with no
 * battle in World, the control is ignored.
 */
package com.garladex.control;

import com.garladex.battle.Battle;
import com.garladex.world.World;

import empire.common.b.a.i;
import empire.common.c.a_2;

public class CHandlerBattleResult extends a_2 {
   public CHandlerBattleResult(empire.common.b.a_2 control) {
      super(control);
   }

   @Override
   public int execute() {
      if(this.control != null && this.control instanceof i) {
         i result = (i)this.control;
         Battle battle = World.instance().battle;
         if(battle != null) {
            battle.isEnd = true;
            battle.result = result.b;
            battle.battleReward = result.c;
         }
      }

      return 0;
   }
}
