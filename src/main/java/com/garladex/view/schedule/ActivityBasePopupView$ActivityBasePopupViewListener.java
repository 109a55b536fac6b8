package com.garladex.view.schedule;

/**
 * close() is called after a path request is sent. popupView may have no listener set, so callers
 * check for null.
 */
public abstract interface ActivityBasePopupView$ActivityBasePopupViewListener {
	public abstract void close();
}
