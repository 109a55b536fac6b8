/*
 * Click handler shared by every channel button: it plays sound 2, then selects the channel whose
 * index equals the clicked button's view id.
 */
package com.garladex.view.chatNew;

import android.view.View;

import com.garladex.audio.GameSound;

class ChatDisplayChannelView$1 implements View.OnClickListener {
	
	final ChatDisplayChannelView channelView;

	ChatDisplayChannelView$1(final ChatDisplayChannelView view) {
		super();
		channelView = view;
	}

	public void onClick(final View arg0) {
		GameSound.instance().play(2);
		
		final int id = arg0.getId();
		channelView.setSelectedChannelByIndex(id);
	}
}
