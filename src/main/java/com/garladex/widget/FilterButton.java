/*
 * A button that opens a FilterListView popup of FilterData entries. When the user picks an entry,
 * the button shows that entry's menu text, tags itself with the entry's type and tells a
 * FilterSelectListener. Until then it shows the fixed prompt TEXT. The popup is rebuilt on every
 * click from the current list and menu size, so setFilterData and setFilterMenuSize take effect
 * from the next open.
 */
package com.garladex.widget;

import a.a.p.d;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;

import com.garladex.main.GameView;
import com.garladex.view.common.menuView.FilterListView;
import com.garladex.view.data.FilterData;

import java.util.ArrayList;

public class FilterButton extends d {

	protected GameView popupParentView = null;
	protected ArrayList filterDataList = null;
	protected FilterSelectListener filterListener = null;
	protected String poupViewTitle = "";
	protected static int DEFAULT_RES_NORMAL = 2130837611;
	protected static int DEFAULT_RES_TOUCH = 2130837612;
	protected static int DEFAULT_BORDER_WIDTH = 2;
	protected static int DEFAULT_BORDER_COLOR = Color.BLACK;
	protected static int DEFAULT_TEXT_COLOR = Color.WHITE;
	protected static int DEFAULT_TEXT_SIZE = 18;
	protected static String TEXT = "请选择物品类型";
	private MenuButton.MenuSize menuSize;
	private FilterData selectedFilter;

	public FilterButton(Context context, GameView popupParentView,
			String poupViewTitle, ArrayList FilterData) {
		super(context, DEFAULT_RES_NORMAL, DEFAULT_RES_TOUCH, FilterButton.DEFAULT_BORDER_WIDTH,
				FilterButton.DEFAULT_BORDER_COLOR, FilterButton.DEFAULT_TEXT_COLOR, FilterButton.DEFAULT_TEXT_SIZE);
		this.poupViewTitle = poupViewTitle;
		this.popupParentView = popupParentView;
		this.filterDataList = FilterData;
        setText(TEXT);
		menuSize=MenuButton.MenuSize.POPUP_HALF;
		setOnClickListener(getOnClickListener());
	}

	private View.OnClickListener getOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				showFilterView();
			}
		};
	}

	/**
	 * With no popupParentView a click does nothing.
	 */
	protected void showFilterView() {
		if (this.popupParentView == null) {
			return;
		}
		FilterListView popupView = new FilterListView(getContext(),
				poupViewTitle, filterDataList, menuSize, null);
		popupView.setListener(new PopupListView.PopupListViewListener() {
			
			@Override
			public void onPopupListViewClick(PopupListView view) {
				if(view!=null){
					// The picked entry is stored and tagged, then the label is set, then the
					// listener is told, in that order.
					FilterData filterData = (FilterData) ((FilterListView)view).getSelectedObject();;
					setFilter(filterData);
					setButtonName(filterData.getMenu());
					notifyListener(filterData);
				}
			}
		});
		// The popup goes to the parent of popupParentView, not to popupParentView itself, and is
		// shown only when that parent is a GameView.
		ViewParent parent = this.popupParentView.getParent();
		if (parent == null || !(parent instanceof GameView)) {
			return;
		}

		((GameView) parent).addPopupView(popupView);
	}
	
	/**
	 * Notifies the listener that a filter was selected.
	 * @param data the selected filter
	 */
	protected void notifyListener(FilterData data){
		if(this.filterListener!=null){
			this.filterListener.filterSelected(this, data);
		}
	}

	/**
	 * Sets the name of the button; called when a filter is selected.
	 */
	protected void setButtonName(String name) {
		this.setText(name);
	}

	public void setFilter(FilterData filterData) {
		if (filterData == null) {
			return;
		}
		this.selectedFilter = filterData;
		// The tag holds the entry's type, so code that holds only the view can read the current
		// filter.
		this.setTag(selectedFilter.getType());
		this.setButtonName(selectedFilter.getMenu());
	}

	/**
	 * An index outside the list is ignored; unlike a pick from the popup, this does not notify the
	 * listener.
	 */
	public void setFilterAtIndex(int filterIndex) {
		if (this.filterDataList == null) {
			return;
		}
		if (filterIndex < 0 || filterIndex >= this.filterDataList.size()) {
			return;
		}
		FilterData filterData = (FilterData) this.filterDataList
				.get(filterIndex);
		setFilter(filterData);
	}

	public void setFilterData(ArrayList FilterData) {
		this.filterDataList = FilterData;
	}

	public void setFilterSelectListener(FilterSelectListener filterListener) {
		this.filterListener = filterListener;
	}

	public void setFilterMenuSize(MenuButton.MenuSize size){
		this.menuSize=size;
	}
	
	/**
	 * Only the text is reset; selectedFilter and the tag keep the last pick.
	 */
	public void unsetAll() {
		this.setButtonName(TEXT);
	}
}
