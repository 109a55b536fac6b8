/*
 * Full-screen game view with a black background that defines ids for forced and optional updates.
 * Its update builders, rendering, cleanup and message handling are all empty, so it shows only the
 * black background.
 */
package com.garladex.view.login;

import a.a.j.j;

import android.content.Context;

import com.garladex.main.GameView;

public class CheckVersionView extends GameView {
	/**
	 * Public ids for the two update kinds; nothing in this class reads them.
	 */
	public static final int UPDATE_ID_FORCE = 1;
	public static final int UPDATE_ID_OPTIONAL = 2;

	public CheckVersionView(Context context) {
		super(context);
		
		setBackgroundColor(0xff000000);
	}

	private void addOptionUpdateView() {
		
	}

	private void addForceUpdateView() {
		
	}

	@Override
	public void clean() {

	}

	@Override
	public void render(j g) {

	}
	
	@Override
	public void updateView(int messageId, Object obj) {
		switch(messageId) {

		default:
			break;
		}
	}

}
