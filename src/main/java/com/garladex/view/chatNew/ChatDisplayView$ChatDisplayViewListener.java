package com.garladex.view.chatNew;

/**
 * Asked to switch input to private chat with the player chosen from the player menu.
 */
public interface ChatDisplayView$ChatDisplayViewListener {
	
	/**
	 * Sets the private channel.
	 *
	 * @param playerID the player id
	 * @param name the name
	 */
	void setPrivateChannel(int playerID, String name);
}
