/*
 * Applies world-buff changes for the local player from an ak control. execute dispatches on op b:
 * 1 adds the buff in e, 2 removes the buff id in c, 3 sets that buff's count from d, and any other
 * op falls through to the end. Every path returns 0, and nothing changes when there is no local
 * player.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.world.World;

import empire.common.b.a.ak;
import empire.common.c.a_2;
import empire.common.data.WorldBuff;

public class CHandlerWorldBuff extends a_2
  {
    public CHandlerWorldBuff(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute() {
      if (this.control == null)
        return 0;
      if (!(this.control instanceof ak))
        return 0;
      ak buffControl = (ak)this.control;

      CPlayer player = World.instance().myPlayer;
      if (player == null) {
        return 0;
      }
      byte op = buffControl.b;
      switch (op) {
      case 1:
        return executeBuffAdd(player, buffControl.e);
      case 2:
        return executeBuffRemove(player, buffControl.c);
      case 3:
        return executeBuffUpdate(player, buffControl.c, buffControl.d);
      }

      String message = "ControlWorldBuff, unknown op:" + buffControl.b;
      o.b();
      return 0;
    }

    private int executeBuffAdd(CPlayer player, WorldBuff buff)
    {
      if ((player == null) || (buff == null)) {
        return 0;
      }
      // Any buff with the same id is removed first, so a repeated add replaces the old buff
      // instead of keeping two copies.
      player.removeBuffByID(buff.id);
      player.addWorldBuff(buff);
      World.instance().checkNotificationByType(NotificationMgr.NotificationType.NO_BUFF);

      g stage = d.b().e();
      // View 4 is refreshed only when the stage's id is 1.
      if ((stage != null) && (1 == stage.stageID)) {
        stage.updateDefaultView(4, null);
      }
      return 0;
    }

    private int executeBuffRemove(CPlayer player, int buffID) {
      if (player == null) {
        return 0;
      }
      player.removeBuffByID(buffID);
      return 0;
    }

    private int executeBuffUpdate(CPlayer player, int buffID, int count)
    {
      if (player == null) {
        return 0;
      }
      WorldBuff buff = player.getWorldBuffByID(buffID);
      if (buff == null) {
        String message = "executeBuffUpdate: playerBuff is null. id=" + buffID;
        o.b();
        return 0;
      }

      int oldCount = buff.count;
      // The count is overwritten with the pushed value rather than added to; e.g. a buff at 3
      // updated with 1 ends at 1.
      buff.count = count;
      return 0;
    }
  }
