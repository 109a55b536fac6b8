/*
 * Reports each payment order once: for an x control it looks up pay info by id b and passes order
 * id d, that info and charge type c to b.a(), then records the order id.
 */
package com.garladex.control;

import a.a.a.b;
import a.a.o.o;

import com.garladex.data.PayMgr;

import empire.common.b.a.x;
import empire.common.c.a_2;
import empire.common.data.ag;

import java.util.HashSet;

public class CHandlerPayAnalytic extends a_2
{
  /**
   * Static, so it is shared by every handler instance. It holds order ids as strings and nothing
   * here clears it, so a repeated order id is never reported twice in one process.
   */
  private static HashSet<String> orderSet = new HashSet();

  public CHandlerPayAnalytic(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof x)))
    {
      x payCtrl = (x)this.control;
      int payId = payCtrl.b;
      int chargeType = payCtrl.c;
      String orderId = String.valueOf(payCtrl.d);
      // report each order only once
      if (!orderSet.contains(orderId))
      {
        // The result of getPayInfo is dereferenced for logging, so pay id b must be known to
        // PayMgr.
        ag payInfo = PayMgr.instance().getPayInfo(payId);
        String logMsg = "CHandlerPayAnalytic: payInfo=" + payInfo.toString() + " chargeType=" + chargeType;
        o.a();
        b.a().a(orderId, payInfo, chargeType);
        b.a().a(orderId);
        orderSet.add(orderId);
      }
    }
    return 0;
  }
}
