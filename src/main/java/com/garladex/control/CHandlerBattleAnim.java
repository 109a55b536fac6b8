/*
 * Moves the current battle to the round number in the control and hands that round's data to the
 * battle stage as view 1.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;

import com.garladex.battle.Battle;
import com.garladex.stage.NewBattleStage;
import com.garladex.world.World;

import empire.common.b.a.f;
import empire.common.c.a_2;

public class CHandlerBattleAnim extends a_2 {
   public static boolean isSuccess = false;
   
   public CHandlerBattleAnim(empire.common.b.a_2 control) {
      super(control);
   }

   @Override
   public int execute() {
      if(this.control != null && this.control instanceof f) {
         f anim = (f)this.control;
         Battle battle = World.instance().battle;
         // A round equal to the stored one is ignored, so repeats cause no redraw; with no battle,
         // nothing happens.
         if(battle != null && battle.round != anim.b) {
            battle.round = anim.b;
            g stage = d.b().e();
            if(stage != null && stage instanceof NewBattleStage) {
               ((NewBattleStage)stage).updateDefaultView(1, anim.c);
            }
         }
      }

      return 0;
   }
}
