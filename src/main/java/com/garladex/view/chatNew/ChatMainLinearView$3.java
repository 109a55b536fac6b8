/*
 * Forwards a tapped emotion to the chat input as a FACE insert carrying the emotion id, and does
 * nothing while the input view is absent.
 */
package com.garladex.view.chatNew;

import com.garladex.text.chat.ChatTextUtil.ChatInsertType;

class ChatMainLinearView$3
	implements ChatEmotionView$ChatEmotionListener
{
	final ChatMainLinearView mainView;

	ChatMainLinearView$3(ChatMainLinearView view)
	{
		mainView = view;
	}

	public void clickEmotionAction(int emotionId)
	{
		if (mainView.chatInputView != null)
			mainView.chatInputView.append(ChatInsertType.FACE, emotionId);
	}
}
