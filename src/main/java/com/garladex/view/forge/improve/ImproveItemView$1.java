/*
 * Listener for the equipment-type filter button. Each selection reloads the improve view's item
 * list, using the selected filter's type, so the menu and details follow that filter.
 */
package com.garladex.view.forge.improve;

import a.a.o.o;

import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.data.FilterData;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;

class ImproveItemView$1 implements FilterSelectListener {
	final ImproveItemView this$0;
	
	ImproveItemView$1(ImproveItemView view) {
		this.this$0 = view;
	}
	
	public void filterSelected(FilterButton button, FilterData data) {
		String msg = "FilterButton is selected: button=" + button + " filter=" + data;
		o.a();
		// Assumes every filter's type is an ItemFilterType. Any other type throws
		// ClassCastException.
		ItemFilterType type = (ItemFilterType)data.getType();
		// This replaces the whole list. The first item of the new list becomes selected, or the
		// blank panel shows if the list is empty.
		this.this$0.setItemListWithType(type);
	}
}
