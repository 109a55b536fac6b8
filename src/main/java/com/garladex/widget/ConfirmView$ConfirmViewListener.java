package com.garladex.widget;

public interface ConfirmView$ConfirmViewListener {
	/**
	 * Called on OK, before the popup is removed.
	 */
	public void onConfirmOKClick(ConfirmView confirmView);
}
