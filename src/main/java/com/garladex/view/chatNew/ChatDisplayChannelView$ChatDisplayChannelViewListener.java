/*
 * Callback run after a new in-range chat channel becomes selected.
 */
package com.garladex.view.chatNew;

public interface ChatDisplayChannelView$ChatDisplayChannelViewListener {
	/**
	 * Selected channel action.
	 */
	void selectedChannelAction();
}
