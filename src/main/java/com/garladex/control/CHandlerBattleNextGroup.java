/*
 * Passes the next group list from a server control to the current battle. The list is dropped when
 * there is no battle or it is null, and execute always returns 0.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.battle.Battle;
import com.garladex.world.World;

import empire.common.b.a.g;
import empire.common.c.a_2;

import java.util.List;

public class CHandlerBattleNextGroup extends a_2 {
   public CHandlerBattleNextGroup(empire.common.b.a_2 control) {
      super(control);
   }

   @Override
   public int execute() {
      if(this.control != null && this.control instanceof g) {
         g nextGroup = (g)this.control;
         Battle battle = World.instance().battle;
         if(battle != null) {
            List group = nextGroup.b;
            if(group == null) {
               o.b();
            } else {
               battle.setNextGroup(group);
            }
         }
      }

      return 0;
   }
}
