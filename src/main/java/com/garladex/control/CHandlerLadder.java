/*
 * Stores ladder data from a p control on the local player: op b 1 sets the challenge time from c,
 * and op 2 sets the challenge count from d. Other ops, or no local player, change nothing.
 */
package com.garladex.control;

import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.b.a.p;
import empire.common.c.a_2;

public class CHandlerLadder extends a_2
{
  public CHandlerLadder(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof p)))
    {
      p ladderCtrl = (p)this.control;
      CPlayer player = World.instance().myPlayer;
      if (player != null)
        switch (ladderCtrl.b)
        {
        default:
          break;
        case 1:
          player.setLadderChallengeTime(ladderCtrl.c);
          break;
        case 2:
          player.setLadderChallengeCount(ladderCtrl.d);
        }
    }
    return 0;
  }
}
