package com.garladex.widget;

public interface CollapseLabelView$CollapseLabelViewListener {
	/**
	 * Called after a submenu item is clicked. Read the choice through the getSelected methods.
	 */
	void onCollapseLabelViewClick(CollapseLabelView collapseLabelView);
}
