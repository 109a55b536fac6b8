/*
 * Provides a world-screen icon button with a fixed layout size, an optional number badge and
 * animation helpers. A prohibited button is grayed and loses its animation. A permitted button
 * gets a scale animation only if setScaleAni(true) was called first. Show and hide play a 500 ms
 * fade combined with a scale between 70% and full size around the button's center.
 */
package com.garladex.view.world;

import a.a.o.k;
import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsoluteLayout;

import com.garladex.widget.NumberMarkedView;

public class WorldButton extends g {
	public static final int ANI_TIME = 500;
	public static final int MENU_DEFAULT_WIDTH = 65;
	public static final int MENU_DEFAULT_HEIGHT = 70;

	private boolean hasScaleAni = false;
	private NumberMarkedView markNumber;
	/**
	 * Layout size given at construction; getLP and the size getters return it.
	 */
	private int w, h;

	public WorldButton(Context context, int iconId, int pressIconId) {
		this(context, iconId, pressIconId, MENU_DEFAULT_WIDTH,
				MENU_DEFAULT_HEIGHT);
	}

	public WorldButton(Context context, int iconId, int pressIconId, int w,
			int h) {
		super(context, iconId, pressIconId);
		this.w = w;
		this.h = h;
	}

	public AbsoluteLayout.LayoutParams getLP(int x, int y) {
		return k.a(w, h, x, y);
	}

	public int getViewHeight() {
		return h;
	}

	public int getViewWidth() {
		return w;
	}

	public void hideAni() {
		clearAnimation();
	}

	public void setAni() {
		// Nothing is attached unless scale animation was enabled through setScaleAni.
		if (hasScaleAni) {
			setAnimation(x.createScaleAni());
		}
	}

	public void setMarkNumber(int num) {
		// The badge is created on the first positive count and reused after that. A count of zero
		// or less removes it and drops the reference, so the next positive count creates a new
		// one.
		if (num > 0) {
			if (markNumber == null) {
				markNumber = new NumberMarkedView(getContext());
				addView(markNumber);
			}
			markNumber.refreshByNum(num);
		} else if (markNumber != null) {
			this.removeView(markNumber);
			markNumber = null;
		}
	}

	public void setProhibited(boolean prohibited) {
		if (prohibited) {
			setColorFilterGray();
			hideAni();
		} else {
			clearColorFilter();
			setAni();
		}
	}

	@Override
	public void setScaleAni(boolean hasScaleAni) {
		this.hasScaleAni = hasScaleAni;
	}

	public void startHideAni() {
		// Passing true makes the fade and the scale share one interpolator. fillAfter is not set,
		// so the view returns to full opacity and size when the animation ends unless the caller
		// hides it.
		AnimationSet as = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		ScaleAnimation sa = new ScaleAnimation(1, 0.7f, 1, 0.7f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		as.addAnimation(aa);
		as.addAnimation(sa);
		as.setRepeatCount(0);
		as.setDuration(ANI_TIME);
		this.startAnimation(as);
	}

	public void startShowAni() {
		AnimationSet as = new AnimationSet(true);
		// Mirrors startHideAni, growing from 70% to full size while fading in.
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		ScaleAnimation sa = new ScaleAnimation(0.7f, 1, 0.7f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		as.addAnimation(aa);
		as.addAnimation(sa);
		as.setRepeatCount(0);
		as.setDuration(ANI_TIME);
		this.startAnimation(as);
	}
}
