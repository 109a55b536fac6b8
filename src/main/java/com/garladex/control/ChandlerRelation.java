/*
 * Handles relation changes from a z control: op 1 passes the ao relation to handleAddRelation, op
 * 2 passes a relation id to handleRemoveRelation, and other ops do nothing.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.PlayerRelationMgr;

import empire.common.b.a.z;
import empire.common.c.a_2;
import empire.common.data.ao;

public class ChandlerRelation extends a_2
  {
    public ChandlerRelation(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute()
    {
      if (this.control == null)
        return 0;
      if (!(this.control instanceof z))
        return 0;
      z relationControl = (z)this.control;
      String message = "ChandlerRelation: c.op=" + relationControl.b;
      o.a();
      byte op = relationControl.b;
      switch (op) {
      case 1:
        handleAddRelation(relationControl.d);
        break;
      case 2:
        handleRemoveRelation(relationControl.c);
      }

      return 0;
    }

    private void handleAddRelation(ao relation) {
      String message = "handleAddRelation: " + relation.toString();
      o.a();
    }

    private void handleRemoveRelation(int relationID) {
      String message = "handleRemoveRelation: " + relationID;
      o.a();

      // The relation is dropped from PlayerRelationMgr first, so view 34 of the stage, if there is
      // one, is refreshed only after the removal.
      PlayerRelationMgr.instance().removeRelation(relationID);

      g stage = d.b().e();
      if (stage != null)
        stage.updateDefaultView(34, null);
    }
  }
