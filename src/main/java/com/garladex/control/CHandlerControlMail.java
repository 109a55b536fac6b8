/*
 * Applies a mail control (empire.common.b.a.s) to MailMgr by dispatching on op code b, then asks
 * the current stage to refresh a view with a per-op view code. Op 1 carries the unread count in d.
 * Ops 2 (delete), 3 (read) and 4 (remove attachment) carry the mail id in c. Each op changes the
 * model before the view refresh, so the refreshed view sees the new state.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.audio.GameSound;
import com.garladex.data.MailMgr;
import com.garladex.util.AlertHelper;

import empire.common.c.a_2;
import empire.common.data.s;

public class CHandlerControlMail extends a_2
{
  public CHandlerControlMail(empire.common.b.a_2 control)
  {
    super(control);
  }

  private void processDeleteMail(int mailId)
  {
    o.a();
    MailMgr.instance().removeMail(mailId);
  }

  /**
   * Any positive count plays sound 15 and shows a toast. Sound 6 plays as well only when the count
   * grew, e.g. 2 to 3 but not 3 to 3. A count of zero is stored silently.
   */
  private void processNewMail(int newCount)
  {
    o.a();
    int oldCount = MailMgr.instance().getNewMailCount();
    MailMgr.instance().setNewMailCount(newCount);
    if (newCount > 0)
    {
      GameSound.instance().play(15);
      AlertHelper.showToast("未读邮件数:" + newCount);
      if (newCount > oldCount)
        GameSound.instance().play(6);
    }
  }

  private void processReadMail(int mailId)
  {
    String logMsg1 = "CHandlerControlMail.processReadMail: mailId=" + mailId;
    o.a();
    // The result of getMail is dereferenced directly, so the mail id must already be held by
    // MailMgr.
    s mail = MailMgr.instance().getMail(mailId);
    mail.j = 1;
    String logMsg2 = "mail:" + mail.toString();
    o.a();
  }

  private void processRemoveAttachment(int mailId)
  {
    o.a();
    s mail = MailMgr.instance().getMail(mailId);
    // Sets state j to 2 and then calls e() on the mail; op 3 uses state 1 instead.
    mail.j = 2;
    mail.e();
  }

  /**
   * Without a current stage the refresh is skipped, but the MailMgr change already made still
   * stands.
   */
  private void updateMailView(int viewType)
  {
    g stage = d.b().e();
    if (stage != null)
    {
      String logMsg = "stage:" + stage;
      o.a();
      stage.updateDefaultView(viewType, null);
    }
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof empire.common.b.a.s)))
    {
      empire.common.b.a.s mailCtrl = (empire.common.b.a.s)this.control;
      String logMsg = "CHandlerControlMail, c=" + mailCtrl.toString();
      o.a();
      switch (mailCtrl.b)
      {
      // Unknown op codes change nothing and refresh nothing.
      default:
        break;
      case 1:
        processNewMail(mailCtrl.d);
        updateMailView(36);
        break;
      case 2:
        processDeleteMail(mailCtrl.c);
        updateMailView(26);
        break;
      case 3:
        processReadMail(mailCtrl.c);
        updateMailView(26);
        break;
      case 4:
        processRemoveAttachment(mailCtrl.c);
        updateMailView(27);
      }
    }
    return 0;
  }
}
