/*
 * Builds a 210 by 200 button with two background images, a centred caption image and a rotating
 * animation. The caption image is created once and then swapped between a login caption and a
 * selected-player caption, each with its own size. addToParent places the button at a given
 * position in a parent layout and ignores a null parent.
 */
package com.garladex.view.login;

import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.p.g;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.util.GameViewHelper;
import com.garladex.view.tutorial.RotateAni;

/**
 * 登录游戏按钮，带旋转动画
 */
public class LoginGameButton extends g {

	
	private static final int AIN_IMAGE = 2130838198;
	private static final int AIN_IMAGE_SIZE = 118;
	
	private static final int BG_RES1 = 2130837631;
	private static final int BG_RES2 = 2130837632;
	
	private static final int WIDTH = 210;
	private static final int HEIGHT = 200;

	private static final int LOGIN_GAME_BUTTON_WIDTH = 83;
	private static final int LOGIN_GAME_BUTTON_HEIGHT = 47;
	private static final int LOGIN_GAME_BUTTON_TEXT = 2130838509;
	private static final int SELECTEE_PLAYER_BUTTON_TEXT = 2130838547;
	private static final int SELECTED_PLAYER_BUTTON_WIDTH = 112;
	private static final int SELECTED_PLAYER_BUTTON_HEIGHT = 47;
	
	private ImageView textImageView;
	private RotateAni rotateAni;

	public LoginGameButton(Context context) {
		super(context, BG_RES1, BG_RES2);
		initUI();
	}

	private void addTextImageView(final int imageId, final int buttonWidth, final int buttonHeight) {
		// Centres the caption in the button, so the login caption sits at ((210 - 83) / 2, (200 -
		// 47) / 2) = (63, 76). Later calls reuse the existing image view, so switching captions
		// never adds a second one.
		lp = k.a(buttonWidth, buttonHeight, (WIDTH - buttonWidth) / 2, (HEIGHT - buttonHeight)/2, m.CENTER, n.AUTO);
		if (textImageView == null) {
			textImageView = GameViewHelper.addImageViewTo(this, imageId, lp);
		}else {
			textImageView.setImageResource(imageId);
			textImageView.setLayoutParams(lp);
		}
	}

	private void initUI() {
		setLoginButton();
		setRotateAin();
	}
	
	private void setRotateAin() {
		rotateAni = new RotateAni(getContext(), AIN_IMAGE, AIN_IMAGE_SIZE);
		// With the 118-pixel image, the offset (46, 41) centres the animation: 46 + 59 = 105 and
		// 41 + 59 = 100.
		int x = 46;
		int y = 41;
		rotateAni.addToParent(this, x, y);
	}
	
	public void addToParent(AbsoluteLayout pannel,int x,int y) {
		if (pannel == null) {
			return;
		}
		lp = k.a(WIDTH, HEIGHT, x, y);
		pannel.addView(this, lp);
	}

	public void setLoginButton() {
		addTextImageView(LOGIN_GAME_BUTTON_TEXT, LOGIN_GAME_BUTTON_WIDTH, LOGIN_GAME_BUTTON_HEIGHT);
	}
	public void setSelectedPlayerButton() {
		addTextImageView(SELECTEE_PLAYER_BUTTON_TEXT, SELECTED_PLAYER_BUTTON_WIDTH, SELECTED_PLAYER_BUTTON_HEIGHT);
	}

}
