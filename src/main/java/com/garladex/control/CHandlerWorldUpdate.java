/*
 * Rebuilds the client world from an al control. execute does one-time first-login work and
 * reinitialises World with the new map id, map info, optional world data, teams and model queues.
 * It then recomputes bag and soldier-shop state, refreshes stage 2 views chosen from the old and
 * new map ids, and finally updates scheduled missions. The old map id is read from World.mapID
 * before initWorld is called, and both getUpdateUIID and the newbie-map check compare it with the
 * new id.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.j.f;
import a.a.o.o;

import com.garladex.mission.PlayerMissionManager;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.world.World;

import empire.common.b.a.al;
import empire.common.c.a_2;
import empire.common.data.ai;
import empire.common.data.u;

public class CHandlerWorldUpdate extends a_2
  {
    public CHandlerWorldUpdate(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute()
    {
      if (this.control == null)
        return 0;
      if (!(this.control instanceof al))
        return 0;
      al updateControl = (al)this.control;
      // The first-login flag is cleared right after, so this block runs once.
      if (World.firstLoginFlag) {
        f.a();
        f.b(5);
        World.firstLoginFlag = false;
      }
      World world = World.instance();
      long newMapIDValue = updateControl.c.longValue();
      byte initArg1 = updateControl.d;
      byte initArg2 = updateControl.e;
      int flags = updateControl.b;
      world.mapInfo = updateControl.i;
      long newMapID = newMapIDValue;
      long oldMapID = World.mapID;
      int updateUIID = getUpdateUIID(newMapID, oldMapID);
      // World data is passed only when bit 0 of the flags is set; e.g. flags 3 passes f, and flags
      // 2 passes null.
      ai worldData = (updateControl.b & 0x1) == 1 ? updateControl.f : null;
      world.initWorld(Long.valueOf(newMapIDValue), initArg1, initArg2, worldData, updateControl.g);
      World.instance().checkNotificationByType(NotificationMgr.NotificationType.DUNGEON);
      world.setTeamList(updateControl.h);
      world.resetAllModelQueue();

      world.checkBag();
      world.hasSoldierShopInMap = (world.getSoilderShopNpcIDInMap() > 0);
      World.instance().checkNotificationByType(NotificationMgr.NotificationType.NO_SOLDIER);
      String message = "hasSoldierShopInMap = " + world.hasSoldierShopInMap;
      o.a();

      if (updateUIID > 0) {
        refreshView(2, updateUIID);
      }
      // leaving a newbie map
      if ((NewbieMgr.instance().isNewbieMap(oldMapID)) && (!NewbieMgr.instance().isNewbieMap(newMapID))) {
        refreshView(2, 103);
        refreshView(2, 105);
      }

      PlayerMissionManager.updateScheduleMission(false);
      return 0;
    }

    // Returns -1 when the map did not change.
    private int getUpdateUIID(long newMapID, long oldMapID) {
      if (newMapID == oldMapID) {
        return -1;
      }
      // A change within the same map type yields 9. A type change to 0 yields 19, to 1 yields 18,
      // and to any other type still yields 9.
      int viewID = 9;
      byte newMapType = u.b(newMapID);
      byte oldMapType = u.b(oldMapID);
      if (newMapType != oldMapType) {
        if (newMapType == 0)
          viewID = 19;
        else if (newMapType == 1) {
          viewID = 18;
        }
      }
      return viewID;
    }

    private void refreshView(int stageID, int viewID) {
      g stage = d.b().e();
      // Does nothing when there is no current stage. Other stages are left alone.
      if (stage != null && stage.stageID == stageID)
        stage.updateDefaultView(viewID, null);
    }
  }
