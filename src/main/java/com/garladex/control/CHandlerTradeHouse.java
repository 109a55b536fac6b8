/*
 * Applies a trade-house change from an ah control: op 1 adds the ay good to TradeMgr's sell list,
 * op 2 removes it, and any other op changes nothing. For any ah control, view 2 of the stage from
 * d.b().e() is refreshed afterwards if that stage exists.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.TradeMgr;

import empire.common.b.a.ah;
import empire.common.c.a_2;
import empire.common.data.ay;

public class CHandlerTradeHouse extends a_2
  {
    public CHandlerTradeHouse(empire.common.b.a_2 control)
    {
      super(control);
    }

    @Override
    public int execute()
    {
      if (this.control == null)
        return 0;
      if (!(this.control instanceof ah))
        return 0;
      ah tradeControl = (ah)this.control;

      byte op = tradeControl.b;
      ay tradeGood = tradeControl.d;
      String message = "tradeGood = " + tradeGood;
      o.a();
      switch (op) {
      case 1:
        TradeMgr.instance().addSellGood(tradeGood);
        break;
      case 2:
        TradeMgr.instance().removeSellGood(tradeGood);
        break;
      }
      g stage = d.b().e();
      if (stage != null)
        stage.updateDefaultView(2, null);
      return 0;
    }
  }
