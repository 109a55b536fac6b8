package com.garladex.view.chatNew;

/**
 * Receives the tapped face's drawable resource id, not its 1-based face number.
 */
public interface ChatEmotionView$ChatEmotionListener {
	
	/**
	 * Click emotion action.
	 *
	 * @param resID the resource id of the clicked face
	 */
	void clickEmotionAction(int resID);
}
