package com.garladex.view.login;

public interface SelectSexView$SelectSexViewListener {

	/**
	 * Called after a tap with the already toggled sex, never from setSex.
	 */
	public abstract void sexChanged(SelectSexView view, byte sex);
}
