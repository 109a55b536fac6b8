package com.garladex.view.trade;

import android.view.View;
import android.widget.AbsListView;

/**
 * you can listen ListView.OnScrollListener or this one. it will invoke
 * onXScrolling when the footer scrolls back.
 */
public interface TradeGoodListView$OnXScrollListener extends AbsListView.OnScrollListener {
	/**
	 * Called on each frame of the footer spring-back, only when this listener was set through
	 * setOnScrollListener.
	 */
	public void onXScrolling(View view);
}
