/*
 * Builds the activity popup from a supplied list. The list backs a menu of entries, an info pane
 * shows the selected entry, and a filter button narrows the entries by level. The constructor sets
 * up the info view, then the filter button, then the menu. ActivityFilterListener reads the same
 * list when a level band is picked. The info view creates codeEditText, and the click listener
 * reads it. viewListener receives close() after a travel request.
 */
package com.garladex.view.schedule;

import android.content.Context;
import android.widget.EditText;

import com.garladex.view.data.FilterData;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseInfoMenuView.FilterListener;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.MenuButton.MenuSize;

import java.util.ArrayList;

public class ActivityBasePopupView extends BaseInfoMenuView {

	/**
	 * Unfiltered entries; the ALL filter hands back this same list object.
	 */
	ArrayList list;
	/**
	 * Null until the info view shows its first entry, which creates it.
	 */
	EditText codeEditText;
	/**
	 * May be null, in which case nothing is told to close after a travel request.
	 */
	ActivityBasePopupViewListener viewListener;

	public ActivityBasePopupView(Context context, ArrayList list) {
		super(context, BaseViewStyle.POPUP_BIG);
		this.list = list;
		initInfoView();
		initFilterButton();
		initMenu();
	}

	/**
	 * Each label pairs with an enum band; for example, "11~20级" maps to LEVEL_11_20, which the
	 * filter listener turns into levels 11 through 20.
	 */
	private ArrayList createFilterDataList() {
		ArrayList filterList = new ArrayList();
		filterList.add(new FilterData("全部等级", ActivityBasePopupView$ActivityFilterType.ALL, 0));
		filterList.add(new FilterData("1~10级", ActivityBasePopupView$ActivityFilterType.LEVEL_1_10, 0));
		filterList.add(new FilterData("11~20级", ActivityBasePopupView$ActivityFilterType.LEVEL_11_20, 0));
		filterList.add(new FilterData("21~30级", ActivityBasePopupView$ActivityFilterType.LEVEL_21_30, 0));
		filterList.add(new FilterData("31~40级", ActivityBasePopupView$ActivityFilterType.LEVEL_31_40, 0));
		filterList.add(new FilterData("41~50级", ActivityBasePopupView$ActivityFilterType.LEVEL_41_50, 0));
		filterList.add(new FilterData("51~60级", ActivityBasePopupView$ActivityFilterType.LEVEL_51_60, 0));
		return filterList;
	}

	private FilterListener filterListener = new ActivityFilterListener(this);

	private void initFilterButton() {
		ArrayList filterList = createFilterDataList();
		addFilterButton("筛选等级", filterList, filterListener);
		if (filterButton != null) {
			filterButton.setFilterMenuSize(MenuSize.POPUP_FULL);
		}
	}

	private void initInfoView() {
		ActivityBasePopupView$ActivityInfoView infoView = new ActivityBasePopupView$ActivityInfoView(this, getContext());
		this.infoView = infoView;
		ActivityBasePopupView squareBasePopupView = this;
		squareBasePopupView.addInfoView(infoView);
	}

	private void initMenu() {
		ActivityMenuView menuView = new ActivityMenuView(getContext(), list);
		addMenuView(menuView);
	}

	/**
	 * Both bounds are inclusive: with min 11 and max 20, the values 11 and 20 pass, while 10 and
	 * 21 do not.
	 */
	final boolean isInRange(int min, int max, int value) {
		boolean inRange = false;
		if ((value >= min) && (value <= max))
			return true;
		return inRange;
	}

	public void setViewListener(ActivityBasePopupViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public abstract interface ActivityBasePopupViewListener {
		public abstract void close();
	}
}
