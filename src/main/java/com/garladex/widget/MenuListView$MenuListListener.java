package com.garladex.widget;

public interface MenuListView$MenuListListener {

	/**
	 * Called after selectedObject and selectedMenuButton are updated.
	 */
	void onMenuViewClick(MenuListView menulistview);
	
}
