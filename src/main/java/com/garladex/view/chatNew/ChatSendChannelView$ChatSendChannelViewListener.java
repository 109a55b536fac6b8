/*
 * Callback through which the send-channel strip reports the channel the user picked.
 */
package com.garladex.view.chatNew;

public  interface ChatSendChannelView$ChatSendChannelViewListener
{

	//选择发送频道
	void selectedSendChannel(int channel);
}
