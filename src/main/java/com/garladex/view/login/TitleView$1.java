/*
 * Shared click handler for TitleView buttons. It plays GameSound 2, then acts on the view id. Id 2
 * runs clickLogin only when the UI is not busy, after setting a busy time of 800. Ids 3 and 4 call
 * b.a.
 */
package com.garladex.view.login;

import a.a.d.b;

import android.view.View;

import com.garladex.audio.GameSound;

class TitleView$1 implements View.OnClickListener {

	final TitleView titleView;

	TitleView$1(TitleView widget) {
		super();
		titleView = widget;
	}

	public void onClick(View view) {
		GameSound.instance().play(2);
		// A null view, or an id other than 2, 3 or 4, only plays the sound.
		if (view != null)
			switch (view.getId()) {
			case 2:
				if (!titleView.isUIBusy()) {
					titleView.setUIBusyTime(800L);
					titleView.clickLogin();
				}
				break;

			case 3:
				b.a(208);
				break;

			case 4:
				b.a(209);
				break;
			}
	}
}
