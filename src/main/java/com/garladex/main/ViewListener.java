/*
 * Callback through which a GameView reports an action ID or closing.
 */
package com.garladex.main;

public interface ViewListener {
	public void processViewAction( GameView view, int actionID );
	public void processViewClose( GameView view );
}
