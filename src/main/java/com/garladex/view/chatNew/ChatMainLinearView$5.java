/*
 * Switches chat into private mode when a player is picked in the display view. It records the
 * target in ChatMgr, sets channel 2 and refreshes the input bar.
 */
package com.garladex.view.chatNew;

import com.garladex.data.ChatMgr;

class ChatMainLinearView$5 implements ChatDisplayView$ChatDisplayViewListener
{
	final ChatMainLinearView mainView;

	ChatMainLinearView$5(ChatMainLinearView view)
	{
		mainView = view;
	}

	public void setPrivateChannel(int privateChatPlayerID, String privateChatPlayerName)
	{
		ChatMgr.instance().privateChatPlayerID = privateChatPlayerID;
		ChatMgr.instance().privateChatPlayerName = privateChatPlayerName;

		// This must be set before refreshInPrivateChat, which reads inputChannel to label the
		// channel button.
		ChatMgr.instance().inputChannel = 2;
		mainView.refreshInPrivateChat();
	}
}
