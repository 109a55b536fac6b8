/*
 * Applies a channel picked in the send-channel strip by updating the input bar, hiding the strip
 * and storing the choice in ChatMgr.
 */
package com.garladex.view.chatNew;

import com.garladex.data.ChatMgr;

class ChatMainLinearView$2
	implements ChatSendChannelView$ChatSendChannelViewListener
{
	final ChatMainLinearView mainView;

	ChatMainLinearView$2(ChatMainLinearView view)
	{
		mainView = view;
	}

	public void selectedSendChannel(int channel)
	{
		if (mainView.chatInputView != null)
		{
			mainView.chatInputView.setChannelButton(channel);
			mainView.chatInputView.setChannelButtonSelected(false);
		}
		mainView.chatSendChannelView.setVisibility(8);
		// Stored as a byte; clickChannelAction and clickSendAction read it back from ChatMgr
		// later.
		ChatMgr.instance().inputChannel = ((byte)channel);
	}
}
