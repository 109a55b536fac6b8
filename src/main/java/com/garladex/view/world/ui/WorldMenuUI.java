/*
 * Builds a fixed-coordinate world menu overlay and switches it between two modes, EXPAND and
 * COLLAPSE. The constructor adds the bottom, right and menu panels as GONE, adds the action
 * button, fades the whole layout in, and applies the starting COLLAPSE mode. Each click on the
 * action button flips the mode through nextMode and then calls refreshView, which swaps the button
 * background and starts show or hide animations, so the menu panel is always in the opposite state
 * to the two expand panels. Outside callers forward counts, target data and button resets to the
 * panels, and clean releases the panels.
 */
package com.garladex.view.world.ui;

import a.a.o.m;
import a.a.o.n;
import a.a.p.g;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;

import com.garladex.util.ButtonHelper;
import com.garladex.view.world.WorldButton;
import com.garladex.view.world.util.WorldViewHelper;
import com.garladex.view.world.util.WorldViewUtil;
import com.garladex.world.TargetData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorldMenuUI extends AbsoluteLayout {
	/**
	 * Top-left corners in this layout's coordinates, used when children are added; the action
	 * button takes a 65 by 70 box at (418, 664).
	 */
	public static final int MENU_PANEL_X = 8;
	public static final int MENU_PANEL_Y = 662;
	public static final int BOTTOM_PANEL_X = 0;
	public static final int BOTTOM_PANEL_Y = 650;
	public static final int RIGHT_PANEL_X = 410;
	public static final int RIGHT_PANEL_Y = 234;
	public static final int ACTION_BUT_X = 418;
	public static final int ACTION_BUT_Y = 664;
	public static final int ACTION_BUT_WIDTH = 65;
	public static final int ACTION_BUT_HEIGHT = 70;

	private WorldExpandRightPanel expandRightPanel; // 展开右侧面板
	public enum WorldUIMode {
		EXPAND,
		COLLAPSE
	}
	/**
	 * refreshActionButton shows COLLAPSE_RES_ID while the mode is EXPAND and EXPAND_RES_ID while
	 * it is COLLAPSE, so the background names the mode a click would switch to.
	 */
	public static final int EXPAND_RES_ID = 2130837945;
	public static final int COLLAPSE_RES_ID = 2130837946;

	private g actionButton; // 下拉或收起按钮
	private WorldExpandBottomPanel expandBottomPanel; // 展开底部面板
	

	/**
	 * Only nextMode and setMenuCollapse change this, and each change needs a following refreshView
	 * before the screen matches it.
	 */
	private WorldUIMode mode = WorldUIMode.COLLAPSE;

	public WorldMenuUI(Context context) {
		super(context);
		initUI();
	}

	/**
	 * Buttons animated by startChannelAni; while this is null those animations are skipped, and
	 * each init…Button method replaces it with a fresh list.
	 */
	private List channelButArray;
	
	private void addActionButton() {
		actionButton = ButtonHelper.addImageButtonTo(this,
				actionButtonListener, 0, EXPAND_RES_ID,
				EXPAND_RES_ID, ACTION_BUT_WIDTH, ACTION_BUT_HEIGHT,
				ACTION_BUT_X, ACTION_BUT_Y, m.CENTER, n.AUTO);
		// The animation is started on this whole layout rather than on the button, so every child
		// fades and slides in together.
		startActionButtonAni();
		
	}

	private void addChannelPanel() {
	}

	/**
	 * All three panels start GONE; refreshMenu, reached through initUI right after, starts their
	 * show or hide animations for the current mode.
	 */
	private void addExpandAndMenuPanel() {
		expandBottomPanel = new WorldExpandBottomPanel(getContext());
		expandBottomPanel.addToParent(this, BOTTOM_PANEL_X, BOTTOM_PANEL_Y);
		expandBottomPanel.setVisibility(View.GONE);

		expandRightPanel = new WorldExpandRightPanel(getContext());
		expandRightPanel.addToParent(this, RIGHT_PANEL_X, RIGHT_PANEL_Y);
		expandRightPanel.setVisibility(View.GONE);

		menuPanel = new WorldMenuPanel(getContext());
		menuPanel.addToParent(this, MENU_PANEL_X, MENU_PANEL_Y);
		menuPanel.setVisibility(View.GONE);		
	}

	/**
	 * Fades from transparent to opaque while rising from 64 below its place over 300 ms; passing
	 * true makes both parts share one interpolator, and the duration set on the set covers both.
	 */
	private static AnimationSet createActionButtonAni() {
		final long ANI_TIME = 300;
		AnimationSet aSet = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(0, 1);
		TranslateAnimation trans = new TranslateAnimation(0f, 0f, 64f, 0f);
		aSet.addAnimation(alpha);
		aSet.addAnimation(trans);
		aSet.setRepeatCount(0);
		aSet.setDuration(ANI_TIME);
		return aSet;
	}

	/**
	 * With bShow true the buttons fade from 0 to 1 while sliding in from 80 to the left; with
	 * false they fade from 1 to 0 while moving 80 to the left, both over 300 ms.
	 */
	private static AnimationSet createChannelAni(boolean bShow) {
		float startInd = bShow ? 0f : 1f;
		float endInd = bShow ? 1f : 0f;
		float fromDelta = bShow ? -80f : 0f;
		float toDelta = bShow ? 0f : -80f;
		final int ANI_TIME = 300;
		AnimationSet aSet = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(startInd, endInd);
		TranslateAnimation trans = new TranslateAnimation(fromDelta, toDelta,
				0f, 0f);
		aSet.addAnimation(alpha);
		aSet.addAnimation(trans);
		aSet.setRepeatCount(0);
		aSet.setDuration(ANI_TIME);
		return aSet;
	}
	
	private void init91SNSButton() {
		final int BUT_WIDTH = 64;
		final int BUT_HEIGHT = 64;
		final int BUT_DIST = 0;
		final int BUT_X = 10;
		// Buttons stack upward at x 10: 664 - (64 + 0) = 600 for the first, then 536 and 472 for
		// the next two.
		final int BUT_Y = 664 - (BUT_HEIGHT + BUT_DIST);
		
		channelButArray = new ArrayList();
		
		WorldButton friendButton = WorldViewHelper.addWorldButton(this,
				31,
				2130837601,
				2130837602,
				BUT_WIDTH, BUT_HEIGHT, BUT_X, BUT_Y);
		friendButton.setVisibility(View.GONE);
		channelButArray.add(friendButton);
		
		WorldButton msgButton = WorldViewHelper.addWorldButton(this,
				32,
				2130837615,
				2130837616,
				BUT_WIDTH, BUT_HEIGHT, BUT_X, BUT_Y - (BUT_HEIGHT + BUT_DIST));
		msgButton.setVisibility(View.GONE);
		channelButArray.add(msgButton);
		
		WorldButton twBbsButton = WorldViewHelper.addWorldButton(this,
				33,
				2130837617,
				2130837617,
				BUT_WIDTH, BUT_HEIGHT, BUT_X, BUT_Y - (BUT_HEIGHT + BUT_DIST)*2);
		twBbsButton.setVisibility(View.GONE);
		channelButArray.add(twBbsButton);
	}
	
	private void initUCSNSButton() {
		// Replaces any earlier list; buttons already added to this layout stay as children but are
		// no longer reached by startChannelAni or clean.
		channelButArray = new ArrayList();
		WorldButton friendButton = WorldViewHelper.addWorldButton(this,
				30,
				2130837663,
				2130837663,
				48, 76, 10, 600);
		friendButton.setVisibility(View.GONE);
		channelButArray.add(friendButton);
	}
	
	private void initYXTButton() {
		channelButArray = new ArrayList();
		WorldButton friendButton = WorldViewHelper.addWorldButton(this,
				35,
				2130837667,
				2130837668,
				64, 64, 10, 600);
		friendButton.setVisibility(View.GONE);
		channelButArray.add(friendButton);
	}
	
	/**
	 * Panels are added before the action button, so the button is drawn above them; refreshView
	 * then applies the starting COLLAPSE mode.
	 */
	private void initUI() {
		addExpandAndMenuPanel();
		addActionButton();
		refreshView();
	}

	/**
	 * Toggles between the two modes without redrawing, so callers follow it with refreshView.
	 */
	final void nextMode() {
		if(mode == WorldUIMode.EXPAND) {
			mode = WorldUIMode.COLLAPSE;
		} else if(mode == WorldUIMode.COLLAPSE) {
			mode = WorldUIMode.EXPAND;
		}
	}
	
	private OnClickListener actionButtonListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			nextMode();
			refreshView();
		}
	};

	private void refreshActionButton() {
		if(actionButton != null) {
			if(mode == WorldUIMode.EXPAND) {
				actionButton.setBackgroundResource(COLLAPSE_RES_ID);
			} else if(mode == WorldUIMode.COLLAPSE) {
				actionButton.setBackgroundResource(EXPAND_RES_ID);
			}
		}
	}
	
	/**
	 * The menu panel always gets the animation opposite to the two expand panels, and the channel
	 * buttons follow the expand panels: shown with EXPAND, hidden with COLLAPSE.
	 */
	private void refreshMenu() {
		if (mode == WorldUIMode.EXPAND) {
			if (expandBottomPanel != null) {
				expandBottomPanel.startShowAni();
			}
			if (expandRightPanel != null) {
				expandRightPanel.startShowAni();
			}
			if (menuPanel != null) {
				menuPanel.startHideAni();
			}
			startChannelAni(true);
		} else if (mode == WorldUIMode.COLLAPSE) {
			if (expandBottomPanel != null) {
				expandBottomPanel.startHideAni();
			}
			if (expandRightPanel != null) {
				expandRightPanel.startHideAni();
			}
			if (menuPanel != null) {
				menuPanel.startShowAni();
			}
			startChannelAni(false);
		}
	}
	
	private void startActionButtonAni() {
		startAnimation(createActionButtonAni());
	}
	
	/**
	 * Visibility is set before the animation starts, so a hidden button is GONE at once; one
	 * AnimationSet instance is shared by every button in the list.
	 */
	private void startChannelAni(boolean bShow) {
		if (channelButArray != null) {
			AnimationSet ani = createChannelAni(bShow);
			for (Iterator it = channelButArray.iterator(); it.hasNext();) {
				WorldButton but = (WorldButton)it.next();
				if (but != null) {
					if (bShow) {
						but.setVisibility(View.VISIBLE);
					} else {
						but.setVisibility(View.GONE);
					}
					but.startAnimation(ani);
				}
			}
		}
	}

	/**
	 * Each panel is cleaned, has its animation cleared and is then nulled, so later refresh and
	 * forwarding calls skip it through their null checks; channel buttons only lose their
	 * animations and stay in the list.
	 */
	public void clean() {
		if (expandBottomPanel != null) {
			expandBottomPanel.clean();
			expandBottomPanel.clearAnimation();
			expandBottomPanel = null;
		}
		if (expandRightPanel != null) {
			expandRightPanel.clean();
			expandRightPanel.clearAnimation();
			expandRightPanel = null;
		}
		if (menuPanel != null) {
			menuPanel.clean();
			menuPanel.clearAnimation();
			menuPanel = null;
		}
		actionButton = null;
		if (channelButArray != null) {
			for (Iterator it = channelButArray.iterator(); it.hasNext();) {
				WorldButton but = (WorldButton)it.next();
				but.clearAnimation();
			}
		}
	}

	public WorldUIMode getUIMode() {
		return mode;
	}

	private WorldMenuPanel menuPanel;
	
	public void refreshNPCFinderButton(TargetData targetData) {
		if (menuPanel != null) {
			menuPanel.refreshNpcFinderButton(targetData);
		}
	}
	
	public void refreshNearyReqFlag(int reqCount) {
	}

	public void refreshNewMailFlag(int mailCount) {
		if (expandBottomPanel != null) {
			expandBottomPanel.refreshNewMailFlag(mailCount);
		}
	}

	public void refreshView() {
		refreshActionButton();
		refreshMenu();
	}

	public void resetAllWorldButton() {
		WorldViewUtil.clearWorldButtonColorFilterIn(expandBottomPanel);
		WorldViewUtil.clearWorldButtonColorFilterIn(expandRightPanel);
		WorldViewUtil.clearWorldButtonColorFilterIn(menuPanel);
		
	}

	/**
	 * Forces COLLAPSE whatever the current mode and replays the collapse animations, even when the
	 * menu is already collapsed.
	 */
	public void setMenuCollapse() {
		mode = WorldUIMode.COLLAPSE;
		refreshView();
	}

	/**
	 * Applies setAllProhibitedWorldButton to the same three panels whose buttons
	 * resetAllWorldButton clears.
	 */
	public void setProhibitedWorldButton() {
		WorldViewUtil.setAllProhibitedWorldButton(expandBottomPanel);
		WorldViewUtil.setAllProhibitedWorldButton(expandRightPanel);
		WorldViewUtil.setAllProhibitedWorldButton(menuPanel);
	}
}
