/*
 * Provides a base panel that combines an optional info view, a menu view, a filter button and a
 * one-line text. It wires them into a chain. Choosing a filter asks the FilterListener for a list,
 * that list fills the menu, and a menu click passes the selected object to the info view. Vertical
 * positions come from getStyleFilterButtonY: the filter row sits at that y, and the default menu
 * placement starts right below it.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.garladex.main.GameView;
import com.garladex.util.GameStyle;
import com.garladex.view.data.FilterData;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the menu's listener in addMenuView, so clicks arrive in onMenuViewClick.
 */
public class BaseInfoMenuView extends BaseView implements MenuView.MenuViewListener {
	
	public static final int FILTER_BUTTON_X = 0;
	public static final int FILTER_BUTTON_W = 162;
	public static final int FILTER_BUTTON_H = 46;
	
	protected InfoView infoView;
	protected MenuView menuView;
	protected TextView additionalTextView;
	
	protected FilterButton filterButton;
	protected FilterListener filterListener;
	
	public BaseInfoMenuView(Context context, BaseViewStyle style) {
		super(context, style);
	}

	public void addInfoView(InfoView v) {
		addInfoView(v, 0, 0);
	}
	
	public void addInfoView(InfoView v, int x, int y) {
		this.infoView = v;
		if (infoView != null) {
			lp = k.a(infoView.getViewWidth(), infoView.getViewHeight(), x, y);
			addView(v, lp);
		}
	}
	
	public void addAdditionalInfo(String info) {
		addAdditionalInfo(info, true);
	}
	
	public void addAdditionalInfo(String info, boolean right) {
		addAdditionalInfo(info, getStyleFilterButtonY(), 18, right, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}
	
	public void addAdditionalInfo(String info, int y, int size, boolean right, int gravity) {
		if(info != null) {
			// When right is true, the text takes the right half: with viewWidth 400 it starts at x
			// = 200 with width 200. Otherwise it spans the full width from x = 0.
			int textX = right?viewWidth/2:0;
			int w = right?viewWidth/2:viewWidth;
			additionalTextView = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, size, info, w, FILTER_BUTTON_H, textX, y);
			additionalTextView.setGravity(gravity);
			additionalTextView.setSingleLine();
		}
	}
	
	public void refreshAdditionInfo (String info) {
		if (additionalTextView != null) {
			additionalTextView.setText(info);
		}
	}
	
	
	public void addMenuView(MenuView v) {
		// For POPUP_BIG this is 236 + 46 = 282, and the menu fills viewHeight - 282 below the
		// filter row.
		int y = getStyleFilterButtonY() + FILTER_BUTTON_H;
		addMenuView(v, y, viewHeight - y);
	}
	
	public void addMenuView(MenuView v, int y, int height) {
		addMenuView(v, v.getViewWidth(), height, 0, y);
	}
	
	public void addMenuView(MenuView v, int width, int height, int x, int y) {
		this.menuView = v;
		if(menuView != null) {
			menuView.setMenuViewListener(this);
			// Selecting index 0 at attach time gives the menu an initial selection.
			menuView.setSelectedIndex(0);
			lp = k.a(width, height, x, y);
			addView(v, lp);
		}
	}
	
	public void addFilterButton(String title, ArrayList data, FilterListener listener) {
		addFilterButton(title, data, listener, 0, getStyleFilterButtonY());
	}
	
	public void addFilterButton(String title, ArrayList data, FilterListener listener, int x, int y) {
		// With null data no button is added and filterListener stays unset, so refreshViewByFilter
		// does nothing afterwards.
		if (data != null) {
			this.filterButton = new FilterButton(getContext(), this, title, data);
			this.filterButton.setFilterAtIndex(0);
			this.filterButton.setFilterSelectListener(filterSelectListener);
			lp = k.a(FILTER_BUTTON_W, FILTER_BUTTON_H, x, y);
			addView(filterButton, lp);
			this.filterListener = listener;
		}
	}
	
	protected int getStyleFilterButtonY() {
		int y = 0;
		switch (style) {
		case POPUP_BIG:
			// POPUP_BIG yields 236; every other style yields 332.
			y=190+46;
			break;
		default:
			y=332;
		}
		return y;
	}
	
	private FilterSelectListener filterSelectListener = new FilterSelectListener() {
		@Override
		public void filterSelected(FilterButton view, FilterData data) {
			if (data != null) {
				// The FilterData type is passed on as the filter key given to the FilterListener.
				Object selectedFilter = data.getType();
				refreshViewByFilter(selectedFilter);
			}
		}
	};
	
	@Override
	public void render(j g) {
		// The info view is drawn first and the menu second, so the menu paints over any overlap.
		if (infoView != null) {
			infoView.render(g);
		}
		if (menuView != null) {
			menuView.render(g);
		}
	}
	
	@Override
	public void onMenuViewClick(MenuView v) {
		if (v != null) {
			refreshInfoView(v.getSelectedObj());
		}
	}
	
	public void refreshInfoView(Object object) {
		if (infoView != null) {
			infoView.setObject(object);
			infoView.refreshByObject(object);
		}
	}
	
	public void refreshMenuView(List dataArray, boolean retainIndex) {
		if (menuView != null) {
			menuView.refreshByList(dataArray);
			// A non-empty list keeps the old index when retainIndex is set, otherwise it resets to
			// 0. An empty or null list instead clears the info view with null.
			if(dataArray != null && dataArray.size() > 0) {
				int index 	= retainIndex?menuView.getSelectedIndex():0;	
				
				menuView.setSelectedIndex(index);
			} else if (infoView != null) {
				infoView.refreshByObject(null);
			}
		}
	}
	
	public void refreshFilterButton(ArrayList data) {
		if (filterButton != null) {
			filterButton.setFilterData(data);
		}
	}
	
	public void refreshViewByFilter(Object filter) {
		refreshViewByFilter(filter, false);
	}
	
	public void refreshViewByFilter(Object filter, boolean retainIndex) {
		if (filter != null && filterListener != null) {
			List dataArray = filterListener.getFilterObjectList(filter);
			refreshMenuView(dataArray, retainIndex);
		}
	}
	
	@Override
	public void refresh() {
		if (filterButton != null) {
			// The current filter is read from the button's tag. refreshKeepIndex does the same but
			// keeps the menu's selected index.
			Object selectedFilter = filterButton.getTag();
			refreshViewByFilter(selectedFilter);
		}
	}

	public interface FilterListener {
		@SuppressWarnings("rawtypes")
		public List getFilterObjectList(Object filter);
	}
	
	@Override
	public void addToParent(GameView parent, int x, int y) {
		if (parent != null) {
			lp = k.a(viewWidth, viewHeight, x, y);
			parent.addView(this, lp);
		}
	}
	@Override
	public void clean() {}
	public void refreshKeepIndex() {
		if (filterButton != null) {
			Object selectedFilter = filterButton.getTag();
			refreshViewByFilter(selectedFilter, true);
		}
	}
}
