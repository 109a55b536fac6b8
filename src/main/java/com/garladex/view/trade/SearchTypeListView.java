/*
 * A list popup titled "物品类型" whose entries come from TradeSearchData.getTypeMenuData().
 */
package com.garladex.view.trade;

import android.content.Context;

import com.garladex.widget.TextAndIconListView;

public class SearchTypeListView extends TextAndIconListView {

	public SearchTypeListView(Context context) {
		super(context, "物品类型", TradeSearchData.getTypeMenuData());
	}
}
