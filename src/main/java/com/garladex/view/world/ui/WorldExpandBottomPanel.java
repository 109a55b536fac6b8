/*
 * Builds a fixed-size horizontal strip on an absolute layout: a background image with five buttons
 * side by side, kept in a list so they can be animated and released together. startShowAni makes
 * the strip visible, then fades it in while sliding it from the right, and starts each button's
 * own show animation. startHideAni runs the reverse, and its listener sets the strip to GONE when
 * the animation ends. The button with click id 25 is also held apart so refreshNewMailFlag can set
 * its mark number.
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
 * 主城地图底部调出的扩展工具条
 * 
 */
public class WorldExpandBottomPanel extends AbsoluteLayout {
	
	/**
	 * Size the strip takes when addToParent places it; the 80-pixel height exactly covers the
	 * 61-pixel background drawn at y 19 (19 + 61 = 80).
	 */
	public static final int VIEW_WIDTH = 425;
	public static final int VIEW_HEIGHT = 80;

	public static final int BG_WIDTH = 425;
	public static final int BG_HEIGHT =	61;
	public static final int BG_RES_ID = 2130837560;
	
	// 动画时间
	public static final int ANI_TIME = 300;
	
	// bottom button
	public static final int BUTTON_COUNT = 5;
	/**
	 * Row i holds the two resource ids passed to WorldViewHelper.addWorldButton for button i, and
	 * BUTTON_CLICK_ID[i] gives its id; addAllButton reads BUTTON_COUNT entries from both arrays,
	 * so all three must change together.
	 */
	public static final int[][] BUTTON_RES_ID = {
		{2130837910, 2130837911},
		{2130837851, 2130837852},
		{2130837833, 2130837834},
		{2130837930, 2130837931},
		{2130837940, 2130837941},
	};
	public static final int[] BUTTON_CLICK_ID = {
		23, 22, 
		26, 25, 
		27,
	};
	/**
	 * Filled by addAllButton in left-to-right order and set to null by clean; both animation
	 * helpers check for null, so after clean they skip the buttons.
	 */
	private List buttonArray = null;
	
	/**
	 * The same object as the list entry whose click id is 25; clean does not reset it, so
	 * refreshNewMailFlag still reaches it afterward.
	 */
	private WorldButton mailButton = null;

	/**
	 * Built once per panel and reused by every show or hide call.
	 */
	private Animation.AnimationListener showAniListener	= new WorldExpandBottomPanelShowListener(this);
	private Animation.AnimationListener hideAniListener = new WorldExpandBottomPanelHideListener(this);
	
	public WorldExpandBottomPanel(Context context) {
		super(context);
	
		initUI();
	}

	/**
	 * Each button is 65 by 70 at y 5, with x stepping by 77: i = 0 gives x 40 and i = 4 gives 40 +
	 * 308 = 348, so the last button ends at 413, inside the 425-wide strip.
	 */
	private void addAllButton() {
		buttonArray = new ArrayList();
		int y = 5;
		for (int i = 0; i < BUTTON_COUNT; i++) {
			int id = BUTTON_CLICK_ID[i];
			WorldButton bt = WorldViewHelper.addWorldButton(this, id, BUTTON_RES_ID[i][0], BUTTON_RES_ID[i][1], 65, 70, 40 + i * 77, y);
			buttonArray.add(bt);
			
			// click id 25 is the mail button
			if (id == 25) {
				mailButton = bt;
			}
		}
	}

	private void addBg() {
		// The background spans y 19 to 80 while the buttons start at y 5, so the buttons' tops
		// stand 14 pixels above it.
		ViewUtils.addImageViewTo(this, BG_RES_ID, BG_WIDTH, BG_HEIGHT, 0, 19);
	}
	
	private void initUI() {
		// The background is added first so it is drawn beneath the buttons.
		addBg();
		// 底部扩展按钮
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
	 * Stops each button's animation before emptying the list; the strip itself can still be
	 * animated afterward, but its buttons no longer follow.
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
	
	/** 来更新小红点 */
	public void refreshNewMailFlag(int num) {
		if (mailButton != null) {
			mailButton.setMarkNumber(num);
		}
	}
	
	/**
	 * Fades from opaque to clear while sliding right by VIEW_WIDTH - 353 = 72 pixels over 300 ms;
	 * the strip only becomes GONE when hideAniListener sees the end, so it stays laid out during
	 * the slide.
	 */
	public void startHideAni() {
		// animationSet
		AnimationSet hideAniSet = new AnimationSet(true);
		// 透明动画
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		// 位移动画
		TranslateAnimation ta = new TranslateAnimation(0, VIEW_WIDTH - 353, 0, 0);
		
		hideAniSet.addAnimation(aa);
		hideAniSet.addAnimation(ta);
		hideAniSet.setRepeatCount(0);
		hideAniSet.setDuration(ANI_TIME);
		
		hideAniSet.setAnimationListener(hideAniListener);
		
		this.startAnimation(hideAniSet);
		// 主界面底部
		startAllButtonHideAni();
	}
	
	public void startShowAni() {
		// Visibility is set before starting because a GONE view does not draw; the slide then runs
		// from 72 pixels right back to 0.
		setVisibility(VISIBLE);
		// animationSet
		AnimationSet showAniSet = new AnimationSet(true);
		// 透明动画
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		// 位移动画
		TranslateAnimation ta = new TranslateAnimation(VIEW_WIDTH - 353, 0, 0, 0);
		
		showAniSet.addAnimation(aa);
		showAniSet.addAnimation(ta);
		showAniSet.setRepeatCount(0);
		showAniSet.setDuration(ANI_TIME);
		
		showAniSet.setAnimationListener(showAniListener);
		
		this.startAnimation(showAniSet);
		// 主界面底部
		startAllButtonShowAni();
	}
}
