/*
 * Builds an 80x70 reward icon as a layout that holds an animated image view with a bordered text
 * label beneath it. The enum constructor picks the frames and label from RewardButtonType through
 * the static lookup helpers, while the text constructors always use the login frames. A gray
 * filter flag is kept so refreshDrawableState can put the gray back after a refresh, and setEnable
 * combines the filter with starting or stopping the animation.
 */
package com.garladex.view.world;

import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;
import a.a.p.a_2;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsoluteLayout;

import com.garladex.R;
import com.garladex.main.GameView;
import com.garladex.util.GameStyle;

public class RewardButton extends AbsoluteLayout {

	public static final int[] LOGIN_RES_ID = new int[] { R.drawable.gui_login_gift_01,};
	public static final int[] PAYMENT_RES_ID = new int[] { R.drawable.gui_recharge_gift_01, };
	/**
	 * The same duration table serves every type, because getDurationArray ignores its argument.
	 */
	public static final int[] DURATION = new int[] { 420, 120, 180, 240 };
	public static final int ICON_W = 65, ICON_H = 70;
	public static final int VIEW_W = 80, VIEW_H = 70;
	public static final int TEXT_H = 30;
	public static final int FRAME_TIME = 60;

	private a_2 aniView;
	private boolean isColorFilterGray = false;

	public RewardButton(Context context, String text) {
		this(context, text, VIEW_W, VIEW_H);
	}

	public RewardButton(Context context, RewardButtonType type) {
		super(context);

		int[] id = getResArray(type);
		int[] duration = getDurationArray(type);
		String text = getRewardName(type);

		aniView = new a_2(context, id, duration);
		// An x offset of 7 leaves about (80 - 65) / 2 pixels on each side of the 65-wide icon.
		addView(aniView, k.a(ICON_W, ICON_H, 7, 0));
		x.addBorderTextViewTo(this, 4, GameStyle.COLOR_TEXT_VIEW,
				Color.WHITE, 18, text, 17, VIEW_W, TEXT_H, 0, VIEW_H - TEXT_H,
				m.CENTER, n.AUTO);
	}

	public RewardButton(Context context, String text, int width, int height) {
		super(context);

		// Whatever text is given, this constructor always shows the login frames.
		aniView = new a_2(context, LOGIN_RES_ID, DURATION);

		addView(aniView, k.a(VIEW_W, VIEW_H, 0, 0));
		x.addBorderTextViewTo(this, 4, GameStyle.COLOR_TEXT_VIEW,
				Color.WHITE, 18, text, 17, width, TEXT_H, 0, height - TEXT_H,
				m.CENTER, n.AUTO);
	}

	public static final int[] getDurationArray(RewardButtonType type) {

		return DURATION;
	}

	/**
	 * Returns null for any type without a case, and the resulting array is passed straight to the
	 * animation view.
	 */
	public static final int[] getResArray(RewardButtonType type) {

		int[] resArray = null;

		switch (type) {
		case Login:
			resArray = LOGIN_RES_ID;
			break;
		case Payment:
			resArray = PAYMENT_RES_ID;
			break;
		default:
			break;
		}

		return resArray;
	}

	/**
	 * Falls back to an empty label for a type without a case.
	 */
	public static final String getRewardName(RewardButtonType type) {

		String name = "";

		switch (type) {
		case Login:
			name = "\u767b\u5f55\u5956\u52b1";
			break;
		case Payment:
			name = "\u5145\u503c\u5956\u52b1";
			break;
		default:
			break;
		}

		return name;
	}

	public static RewardButtonType[] getTypeArray() {
		return new RewardButtonType[] { RewardButtonType.Login,
				RewardButtonType.Payment };
	}

	/**
	 * A null parent is ignored and nothing is added.
	 */
	public void addToParent(GameView parent, int posx, int posy) {
		if (parent != null) {
			parent.addView(this, getLP(posx, posy));
		}
	}

	public void clearColorFilter() {
		if (aniView != null) {
			aniView.d();
		}
		isColorFilterGray = false;
	}

	public LayoutParams getLP(int x, int y) {
		return k.a(VIEW_W, VIEW_H, x, y);
	}

	public void insertToParent(GameView parent, int posx, int posy, int index) {
		if (parent != null) {
			parent.addView(this, index, getLP(posx, posy));
		}
	}

	/**
	 * Reapplies the gray filter after each drawable-state refresh so a disabled button keeps
	 * looking disabled.
	 */
	@Override
	public void refreshDrawableState() {
		super.refreshDrawableState();
		if (isColorFilterGray)
			setColorFilterGray();
	}

	public void setColorFilterGray() {
		if (aniView != null) {
			aniView.c();
		}
		isColorFilterGray = true;
	}

	/**
	 * Disabling grays the icon and calls the same animation member that turnOnAni(false) calls.
	 * Enabling clears the filter and calls the member that turnOnAni(true) calls.
	 */
	public void setEnable(boolean enable) {
		if (enable) {
			clearColorFilter();
			aniView.b();
		} else {
			setColorFilterGray();
			aniView.a();
		}
	}

	public void turnOnAni(boolean on) {
		if (aniView != null) {
			if (on)
				aniView.b();
			else
				aniView.a();
		}
	}

	public enum RewardButtonType {

		Login,
		
		Payment,

	}
}
