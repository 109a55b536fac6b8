/*
 * Moves other models in response to a v control. The local player's own moves are ignored and an
 * unknown model id is only logged. Otherwise the model either snaps to (x, y) together with its
 * queue, or starts a walk through initMove.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.data.CModel;
import com.garladex.data.ModelQueue;
import com.garladex.data.ModelQueueMgr;
import com.garladex.main.GameStage;
import com.garladex.world.World;

import empire.common.b.a.v;
import empire.common.c.a_2;

public class CHandlerMove extends a_2
{
  public CHandlerMove(empire.common.b.a_2 control)
  {
    super(control);
  }

  /**
   * Returns true (snap) outside the world stage, for following models and for invisible ones. Only
   * a visible, non-following model in the world stage walks.
   */
  private boolean setMovePositionDirectly(CModel model)
  {
    if (!GameStage.isInWorldStage())
      return true;
    if (model.isFollow())
      return true;
    return !model.isVisible();
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof v)))
    {
      v moveCtrl = (v)this.control;
      int modelId = moveCtrl.b;
      if (modelId != World.myPlayerID)
      {
        byte x = moveCtrl.c;
        byte y = moveCtrl.d;
        CModel model = World.instance().getModel(modelId);
        if (model == null)
        {
          String logMsg = "CHandlerMove, model is null, id =" + modelId;
          o.b();
        }
        else if (setMovePositionDirectly(model))
        {
          // Repositions the whole queue the model belongs to; if the model has no queue, nothing
          // moves.
          ModelQueue modelQueue = ModelQueueMgr.instance().getModelQueueByModel(model);
          if (modelQueue != null)
            modelQueue.resetAllModelPotionTo(x, y);
        }
        else
        {
          model.initMove(x, y);
        }
      }
    }
    return 0;
  }
}
