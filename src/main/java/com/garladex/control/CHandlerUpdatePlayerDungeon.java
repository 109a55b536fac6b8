/*
 * Passes the dungeon data from an aj control to World and to the local player. The reward flag is
 * recomputed only while it is false, so this handler never clears it. The player update runs
 * whenever a local player exists.
 */
package com.garladex.control;

import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.b.a.aj;
import empire.common.c.a_2;

public class CHandlerUpdatePlayerDungeon extends a_2
  {
    public CHandlerUpdatePlayerDungeon(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute()
    {
      if (this.control == null)
        return 0;
      if (!(this.control instanceof aj))
        return 0;
      aj dungeonControl = (aj)this.control;
      if (dungeonControl == null)
        return 0;
      if (dungeonControl.b == null)
        return 0;

      World world = World.instance();
      if (!world.showDungeonReward) {
        world.showDungeonReward = world.needShowDungeonReward(dungeonControl.b);
      }
      CPlayer player = world.myPlayer;
      if (player != null)
        player.updatePlayDungeon(dungeonControl.b);
      return 0;
    }
  }
