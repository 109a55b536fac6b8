package com.garladex.widget;

public interface MenuListScrollView$MenuListScrollViewListener {

	/**
	 * Called after selectedIndex is updated, so getSelectedObj() returns the new choice.
	 */
	void onMenuViewClick(MenuListScrollView menulistscrollview);

}
