/*
 * Handles an incoming chat control (a k) by taking its message from field b, retagging and
 * optionally routing it to the speaker banner, then storing it and refreshing the chat view.
 * Returns 0 whether or not the control matched.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.data.ChatMgr;
import com.garladex.data.SpeakerMgr;
import com.garladex.view.world.ui.SpeakerTextView;

import empire.common.b.a.k;
import empire.common.c.a_2;
import empire.common.data.h;

public class CHandlerChat extends a_2
{
  public CHandlerChat(empire.common.b.a_2 control)
  {
    super(control);
  }

  @Override
  public int execute()
  {
    if ((this.control != null) && ((this.control instanceof k)))
    {
      h chatMsg = ((k)this.control).b;
      // Messages the chat manager recognises as system messages get type a set to 6 before they
      // are stored or shown.
      if (ChatMgr.instance().isSystemMsg(chatMsg))
        chatMsg.a = 6;
      String logMsg = "###" + chatMsg.toString();
      o.a();
      // Only messages with g equal to 1 reach the speaker: c above 10000 (for example 10001) uses
      // the player style, and 10000 or less uses the system style.
      if (chatMsg.g == 1)
        if (chatMsg.c > 10000)
          SpeakerMgr.instance().addSpeakerMsg(chatMsg, SpeakerTextView.SpeakerType.PLAYER);
        else
          SpeakerMgr.instance().addSpeakerMsg(chatMsg, SpeakerTextView.SpeakerType.SYSTEM);
      ChatMgr.instance().addChatMsg(chatMsg);
      ChatMgr.instance().refreshChatUI(chatMsg);
    }
    return 0;
  }
}
