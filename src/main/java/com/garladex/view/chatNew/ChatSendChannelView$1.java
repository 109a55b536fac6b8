/*
 * Plays a GameSound effect on a channel button tap. If a listener is set, it reports the clicked
 * view's id to it as the chosen channel.
 */
package com.garladex.view.chatNew;

import android.view.View;

import com.garladex.audio.GameSound;

class ChatSendChannelView$1
	implements View.OnClickListener
{
	final ChatSendChannelView channelView;

	ChatSendChannelView$1(ChatSendChannelView view)
	{
		channelView = view;
	}

	public void onClick(View clickedView)
	{
		GameSound.instance().play(2);

		if (channelView.listener != null)
			channelView.listener.selectedSendChannel(clickedView.getId());
	}
}
