/*
 * Click handler for a SelectSexView: plays GameSound 2, flips the sex with toggleSex, then reports
 * the new value through notifyListener.
 */
package com.garladex.view.login;

import android.view.View;

import com.garladex.audio.GameSound;

class SelectSexView$1 implements View.OnClickListener {

	final SelectSexView selectSexView;

	SelectSexView$1(SelectSexView widget) {
		super();
		selectSexView = widget;
	}

	public void onClick(View view) {
		GameSound.instance().play(2);
		selectSexView.toggleSex();
		selectSexView.notifyListener();
	}
}
