package com.garladex.view.mail;

public interface GMEditMailView$GMEditViewListener {

	/**
	 * GMEditMailView forwards type to refreshSelectedName, which knows only 1 to 4.
	 */
	void refreshType(int type);
}
