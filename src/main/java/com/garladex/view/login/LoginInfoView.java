/*
 * Shows a translucent black 480 by 330 overlay with centred white text: an entering notice, the
 * current user's login info from CUser, and a note that tapping lets the player change character.
 * addToParent puts it at y 240 in a parent layout and ignores a null parent.
 */
package com.garladex.view.login;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.data.CUser;
import com.garladex.main.GameView;

public class LoginInfoView extends GameView {

	public static final int START_Y = 240;

	public static final int HEIGHT = 480 - 150;
	public static final int WIDTH = 480;

	public LoginInfoView(Context context) {
		super(context);
		// An alpha of 187 out of 255 leaves whatever lies behind partly visible.
		setBackgroundColor(Color.argb(187, 0, 0, 0));
		addLoginInfo();
	}

	private void addLoginInfo() {
		int color = Color.WHITE;
		String str = getLoginInfoText();
		TextView infoText = x.addTextViewTo(this, color, 22, str,
				WIDTH, HEIGHT, 0, 0);
		infoText.setGravity(Gravity.CENTER);
	}
	
	private String getLoginInfoText() {
		String str = "正在进入....<br/>" + CUser.instance().getLoginInfo()
				+ "<br/>点击可更换角色....";
		return str;
	}

	@Override
	public void clean() {
	}

	private void initUI() {
		addLoginInfo();
	}
	
	public void addToParent(AbsoluteLayout parent){
		if (parent == null) {
			return;
		}
		lp = k.a(WIDTH, HEIGHT, 0, START_Y);
		parent.addView(this, lp);
	}

	@Override
	public void render(j g) {
	}
}
