/*
 * Two-tab panel that shows purchase offers on tab 0 and exchange offers on tab 1, each in its own
 * PayButtonGridView. The constructor builds the tab bar and the listeners. The grids get their
 * listeners, lists and place in the view only when updateList runs, so it must be called before
 * offers appear and again to refresh them. Tapping an offer opens a PayConfirmView through the
 * parent view's pop-up method, so the parent must be non-null.
 */
package com.garladex.view.shop;

import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;
import a.a.p.l;
import a.a.p.n;

import android.content.Context;
import android.widget.BaseAdapter;

import com.garladex.data.PayMgr;
import com.garladex.main.GameView;

import empire.common.data.ag;

import java.util.List;

public class PayTabView extends GameView {
	public static final int BASE_FULL_VIEW_X = 13;
	public static final int BASE_FULL_VIEW_Y = 104;
	public static final int TAB_HEIGHT = 55;
	private static final int TAB_INDEX_ECHARGE_VIEW = 1;
	private static final int TAB_INDEX_PAY_VEIW = 0;
	public static final int TAB_WIDTH = 480;
	public static final int TAB_X = 0;
	public static final int TAB_Y = 2;
	public static final int VIEW_HEIGHT = 348;
	/**
	 * Holds the last tab chosen so updateList can show the same grid; starts at 0.
	 */
	int curSelectedIndex;
	private PayButtonGridView exchangeGridView;
	private PayButtonGridView payGridView;
	GameView parent;
	private n tabListener;
	private l tabView;
	private PayButtonGridView.onPayButtonClickListener listener;

	public PayTabView(final Context context, final GameView parentView) {
		super(context);
		this.tabListener = new n() {
			@Override
			public void onTabClick(final l tab, final int selectedIndex) {
				final String msg = "tab " + selectedIndex;
				o.a();
				if (tab != null) {
					tab.b(selectedIndex);
				}
				PayTabView.this.curSelectedIndex = selectedIndex;
				PayTabView.this.showSubView(selectedIndex);
			}
		};
		this.listener = new PayButtonGridView.onPayButtonClickListener() {
			@Override
			public void onPayButtonClick(final ag payInfo) {
				if (payInfo != null) {
					final String s = "onPayButtonClick, info = " + payInfo.toString();
					o.a();
					final PayConfirmView confirmView = new PayConfirmView(PayTabView.this.getContext(), payInfo);
					PayTabView.this.parent.addPopupView(confirmView);
				}
			}
		};
		this.payGridView = new PayButtonGridView(this.getContext());
		this.exchangeGridView = new PayButtonGridView(this.getContext());
		this.parent = parentView;
		x.addImageViewTo(this, 2130837574, 454, 348, 0, 47);
		this.addTab();
	}

	private l addTab() {
		final String[] names = { "\u8d2d\u4e70", "\u5151\u6362" };
		this.tabView = new l(d.i_2, names, 2130837659, 2130837660, 300);
		this.tabView.a(this.tabListener);
		this.tabView.a(0);
		this.lp = k.a(480, 55, 0, 2);
		this.addView(this.tabView, this.lp);
		return this.tabView;
	}

	@Override
	public void clean() {
	}

	@Override
	public void render(final j canvas) {
	}

	final void showSubView(final int selectedIndex) {
		// Only index 1 shows the exchange grid; every other index, including 0, shows the purchase
		// grid.
		switch (selectedIndex) {
			default: {
				this.exchangeGridView.setVisibility(8);
				this.payGridView.setVisibility(0);
				break;
			}
			case 1: {
				this.payGridView.setVisibility(8);
				this.exchangeGridView.setVisibility(0);
				break;
			}
		}
	}

	public void updateList() {
		this.payGridView.setOnPayButtonClickListener(this.listener);
		this.exchangeGridView.setOnPayButtonClickListener(this.listener);
		this.exchangeGridView.setVisibility(8);
		final List<ag> payList = PayMgr.instance().getPayList();
		this.payGridView.setPayButtonList(payList);
		final List<ag> changeList = PayMgr.instance().getExchangeList();
		this.exchangeGridView.setPayButtonList(changeList);
		((BaseAdapter)this.payGridView.getAdapter()).notifyDataSetChanged();
		((BaseAdapter)this.exchangeGridView.getAdapter()).notifyDataSetChanged();
		this.showSubView(this.curSelectedIndex);
		// Both grids share these layout params and sit in the same spot; visibility decides which
		// one shows.
		this.lp = k.a(440, 330, 7, 55);
		// The parent check keeps repeated calls from adding a grid twice.
		if (this.payGridView.getParent() == null) {
			this.addView(this.payGridView, this.lp);
		}
		if (this.exchangeGridView.getParent() == null) {
			this.addView(this.exchangeGridView, this.lp);
		}
	}
}
