/*
 * Routes a system message from an af control: on a ShopStage it goes to that stage's view 9, on
 * any other stage it is stored through World.setSystemMsg, and with no stage it is dropped.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.stage.ShopStage;
import com.garladex.world.World;

import empire.common.b.a.af;
import empire.common.c.a_2;

public class CHandlerSystemMsg extends a_2
  {
    public CHandlerSystemMsg(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute()
    {
      o.a();
      if (this.control == null)
        return 0;
      if (!(this.control instanceof af))
        return 0;
      af msgControl = (af)this.control;
      String message = "###c.msg = " + msgControl.b;
      o.a();
      updateView(msgControl.b);
      return 0;
    }

    private void updateView(Object msg) {
      g stage = d.b().e();
      if (stage != null)
        if ((stage instanceof ShopStage)) {
          String message = "stage:" + stage;
          o.a();
          stage.updateDefaultView(9, msg);
        } else {
          // Calling msg.toString() here requires the message object to be non-null.
          World.setSystemMsg(msg.toString());
        }
    }
  }
