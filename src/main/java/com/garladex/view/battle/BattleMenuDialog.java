/*
 * Shows a dimmed, titled popup that holds a scrollable list of battle actions and reports the
 * chosen action to a listener. The list-based constructor sizes the popup from the item count
 * through calcViewHeight and calcViewY. BattlePopupView then builds the background and content
 * area, and this class adds a title row above a BattleMenuView. A click on the menu view reaches
 * notifyMenuAction, which reads the selected action and forwards it only when
 * BattleUtil.canDoAction allows it for this side. setListener must be called before the user
 * clicks, or selections are dropped.
 */
package com.garladex.view.battle;

import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.battle.BattleUtil;
import com.garladex.widget.MenuListScrollView;
import com.garladex.widget.MenuListScrollView.MenuListScrollViewListener;

import java.util.List;

public class BattleMenuDialog extends BattlePopupView {
	
	public interface BattleMenuDialogListener {
		public void actionSelected(BattleUIAction action);
	}
	
	private static final int MAX_DISPLAY = 5, MIN_DISPLAY = 1;
	private static final int PADDING_Y = 5, TITLE_HEIGHT = 30, HEIGHT_PER_MENU_ITEM = 70, BG_RES = 0;
	
	// Views
	private TextView titleText;
	
	private int dialogW, dialogH;
	BattleMenuView battleMenuView;

	// components
	private BattleMenuDialogListener listener = null;
	
	protected boolean isPlayer = true;
	
	/**
	 * The superclass constructor has already created the content area, so initTitle and
	 * initMenuView can add into it; dialogW takes the superclass's 460 default width.
	 */
	public BattleMenuDialog(Context context, int h, int y, boolean isPlayer) {
		super(context, h, y);
		
		setBackgroundColor( Color.argb(100, 0, 0, 0) );
		
		this.isPlayer = isPlayer;
		
		dialogW = viewW;
		dialogH = viewH;
		
		initTitle();
		initMenuView();
	}
	
	/**
	 * setItemList can only run after this(...) has built battleMenuView.
	 */
	public BattleMenuDialog(Context context, List menuItems, int yFromBottom, boolean isPlayer) {

		this(context,	calcViewHeight(menuItems), calcViewY(menuItems, yFromBottom), isPlayer);
		
		setItemList(menuItems);
	}

	/**
	 * A null list gives 50. Otherwise up to MAX_DISPLAY items get 70 per row, with at least one
	 * row, plus the 30-pixel title: 0 items give 100, 3 give 240, and 6 or more are capped at 415
	 * and scroll.
	 */
	public static int calcViewHeight(List menuItems) {
		int ret = 50;
		if(menuItems != null && menuItems.size() >= 0) {
			int count = menuItems.size();
			if(count <= MAX_DISPLAY)
				ret = HEIGHT_PER_MENU_ITEM * Math.max(count, MIN_DISPLAY) + TITLE_HEIGHT;
			else
				ret = 415;
		}
		
		return ret;
	}
	
	public static int calcViewY(List menuItems, int yFromBottom) {
		int viewH = calcViewHeight(menuItems);
		// Converts a distance from the bottom of an 800-high layout into a top y: 3 items (240
		// high) placed 100 from the bottom give 800 - 340 = 460.
		int ret = 800 - (yFromBottom + viewH);
		return ret;
	}

	@Override
	protected AbsoluteLayout.LayoutParams getContentDisplayLP() {
		return null;
	}

	@Override
	protected AbsoluteLayout.LayoutParams getTabViewDisplayLP() {
		return null;
	}

	public AbsoluteLayout.LayoutParams getLPAtTail(int yAtTail){
		int x = getLayoutX();
		// Puts the dialog's bottom edge at yAtTail.
		int y = yAtTail - dialogH;
		return k.a(dialogW, dialogH, x, y);
	}
	
	public int getLayoutX(){
		// Centers the dialog in a 480-wide layout: (480 - 460) / 2 = 10.
		return (480 - dialogW)/2;
	}

	private MenuListScrollViewListener getMenuViewListener() {
		return new MenuListScrollViewListener(){
			public void onMenuViewClick(MenuListScrollView menuView) {
				if(menuView == battleMenuView){
					notifyMenuAction();
				}
			}
		};
	}
	
	private void initMenuView() {
		// The list fills the height left below the title row and starts at y = TITLE_HEIGHT.
		int menuH = viewH - TITLE_HEIGHT;
		battleMenuView = new BattleMenuView(getContext(), isPlayer);
		MenuListScrollViewListener listener = getMenuViewListener();
		battleMenuView.setMenuViewListener(listener);
		
		AbsoluteLayout.LayoutParams lp = k.a(AbsoluteLayout.LayoutParams.MATCH_PARENT, menuH, 0, TITLE_HEIGHT);
		addViewToContent(battleMenuView, lp);
	}

	private void initTitle() {
		AbsoluteLayout.LayoutParams titleLP = k.a(AbsoluteLayout.LayoutParams.MATCH_PARENT, TITLE_HEIGHT, 0, 0);
		titleText = x.addTextViewTo(getContentView(), -1, 22, "请选择：", titleLP);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	@Override
	public void clickBack() {
	}
	
	/**
	 * Ignores clicks that come before the menu exists or while no valid row is selected.
	 */
	protected void notifyMenuAction() {
		if(battleMenuView == null)
			return;
		
		BattleUIAction action = battleMenuView.getSelectedAction();
		if(action == null)
			return;
		
		// send action
		if(listener != null && BattleUtil.canDoAction(action, isPlayer))
			listener.actionSelected(action);
	}

	public void setItemList(List menuItems) {
		battleMenuView.setMenuItem(menuItems);
	}
	
	public void setListener(BattleMenuDialogListener listener) {
		this.listener = listener;
	}
	
	public void setTitle(String titleStr) {
		titleText.setText(titleStr);
	}


}
