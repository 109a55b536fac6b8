package com.garladex.view.trade;

/**
 * implements this interface to get refresh/load more event.
 */
public interface TradeGoodListView$IXListViewListener {
	public void onRefresh();

	/**
	 * Called once per load from startLoadMore. No further call comes until stopLoadMore runs.
	 */
	public void onLoadMore();
}
