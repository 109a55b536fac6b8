/*
 * Menu button that shows a FilterData entry's menu text and, when built with an icon, its image;
 * the entry is kept for getFilterData.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;
import android.view.Gravity;

import com.garladex.view.data.FilterData;
import com.garladex.widget.IconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class FilterMenuButton extends MenuButton {
	private FilterData data;

	public FilterMenuButton(Context context, MenuSize size) {
		// This constructor defaults to showing an icon.
		this(context, size, true);
	}

	public FilterMenuButton(Context context, MenuSize size, boolean hasIcon) {
		super(context, size, hasIcon, false);
	}

	public FilterData getFilterData() {
		return data;
	}

	public void setFilterData(FilterData data) {
		// The field is replaced even by null, but the displayed icon and text only change for
		// non-null data.
		this.data = data;

		if (data != null) {

			if (hasIcon) {
				// Each call with an icon builds a fresh IconView and hands it to setIconView.
				IconView itemIcon = new IconView(getContext());
				itemIcon.setIconImage(data.getResID());
				setIconView(itemIcon);
			}

			setLine1LeftTextFull(data.getMenu());
			if (!hasIcon)
				line1LeftView.setGravity(Gravity.CENTER);
		}
	}

	@Override
	public void setObject(Object obj) {
		if (obj != null) {
			if (obj instanceof FilterData)
				setFilterData((FilterData) obj);
		}
	}
}
