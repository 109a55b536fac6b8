/*
 * Keeps the local player's item formula list in step with an n control. Op d 1 adds every formula
 * id in list c. Op 2 removes the single id in b and then refreshes the forge view. Nothing happens
 * when there is no local player.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.main.GameStage;
import com.garladex.world.World;

import empire.common.b.a.n;
import empire.common.c.a_2;

import java.util.Iterator;
import java.util.List;

public class CHandlerItemFormula extends a_2
{
  public CHandlerItemFormula(empire.common.b.a_2 control)
  {
    super(control);
  }

  /**
   * Refreshes with view code 3 only while the forge stage is current; with no stage or another
   * stage it only logs.
   */
  private void updateFormulaUI()
  {
    g stage = d.b().e();
    if (stage == null)
      o.b();
    else if (stage.stageID != GameStage.STAGE_FORGE)
      o.a();
    else
      stage.updateDefaultView(3, null);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof n)))
    {
      n formulaCtrl = (n)this.control;
      String logMsg = "CHandlerItemFormula=" + formulaCtrl.toString();
      o.a();
      CPlayer player = World.instance().myPlayer;
      if (player != null)
        switch (formulaCtrl.d)
        {
        default:
          break;
        case 1:
          List formulaIds = formulaCtrl.c;
          // A null list ends op 1 with no formulas added, and op 1 never refreshes the forge view.
          if (formulaIds == null)
          {
            o.b();
            break;
          }
          Iterator iterator = formulaIds.iterator();
          while (iterator.hasNext())
          {
            Integer formulaId = (Integer)iterator.next();
            player.addItemFormula(formulaId.intValue());
          }
          break;
        case 2:
          player.removeItemFormula(formulaCtrl.b);
          updateFormulaUI();
        }
    }
    return 0;
  }
}
