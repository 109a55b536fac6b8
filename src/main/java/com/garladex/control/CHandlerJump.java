/*
 * Adds or removes other players on the current map in response to an o control. Controls about the
 * local player are ignored, and controls for a map other than World.mapID are only logged. Op e 0
 * adds each non-null entry of list c and registers team d_3 when present. Op 1 removes player b.
 */
package com.garladex.control;

import com.garladex.data.CMapPlayer;
import com.garladex.data.ModelQueueMgr;
import com.garladex.world.World;

import empire.common.b.a.o;
import empire.common.c.a_2;
import empire.common.data.w;

public class CHandlerJump extends a_2
{
  public CHandlerJump(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof o)))
    {
      o jumpCtrl = (o)this.control;
      if (jumpCtrl.b != World.myPlayerID)
      {
        if (World.mapID != jumpCtrl.f_3)
        {
          String logMsg = "map ID is wrong! c.mapID=" + jumpCtrl.f_3 + " world.mapID=" + World.mapID;
          a.a.o.o.a();
        }
        else
        {
          World world = World.instance();
          switch (jumpCtrl.e)
          {
          default:
            break;
          case 0:
            // A team present means queue resets wait until every player is added, so
            // resetModelQueueByTeam finds all members already in the world.
            boolean hasTeam = jumpCtrl.d_3 != null;
            if (jumpCtrl.c != null)
            {
              int index = 0;
              while (index < jumpCtrl.c.size())
              {
                w playerData = jumpCtrl.c.get(index);
                if (playerData != null)
                {
                  CMapPlayer mapPlayer = world.addMapPlayer(playerData);
                  // with a team the queues are reset per team below
                  if ((!hasTeam) && (mapPlayer != null))
                    mapPlayer.resetModelQueue(true);
                }
                index++;
              }
            }
            if (hasTeam)
            {
              world.addTeam(jumpCtrl.d_3);
              ModelQueueMgr.instance().resetModelQueueByTeam(jumpCtrl.d_3);
            }
            break;
          case 1:
            // Player b is removed with flag true; this op ignores list c and team d_3.
            world.removePlayer(jumpCtrl.b, true);
          }
        }
      }
    }
    return 0;
  }
}
