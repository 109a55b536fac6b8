/*
 * Logs the world out on an r control and returns 113 to the caller; any other control returns 0.
 */
package com.garladex.control;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.b.a.r;
import empire.common.c.a_2;

public class CHandlerLogout extends a_2
{
  public CHandlerLogout(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    int result = 0;
    if ((this.control != null) && ((this.control instanceof r)))
    {
      World.instance().logout();
      r logoutCtrl = (r)this.control;
      // Logout has already run; a negative b only adds sound 15 and a toast with text c.
      if (logoutCtrl.b < 0)
      {
        GameSound.instance().play(15);
        AlertHelper.showToast(logoutCtrl.c);
      }
      result = 113;
    }
    return result;
  }
}
