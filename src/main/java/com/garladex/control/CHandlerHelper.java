/*
 * Attaches or detaches helpers on world models in response to an m control. Ops b 1 and 2 add
 * helper d to the model with id c, and op 3 removes helper id e from that model. Every change that
 * gets past the checks is mirrored across all models through World, and the model's queue is then
 * reset.
 */
package com.garladex.control;

import com.garladex.data.CMapPlayer;
import com.garladex.data.CModel;
import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.b.a.m;
import empire.common.c.a_2;
import empire.common.data.i;

public class CHandlerHelper extends a_2
{
  public CHandlerHelper(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof m)))
    {
      m helperCtrl = (m)this.control;
      if (helperCtrl != null)
        switch (helperCtrl.b)
        {
        case 1:
          processAddHelper(helperCtrl, 1);
          break;
        case 2:
          processAddHelper(helperCtrl, 2);
          break;
        case 3:
          processRemoveHelper(helperCtrl);
        }
    }
    return 0;
  }

  public void processAddHelper(m helperCtrl, int addType)
  {
    i helper = helperCtrl.d;
    if (helper == null)
      return;
    int modelId = helperCtrl.c;
    CModel model = World.instance().getModel(modelId);
    if (model == null)
      return;
    // Type 1 stores the helper only on a CPlayer, and type 2 only on a CMapPlayer other than the
    // local player. A model of another class is not given the helper, yet it is still spread to
    // all models below.
    if (addType == 1)
    {
      if ((model instanceof CPlayer))
        model.addHelper(helper);
    }
    else if (addType == 2)
    {
      // For type 2 the local player returns here, before any propagation or queue reset.
      if (model.isMyPlayer())
        return;
      if ((model instanceof CMapPlayer))
        model.addHelper(helper);
    }
    World.instance().addHelperToAllModel(helper, model);
    model.resetModelQueue(true);
  }

  public void processRemoveHelper(m helperCtrl)
  {
    int modelId = helperCtrl.c;
    int helperId = helperCtrl.e;
    CModel model = World.instance().getModel(modelId);
    if (model == null)
      return;
    // The helper is dropped from this model's data before World removes it from every other model,
    // and only then is the queue rebuilt.
    model.modelData.a(helperId);
    World.instance().removeHelperFromAllModel(helperId, modelId);
    model.resetModelQueue(true);
  }
}
