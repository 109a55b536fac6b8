/*
 * Stores level-up info from a q control on the World: type 0 goes to playerLevelUpInfo, type 2 to
 * petLevelUpInfo, and other types are dropped. Only player info triggers a schedule-mission
 * update.
 */
package com.garladex.control;

import com.garladex.mission.PlayerMissionManager;
import com.garladex.world.World;

import empire.common.b.a.q;
import empire.common.c.a_2;
import empire.common.data.o;

public class CHandlerLevelUpInfo extends a_2
{
  public CHandlerLevelUpInfo(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    o playerInfo = null;
    if ((this.control != null) && ((this.control instanceof q)))
    {
      q levelUpCtrl = (q)this.control;
      byte type = levelUpCtrl.b;
      o petInfo = levelUpCtrl.d;
      // type 0 carries the player's level-up info, type 2 the pet's
      switch (type)
      {
      default:
        petInfo = null;
        break;
      case 0:
        playerInfo = petInfo;
        petInfo = null;
        break;
      // The empty case leaves petInfo as the control's d, so type 2 keeps it.
      case 2:
      }
      World world = World.instance();
      // Null info leaves the World's previous value in place rather than clearing it.
      if (petInfo != null)
        world.petLevelUpInfo = petInfo;
      if (playerInfo != null)
        world.playerLevelUpInfo = playerInfo;
      if (playerInfo != null)
      {
        a.a.o.o.a();
        PlayerMissionManager.updateScheduleMission(false);
      }
    }
    return 0;
  }
}
