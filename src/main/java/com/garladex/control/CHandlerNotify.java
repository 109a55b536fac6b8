/*
 * Routes a w notification by its type f, with g as the value. w.b stores the trade sellable-money
 * count and checks the traded-profit notification. w.e, w.d and w.c set the new player, GM and
 * system mail counts in MailMgr.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.data.MailMgr;
import com.garladex.data.TradeMgr;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.world.World;

import empire.common.b.a.w;
import empire.common.c.a_2;

public class CHandlerNotify extends a_2
{
  public CHandlerNotify(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof w)))
    {
      w notifyCtrl = (w)this.control;
      int value = notifyCtrl.g;
      String logMsg = "CHandlerNotify, type=" + notifyCtrl.f + "  value=" + value;
      o.a();
      // Each type is tested in its own if against the w constants; a type matching none of them
      // changes nothing.
      if (notifyCtrl.f == w.b)
      {
        TradeMgr.instance().canCanSellMoneyCount = value;
        World.instance().checkNotificationByType(NotificationType.TRADED_PROFIT);
      }
      if (notifyCtrl.f == w.e)
      {
        String playerMailMsg = "###TYPE_PLAYER_MAIL:" + notifyCtrl.g;
        o.a();
        MailMgr.instance().setNewPlayerMailCount(value);
      }
      if (notifyCtrl.f == w.d)
      {
        String gmMailMsg = "###TYPE_GM_MAIL:" + notifyCtrl.g;
        o.a();
        MailMgr.instance().setNewGMMailCount(value);
      }
      if (notifyCtrl.f == w.c)
      {
        String systemMailMsg = "###TYPE_SYSTEM_MAIL:" + notifyCtrl.g;
        o.a();
        MailMgr.instance().setNewSystemMailCount(value);
      }
    }
    return 0;
  }
}
