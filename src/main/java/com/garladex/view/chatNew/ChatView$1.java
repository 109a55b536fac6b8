/*
 * When the display channel selection changes, redraws the message list of the main chat view if
 * that view has been created.
 */
package com.garladex.view.chatNew;

class ChatView$1
	implements ChatDisplayChannelView$ChatDisplayChannelViewListener
{
	final ChatView chatView;

	ChatView$1(ChatView view)
	{
		chatView = view;
	}

	public void selectedChannelAction()
	{
		if (chatView.chatMainLinearView != null)
			chatView.chatMainLinearView.refreshChatMsgDisplay();
	}
}
