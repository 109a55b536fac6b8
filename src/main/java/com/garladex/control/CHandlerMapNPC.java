/*
 * Records an NPC index from a t control by adding it to World mapInfo.d, then walks the whole
 * collection and logs each stored index.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.world.World;

import empire.common.b.a.t;
import empire.common.c.a_2;

import java.util.Iterator;

public class CHandlerMapNPC extends a_2
{
  public CHandlerMapNPC(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof t)))
    {
      short npcIndex = ((t)this.control).b;
      String logMsg = "XXXDun CHandlerMapNPC npcIndex =" + npcIndex;
      o.a();
      // Nothing here removes entries, so d keeps every index received across controls for this map
      // info.
      World.instance().mapInfo.d.add(Short.valueOf(npcIndex));
      Iterator iterator = World.instance().mapInfo.d.iterator();
      while (iterator.hasNext())
      {
        Short hiddenIndex = (Short)iterator.next();
        String hideMsg = "XXXDun hide = " + hiddenIndex.shortValue();
        o.a();
      }
    }
    return 0;
  }
}
