/*
 * Copies the energy value and energy time from an ai control onto the local player. The value goes
 * into player attribute 93 and the time into the player data's x field, and nothing is stored when
 * there is no local player.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.b.a.ai;
import empire.common.c.a_2;

public class CHandlerUpdateEnergy extends a_2
  {
    public CHandlerUpdateEnergy(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute() {
      if (this.control == null)
        return 0;
      if (!(this.control instanceof ai))
        return 0;
      ai energyControl = (ai)this.control;
      long energyTime = energyControl.c;
      int energy = energyControl.b;

      CPlayer player = World.instance().myPlayer;
      if (player == null)
        o.b();
      else {
        player.set(93, energy);
        player.getPlayerData().x = energyTime;
      }
      return 0;
    }
  }
