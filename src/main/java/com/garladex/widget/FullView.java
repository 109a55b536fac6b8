/*
 * Full-screen variant of GameUIView. It adds three fixed background images, an optional title, a
 * close button with id 99 and an optional money bar. It also supplies fixed rectangles for the tab
 * strip and the content area. Back presses skip the inherited handling.
 */
package com.garladex.widget;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;

public class FullView extends GameUIView {

	public static final int BASE_FULL_VIEW_X = 13;
	public static final int BASE_FULL_VIEW_Y = 104;
	public static final int TAB_WIDTH = 468;
	public static final int TAB_HEIGHT = 50;
	public static final int TAB_X = 6;
	public static final int TAB_Y = 47;
	protected GameView[] gameViewArray = null;

	public FullView(Context context) {
		this(context, null);
	}

	public FullView(Context context, String titleString) {
		this(context, titleString, true);
	}

	public FullView(Context context, String titleString, boolean showMoneyBar) {
		super(context);
		initUI(titleString, showMoneyBar);
	}

	private void initUI(String title, boolean showMoneyBar) {
		x.addImageViewTo(this, 2130837750, 480, 800, 0, 0);
		x.addImageViewTo(this, 2130837749, 480, 98, 0, 0);
		x.addImageViewTo(this, 2130837751, 480, 23, 0, 777);
		// A null title, which the one-argument constructor passes, adds no title.
		if (title != null) {
			GameViewHelper.addTitleFull(this, title);
		}
		ButtonHelper.addCloseButtonFull(this, backClickListener, 99);
		if (showMoneyBar) {
			addMoneyBar();
		}
	}

	@Override
	protected int getTabTotalWidth(int tabNumber) {
		return TAB_WIDTH;
	}

	public AbsoluteLayout.LayoutParams getTabViewDisplayLP() {
		return k.a(TAB_WIDTH, TAB_HEIGHT, TAB_X,
				TAB_Y);
	}

	public AbsoluteLayout.LayoutParams getContentDisplayLP() {
		int contentDisplayHeight = 640;
		// 454 is 480 minus twice BASE_FULL_VIEW_X.
		return k.a(454,
				contentDisplayHeight, BASE_FULL_VIEW_X, BASE_FULL_VIEW_Y);
	}

	@Override
	public void clickBack() {
		// Replaces the inherited back handling; super.clickBack is not called.
		b.a(new a_2(0));
	}

}
