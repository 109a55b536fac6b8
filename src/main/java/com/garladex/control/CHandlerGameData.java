/*
 * Accepts a game-data control but takes no action for any control; execute always returns 0.
 */
package com.garladex.control;

import empire.common.b.a.l;
import empire.common.c.a_2;

public class CHandlerGameData extends a_2
{
  public CHandlerGameData(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && (!(this.control instanceof l)));
    return 0;
  }
}
