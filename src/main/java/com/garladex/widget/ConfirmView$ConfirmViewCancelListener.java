package com.garladex.widget;

public interface ConfirmView$ConfirmViewCancelListener {
	/**
	 * Called for the cancel button and for the back key.
	 */
	public void onConfirmCancelClick(ConfirmView confirmView);
}
