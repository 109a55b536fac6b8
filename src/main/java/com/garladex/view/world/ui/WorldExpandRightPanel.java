/*
 * Builds a fixed-size vertical strip on an absolute layout: a narrow background image with five
 * buttons stacked top to bottom, kept in a list so they can be animated and released together.
 * startShowAni makes the strip visible, then fades it in while it slides up 100 pixels into place,
 * and starts each button's show animation. startHideAni fades it out while sliding it down, and
 * its listener sets the strip to GONE at the end. After clean drops the list, only the strip
 * itself still animates.
 */
package com.garladex.view.world.ui;

import a.a.o.ViewUtils;
import a.a.o.LayoutHelper;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;

import com.garladex.view.world.WorldButton;
import com.garladex.view.world.util.WorldViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 右侧扩展工具条
 * 
 */
public class WorldExpandRightPanel extends AbsoluteLayout {
	
	public static final int VIEW_WIDTH = 65;
	public static final int VIEW_HEIGHT = 435;
	
	// 动画时间
	public static final int ANI_TIME = 300;

	public static final int BG_WIDTH = 50;
	public static final int BG_HEIGHT =	435;
	public static final int BG_RES_ID = 2130837561;
	
	// BUTTON  ------------------------------------------------
	public static final int BUTTON_COUNT = 5;
		
	/**
	 * Row i holds the two resource ids passed to addWorldButton for button i, and
	 * BUTTON_CLICK_ID[i] gives that button's id; addAllButton reads BUTTON_COUNT entries from each
	 * array.
	 */
	public static final int[][] BUTTON_RES_ID = {
		{2130837928, 2130837929},
		{2130838012, 2130838013},
		{2130838022, 2130838023},
		{2130838057, 2130838058},
		{2130837912, 2130837913},
	};
	// expand button
	public static final int[] BUTTON_CLICK_ID = {
		21, 20, 
		24, 28, 
		34,	
	};
	/**
	 * Set by addAllButton and nulled by clean; the animation helpers skip the buttons when it is
	 * null.
	 */
	private List buttonArray = null;
	
	/**
	 * Both listeners are built once per panel and reused by every show or hide call.
	 */
	private Animation.AnimationListener showAniListener	= new WorldExpandRightPanelShowListener(this);
	private Animation.AnimationListener hideAniListener = new WorldExpandRightPanelHideListener(this);
	
	public WorldExpandRightPanel(Context context) {	
		super(context);
		
		initUI();
	}
	
	/**
	 * Buttons are 65 by 70 at x 7, with y stepping by 79: i = 0 gives y 40 and i = 4 gives 40 +
	 * 316 = 356, so the last one ends at 426, inside the 435-tall strip.
	 */
	private void addAllButton() {
		buttonArray = new ArrayList();
		for (int i = 0; i < BUTTON_COUNT; i++) {
			WorldButton bt = WorldViewHelper.addWorldButton(this, BUTTON_CLICK_ID[i], BUTTON_RES_ID[i][0], BUTTON_RES_ID[i][1], 65, 70, 7, 40 + i * 79);
			buttonArray.add(bt);
		}
	}
	
	private void addBg() {
		// The 50-wide background at x 15 ends at x 65, the right edge of the 65-wide strip.
		ViewUtils.addImageViewTo(this, BG_RES_ID, BG_WIDTH, BG_HEIGHT, 15, 0);
	}
	
	/**
	 * The background is added first so it is drawn beneath the buttons.
	 */
	private void initUI() {
		// 背景
		addBg();
		// expand button
		addAllButton();
	}
	
	private void startAllButtonHideAni() {
		if (buttonArray != null) {
			Iterator itor = buttonArray.iterator();
			while (itor.hasNext()) {
				WorldButton wb = (WorldButton)itor.next();
				if (wb != null) {
					wb.startHideAni();
				}
			}
		}
	}

	private void startAllButtonShowAni() {
		if (buttonArray != null) {
			Iterator itor = buttonArray.iterator();
			while (itor.hasNext()) {
				WorldButton wb = (WorldButton)itor.next();
				if (wb != null) {
					wb.startShowAni();
				}
			}
		}
	}
	
	public void addToParent(AbsoluteLayout parent, int x, int y) {
		if (parent != null) {
			parent.addView(this, LayoutHelper.createParams(VIEW_WIDTH, VIEW_HEIGHT, x, y));
		}
	}
	
	/**
	 * Stops each button's animation, then empties and drops the list; the views stay attached to
	 * the strip.
	 */
	public void clean() {
		if (buttonArray != null) {
			for (int i = 0; i < buttonArray.size(); i++) {
				WorldButton wb = (WorldButton)buttonArray.get(i);
				wb.clearAnimation();
			}
			buttonArray.clear();
		}
		buttonArray = null;
	}
	
	/**
	 * Fades out while moving 100 pixels down over ANI_TIME ms; the strip becomes GONE only when
	 * hideAniListener sees the animation end.
	 */
	public void startHideAni() {
		AnimationSet hideAniSet = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 100);
		
		hideAniSet.addAnimation(aa);
		hideAniSet.addAnimation(ta);
		hideAniSet.setRepeatCount(0);
		hideAniSet.setDuration(ANI_TIME);
		
		hideAniSet.setAnimationListener(hideAniListener);
		
		this.startAnimation(hideAniSet);
		startAllButtonHideAni();
	}
	
	public void startShowAni() {
		// Made visible first so the animation can be drawn as the strip slides up from 100 pixels
		// below.
		setVisibility(VISIBLE);
		AnimationSet showAniSet = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		TranslateAnimation ta = new TranslateAnimation(0, 0, 100, 0);
		
		showAniSet.addAnimation(aa);
		showAniSet.addAnimation(ta);
		showAniSet.setRepeatCount(0);
		showAniSet.setDuration(ANI_TIME);
		
		showAniSet.setAnimationListener(showAniListener);
		
		this.startAnimation(showAniSet);
		startAllButtonShowAni();
	}
}
