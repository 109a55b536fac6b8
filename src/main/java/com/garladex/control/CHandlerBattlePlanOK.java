/*
 * Accepts only an h control, calls its toString and o.a, and makes no change to game state;
 * execute returns 0.
 */
package com.garladex.control;

import a.a.o.o;

import empire.common.b.a.h;
import empire.common.c.a_2;

public class CHandlerBattlePlanOK extends a_2 {
   public CHandlerBattlePlanOK(empire.common.b.a_2 control) {
      super(control);
   }

   @Override
   public int execute() {
      if(this.control != null && this.control instanceof h) {
         h planOK = (h)this.control;
         planOK.toString();
         o.a();
      }

      return 0;
   }
}
