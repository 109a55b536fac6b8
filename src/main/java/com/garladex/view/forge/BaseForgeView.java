/*
 * Base full-screen layout for forge screens, with fixed absolute rectangles for a filter button, a
 * blank info panel and a work info panel, plus helpers that add text, item info and separators.
 * Subclasses call setupInfoView first: until workInfoView exists the helpers return null or do
 * nothing, and the show methods dereference both panels. The two panels share one rectangle and
 * are toggled by visibility, so only one is visible at a time.
 */
package com.garladex.view.forge;

import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemInfoView;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;
import com.garladex.widget.InfoView;

import java.util.ArrayList;

public class BaseForgeView extends BaseView {

	/** 分割线的宽度 */
	protected static final int SEP_WIDTH = 420;

	protected static final int ITEM_INFO_HEIGHT = 250;

	/** info区域的位置和大小 */
	protected static final int[] INFO_LP = new int[] { 450, 350, 0, 0

	};

	/**
	 * The layout arrays hold width, height, x, y in that order, so INFO_LP[0] gives both panels
	 * their width of 450.
	 */
	protected static final int INFO_WIDTH = BaseForgeView.INFO_LP[0];

	/** filter 区域的位置和大小 */
	protected static final int[] FILTER_LP = new int[] { 150, 50, 0, 360 };

	/** menu 区域的位置和大小 */
	protected static final int[] MENU_LP = new int[] { 450, 220, 0, 420 };

	public BaseForgeView(Context context) {
		super(context, BaseViewStyle.FULL);
	}

	/**
	 * Both panels stay null until setupInfoView creates them.
	 */
	protected InfoView blankInfoView = null;
	protected InfoView workInfoView = null;
	/** info区域的高度 */
	private int infoHeight;

	/**
	 * Adds a non-scrollable ItemInfoView with its price hidden to the work panel, at full panel
	 * width; returns null before setupInfoView has run.
	 */
	protected ItemInfoView addItemInfoView(int offsetX, int offsetY) {

		if (workInfoView == null) {
			o.a();
			return null;
		}

		final boolean scrollable = false;
		ItemInfoView iteminfoView = new ItemInfoView(getContext(), INFO_WIDTH, offsetY, scrollable);
		iteminfoView.setPriceVisible(false);

		lp = k.a(INFO_WIDTH, offsetY, 0, offsetX);
		workInfoView.addView(iteminfoView, lp);
		return iteminfoView;
	}

	public void addSepAtContentView(int y) {
		if (workInfoView != null) {
			// Draws on this view at x 17, not on the work panel, though it still needs the work
			// panel to exist.
			GameViewHelper.addSeparator(this, SEP_WIDTH, 17, y);
		}
	}

	public void addSepAtInfoView(int y) {
		if (workInfoView != null) {
			// Centres the separator in the panel: (450 - 420) / 2 = 15.
			int x = (INFO_WIDTH - SEP_WIDTH) / 2;
			GameViewHelper.addSeparator(workInfoView, SEP_WIDTH, x, y);
		}
	}

	/**
	 * Uses offsetX -1, offsetY -2 and LEFT gravity; every overload ends in the seven-argument
	 * version.
	 */
	protected TextView addTextAtInfo(String text, int height, int index) {
		TextView txtView = addTextAtInfo(text, -1, -2, height, index,
				Gravity.LEFT);
		return txtView;
	}

	protected TextView addTextAtInfo(String text, int offsetY, int height,
			int index) {
		return addTextAtInfo(text, offsetY, height, index, Gravity.LEFT);
	}

	/**
	 * Adds CENTER_VERTICAL to the caller's gravity and fills offsetX with -1.
	 */
	protected TextView addTextAtInfo(String text, int offsetY, int height,
			int index, int gravity) {

		return addTextAtInfo(text, -1, offsetY, height, index,
				gravity | Gravity.CENTER_VERTICAL);
	}

	/**
	 * Default font size is 22.
	 */
	protected TextView addTextAtInfo(String text, int offsetX, int offsetY,
			int height, int index, int gravity) {
		return addTextAtInfo(text, offsetX, offsetY, height, index, gravity,
				22);
	}

	/**
	 * Returns null before setupInfoView; otherwise x.addTextViewTo adds the text to the work
	 * panel, and the gravity is applied afterwards.
	 */
	protected TextView addTextAtInfo(String text, int offsetX, int offsetY,
			int height, int index, int gravity, int fontSize) {

		if (workInfoView == null) {
			return null;

		}

		TextView txtView = x.addTextViewTo(this.workInfoView, -1, fontSize,
				text, offsetX, offsetY, height, index);
		txtView.setGravity(gravity);
		return txtView;
	}

	/**
	 * lp is read as offsetX, offsetY, height, index, not in the layout-array order, and needs at
	 * least four entries.
	 */
	protected TextView addTextAtInfo(String text, int[] lp, int gravity,
			int fontSize) {
		return addTextAtInfo(text, lp[0], lp[1], lp[2], lp[3], gravity,
				fontSize);
	}

	/**
	 * The centred text gets the blank panel's own layout params, so it fills the same rectangle as
	 * the panel.
	 */
	protected InfoView createBlankInfoView(int height, String text) {

		InfoView blank = createInfoView(height);

		TextView tv = GameViewHelper.addTextViewTo(blank, -1,
				22, text, -1, -1, 0, 0);
		tv.setGravity(Gravity.CENTER);
		tv.setLayoutParams((AbsoluteLayout.LayoutParams) blank.getLayoutParams());
		return blank;
	}

	/**
	 * Copies INFO_LP so the shared static array is never changed. A height of 0 or less keeps the
	 * default 350, so createInfoView(0) gives a 450×350 panel at 0,0.
	 */
	protected InfoView createInfoView(int height) {
		int[] lp = new int[4];

		System.arraycopy(BaseForgeView.INFO_LP, 0, lp, 0, 4);

		if (height > 0) {
			lp[1] = height;
		}

		return createInfoView(lp);
	}

	/**
	 * Adds the panel to this view at the width, height, x, y given in rect and also returns it.
	 */
	protected InfoView createInfoView(int[] rect) {
		int width = rect[0];
		int height = rect[1];

		lp = k.a(rect);
		InfoView infoView = new InfoView(getContext(), width, height);
		addView(infoView, lp);

		return infoView;
	}

	protected FilterButton filterButton = null;

	/**
	 * Places the button at FILTER_LP, selects index 0 before the listener is set, and stores the
	 * button in the field. A second call adds another button and replaces the reference.
	 */
	public FilterButton setupFilterButton(String label, ArrayList dataList,
			FilterSelectListener listener) {

		int[] lp = BaseForgeView.FILTER_LP;

		FilterButton filterButton = new FilterButton(getContext(), this,
				label, dataList);
		filterButton.setFilterAtIndex(0);
		filterButton.setFilterSelectListener(listener);
		addView(filterButton, k.a(lp));

		this.filterButton = filterButton;
		return filterButton;
	}

	/**
	 * The blank panel is created before the work panel, so the work panel is added later over it.
	 * Both get the same height, and the work panel starts visible.
	 */
	protected void setupInfoView(int height, String blankInfoText) {

		this.infoHeight = height;
		blankInfoView = createBlankInfoView(height, blankInfoText);

		/** 再加上work info view */
		workInfoView = createInfoView(height);
		showWorkInfoView();
	}

	/**
	 * A height of 0 keeps INFO_LP's default of 350.
	 */
	protected void setupInfoView(String blankInfoText) {

		setupInfoView(0, blankInfoText);
	}

	/**
	 * Throws NullPointerException if setupInfoView has not run.
	 */
	public void showBlankInfoView() {
		workInfoView.setVisibility(View.INVISIBLE);
		blankInfoView.setVisibility(View.VISIBLE);
	}

	public void showWorkInfoView() {
		workInfoView.setVisibility(View.VISIBLE);
		blankInfoView.setVisibility(View.INVISIBLE);
	}

}
