/*
 * Builds a fixed-size menu bar on an absolute layout: three buttons at fixed x positions, the
 * second given an extra animation by WorldViewHelper.addShopAnimationTo, plus an NpcFinderButton
 * centred horizontally. The three buttons come from the parallel BUTTON_CLICK_ID and BUTTON_RES_ID
 * arrays. The finder button gets id 16 and the WorldMenuMgr singleton's worldMenuListener by hand,
 * and refreshNpcFinderButton passes it new target data. startShowAni and startHideAni fade and
 * slide the whole bar 64 pixels vertically; unlike the expand panels, they start no per-button
 * animations.
 */
package com.garladex.view.world.ui;

import a.a.o.LayoutHelper;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;

import com.garladex.view.world.WorldButton;
import com.garladex.view.world.util.WorldMenuMgr;
import com.garladex.view.world.util.WorldViewHelper;
import com.garladex.world.TargetData;

/**
 * 主城地图功能面板
 * 
 */
public class WorldMenuPanel extends AbsoluteLayout {
	
	public static final int VIEW_WIDTH = 480;
	public static final int VIEW_HEIGHT = 74;
	
	public static final int NPC_FINDER_Y = 1;
	
	// 动画时间
	public static final int ANI_TIME = 300;
	
	// BUTTON  ------------------------------------------------
	public static final int BUTTON_COUNT = 5;
		
	/**
	 * Row i holds the two resource ids for the button built with BUTTON_CLICK_ID[i]; initUI reads
	 * rows 0, 1 and 2 directly by index.
	 */
	public static final int[][] BUTTON_RES_ID = {
		{2130837943, 2130837944},
		{2130838026, 2130838027},
		{2130837952, 2130837953},
	};
	public static final int[] BUTTON_CLICK_ID = {
		18, 
		3, 
		19,
	};
	// BUTTON  ------------------------------------------------
	
	private WorldButton but1 = null;
	/**
	 * Held so clean can stop each button's animation and then drop the reference.
	 */
	private WorldButton but2 = null;
	private WorldButton but3 = null;

	/**
	 * Null after clean, which makes refreshNpcFinderButton do nothing.
	 */
	private NpcFinderButton npcFinderButton = null;
	
	private Animation.AnimationListener showAniListener	= new WorldMenuPanelShowListener(this);
	private Animation.AnimationListener hideAniListener = new WorldMenuPanelHideListener(this);
	
	public WorldMenuPanel(Context context) {
		super(context);
		
		initUI();
	}

	private void initUI() {
		int y = 2;
		
		// All three buttons are 65 by 70 at y 2; x 8 and 78 place the first two at the left edge,
		// and x 340 places the third to the right of centre.
		but1 = WorldViewHelper.addWorldButton(this, BUTTON_CLICK_ID[0], BUTTON_RES_ID[0][0], BUTTON_RES_ID[0][1], 65, 70, 8, y);
		
		but2 = WorldViewHelper.addWorldButton(this, BUTTON_CLICK_ID[1], BUTTON_RES_ID[1][0], BUTTON_RES_ID[1][1], 65, 70, 78, y);
		
		WorldViewHelper.addShopAnimationTo(but2);
		
		but3 = WorldViewHelper.addWorldButton(this, BUTTON_CLICK_ID[2], BUTTON_RES_ID[2][0], BUTTON_RES_ID[2][1], 65, 70, 340, y);
		
		// npc finder button
		npcFinderButton = new NpcFinderButton(getContext());
		// The id and the shared click listener are set here by hand because this button is built
		// directly, not through WorldViewHelper.addWorldButton.
		npcFinderButton.setId(16);
		npcFinderButton.setOnClickListener(WorldMenuMgr.instance().worldMenuListener);
		npcFinderButton.addToParentXCenter(this, NPC_FINDER_Y);
	}
	
	public void addToParent(AbsoluteLayout parent, int x, int y) {
		if (parent != null) {
			parent.addView(this, LayoutHelper.createParams(VIEW_WIDTH, VIEW_HEIGHT, x, y));
		}
	}
	
	/**
	 * Stops each child's animation and drops the references, while the views themselves stay
	 * attached to the bar.
	 */
	public void clean() {
		if (npcFinderButton != null) {
			npcFinderButton.clearAnimation();
			npcFinderButton = null;
		}
		if (but1 != null) {
			but1.clearAnimation();
			but1 = null;
		}
		if (but2 != null) {
			but2.clearAnimation();
			but2 = null;
		}
		if (but3 != null) {
			but3.clearAnimation();
			but3 = null;
		}
	}
	
	public void refreshNpcFinderButton(TargetData target) {
		if (npcFinderButton != null) {
			npcFinderButton.setTargetData(target);
		}
	}

	/**
	 * Fades out while moving 64 pixels down over ANI_TIME ms; hideAniListener sets the bar to GONE
	 * when the animation ends.
	 */
	public void startHideAni() {
		// animationSet
		AnimationSet hideAniSet = new AnimationSet(true);
		// 透明动画
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		// 位移动画
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 64);
		
		hideAniSet.addAnimation(aa);
		hideAniSet.addAnimation(ta);
		hideAniSet.setRepeatCount(0);
		hideAniSet.setDuration(ANI_TIME);
		
		hideAniSet.setAnimationListener(hideAniListener);
		
		this.startAnimation(hideAniSet);
	}
	
	public void startShowAni() {
		// Made visible before the animation so the bar is drawn while it slides up from 64 pixels
		// below.
		setVisibility(VISIBLE);
		// animationSet
		AnimationSet showAniSet = new AnimationSet(true);
		// 透明动画
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		// 位移动画
		TranslateAnimation ta = new TranslateAnimation(0, 0, 64, 0);
		
		showAniSet.addAnimation(aa);
		showAniSet.addAnimation(ta);
		showAniSet.setRepeatCount(0);
		showAniSet.setDuration(ANI_TIME);
		
		showAniSet.setAnimationListener(showAniListener);
		
		this.startAnimation(showAniSet);
	}
}
