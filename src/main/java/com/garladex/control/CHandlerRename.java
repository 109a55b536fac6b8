/*
 * Applies a rename from an aa control by redrawing the name texture of model b with name c, using
 * a border color that depends on whether b is the local player.
 */
package com.garladex.control;

import com.garladex.data.CMapPlayer;
import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.b.a.aa;
import empire.common.c.a_2;

public class CHandlerRename extends a_2
{
  public CHandlerRename(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof aa)))
    {
      aa renameCtrl = (aa)this.control;
      int playerId = renameCtrl.b;
      String name = renameCtrl.c;
      int borderColor;
      // The local player uses CPlayer.NAME_BORDER_COLOR, and every other id uses the normal
      // map-player color.
      if (playerId == World.myPlayerID)
        borderColor = CPlayer.NAME_BORDER_COLOR;
      else
        borderColor = CMapPlayer.NORMAL_NAME_BORDER_COLOR;
      // A missing model skips the texture update, but the local player's stored name below is
      // still updated.
      if (World.instance().getModel(playerId) != null)
        World.instance().getModel(playerId).setNameTexture(name, borderColor, -1);
      // The local player also keeps the new name (character screen, chat, ladder).
      if (playerId == World.myPlayerID)
        World.instance().myPlayer.setName(name);
    }
    return 0;
  }
}
