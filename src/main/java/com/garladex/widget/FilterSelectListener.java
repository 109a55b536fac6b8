/*
 * Callback that receives the FilterButton and the FilterData entry the user picked from its popup.
 */
package com.garladex.widget;

import com.garladex.view.data.FilterData;

public interface FilterSelectListener {
	public void filterSelected(FilterButton filterButton, FilterData filterData);
}
