/*
 * Builds a vertical accordion of labelled sections, one for each CollapseData entry. Each section
 * has a label button and, when open, a menu view that the subclass supplies through
 * createMenuView. refreshView reads the flags in isCollapseList, clears the view, makes a fresh
 * panel and stacks the sections from the top using a running y offset. Clicking a label flips its
 * flag and rebuilds the whole list. Clicking inside a menu view stores that view as the selection
 * and notifies the CollapseLabelViewListener, whose handler then reads the selection through the
 * getters.
 */
package com.garladex.widget;

import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.view.data.CollapseData;

import java.util.ArrayList;

public abstract class CollapseLabelView extends GameView {

	private int width;
	/**
	 * One flag per section, indexed like collapseDataList; a false flag makes refreshView show
	 * that section's menu, and a true flag hides it.
	 */
	boolean[] isCollapseList;
	protected ArrayList collapseDataList;
	/**
	 * Slot i holds the menu view now shown under section i, or null when none is shown; render
	 * draws only the non-null slots.
	 */
	private MenuView[] menuViewList;
	private static final int SPACING = 5;
	private AbsoluteLayout scrollPanel = null;
	/**
	 * The menu view the user clicked last; the getSelected methods read from it and return -1 or
	 * null until the first click.
	 */
	MenuView selectedMenuView;
	CollapseLabelViewListener collapseLabelViewListener;

	public CollapseLabelView(Context context, ArrayList collapseDataList,
			int width) {
		super(context);
		// With a null or empty list the constructor returns before initData, so the flag and menu
		// arrays stay null, width stays 0 and nothing is laid out.
		if (collapseDataList == null) {
			return;
		}
		int length = collapseDataList.size();
		if (length <= 0) {
			return;
		}
		this.collapseDataList = collapseDataList;
		initData(length, width);
		refreshView();
	}

	public void initData(int length, int width) {
		this.width = width;
		// Every flag starts false, so the first refreshView shows every section open.
		this.isCollapseList = new boolean[length];
		for (int i = 0; i < length; i++) {
			isCollapseList[i] = false;
		}
		menuViewList = new MenuView[length];
	}

	public void refreshView() {
		// Clearing the children first stops each rebuild from stacking a new panel over the old
		// one.
		removeAllViews();

		setupScrollPanel();
		// Each section adds 61 for its label, plus its menu height when open; with section 0 open
		// and a 200-high menu, and section 1 closed, the labels land at 0, 261 and 322.
		int y = 0;
		for (int i = 0; i < collapseDataList.size(); i++) {
			// 顯示每個主選項下的次選項
			CollapseData data = (CollapseData) collapseDataList.get(i);
			// The flag is inverted here: a false flag is passed as true, which is the case in
			// which addCollapseData builds the menu.
			boolean bool = !isCollapseList[i];
			y = addCollapseData(data, i, 0, y, bool);
		}
	}

	public void setupScrollPanel() {
		scrollPanel = x.addScrollAbsoluteLayoutTo(this, k.a_3);
	}

	public int addCollapseData(CollapseData data, int labelID, int x, int y,
			boolean isCollapsed) {
		int newY = y;
		if (data == null) {
			// A null entry takes no vertical space and leaves its menuViewList slot untouched.
			return newY;
		}
		String label = data.label;
		LabelButton labelButton = this.addLabelButton(label, labelID, x, y);
		if (labelButton != null) {
			// 設置主收合選項
			labelButton.setSelected(isCollapsed);
		}
		newY = y + 61;
		// The slot is cleared first, so a section passed false keeps no menu view and render skips
		// it.
		menuViewList[labelID] = null;

		// True means the section is open: the menu goes directly under the label, and its height
		// pushes the next section down.
		if (isCollapsed) {
			if (scrollPanel != null) {
				MenuView menuView = addMenuButtonListOld(scrollPanel, labelID,
						x, newY);
				if (menuView != null) {
					// 加入次收合選項
					newY += menuView.getViewHeight();
				}
				menuViewList[labelID] = menuView;
			}
		}
		return newY;
	}

	public LabelButton addLabelButton(String label, int id, int x, int y) {
		// Before setupScrollPanel has run there is no parent, so no button is made and callers get
		// null.
		if (scrollPanel == null) {
			return null;
		}
		// The section index is passed as the button id, and selfClickListener treats a clicked
		// view's id as that index; every label spans the full view width.
		return ButtonHelper.addDefaultLabelButtonTo(scrollPanel,
				selfClickListener, id, label, width, x, y);
	}

	public void refreshViewOld() {
		removeAllViews();
		AbsoluteLayout scrollPanel = x.addScrollAbsoluteLayoutTo(this,
				k.a_3);
		int y = 0;
		for (int i = 0; i < collapseDataList.size(); i++) {
			CollapseData data = (CollapseData) collapseDataList.get(i);
			if (data == null) {
				continue;
			}
			String label = data.label;
			LabelButton labelButton = ButtonHelper.addDefaultLabelButtonTo(
					scrollPanel, selfClickListener, i, label, width, 0, y);
			y += 61;
			boolean isCollapsed = isCollapseList[i];
			if (!isCollapsed) {
				// 設置主收合選項
				labelButton.setSelected(true);
				menuViewList[i] = addMenuButtonListOld(scrollPanel, i, 0, y);
				if (menuViewList[i] != null) {
					// 加入次收合選項
					y += menuViewList[i].getViewHeight();
				}
			}
		}
	}

	/**
	 * Builds a section's menu on the shared panel; returns null when there is no panel, no data,
	 * or no view from the subclass.
	 */
	public MenuView addMenuButtonList(CollapseData data, int x, int y) {
		if (scrollPanel == null || data == null) {
			return null;
		}

		ArrayList list = data.list;
		MenuButton.MenuSize menuSize = data.menuSize;
		int id = data.clickID;
		Object obj = data.type;
		MenuView menuView = createMenuView(list, menuSize, obj);
		if (menuView != null) {
			// The menu view's id becomes data.clickID, not the section index, so
			// getSelectedLabelID reports clickID.
			menuView.setId(id);
			menuView.setMenuViewListener(menuViewListener);
			AbsoluteLayout.LayoutParams viewLP = k.a(width,
					menuView.getViewHeight(), x, y);
			scrollPanel.addView(menuView, viewLP);
		}
		return menuView;
	}

	/**
	 * Finds the section by index and lays its menu out on the panel passed in; a null list, an
	 * index outside the list, a null entry or a null panel all yield null.
	 */
	public MenuView addMenuButtonListOld(AbsoluteLayout scrollPanel,
			int labelID, int x, int y) {
		MenuView menuView;
		if (collapseDataList == null) {
			menuView = null;
		} else if (labelID < 0 || labelID >= collapseDataList.size()) {
			menuView = null;

		} else {
			CollapseData data = (CollapseData) collapseDataList.get(labelID);
			if (data == null) {
				menuView = null;
			} else if (scrollPanel == null) {
				menuView = null;
			} else {
				ArrayList list = data.list;
				MenuButton.MenuSize menuSize = data.menuSize;
				int id = data.clickID;
				Object obj = data.type;
				menuView = createMenuView(list, menuSize, obj);
				if (menuView != null) {
					menuView.setId(id);
					menuView.setMenuViewListener(menuViewListener);
					AbsoluteLayout.LayoutParams viewLP = k.a(width,
							menuView.getViewHeight(), x, y);
					scrollPanel.addView(menuView, viewLP);
				}
			}
		}
		return menuView;
	}

	/**
	 * Subclasses turn a section's item list, size and type object into a menu view; returning null
	 * leaves that section with only its label.
	 */
	public abstract MenuView createMenuView(ArrayList list,
			MenuButton.MenuSize menuSize, Object obj);

	private View.OnClickListener selfClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			a.a.o.j.a(d.h);
			if (v == null) {
				o.a();
				return;
			}

			// Ids outside the flag array are ignored. A valid id flips that section's flag and
			// rebuilds every section.
			int id = v.getId();
			if (id >= 0 && id < isCollapseList.length) {
				isCollapseList[id] = !isCollapseList[id];
				refreshView();
			}
		}
	};

	private MenuView.MenuViewListener menuViewListener = new MenuView.MenuViewListener() {

		@Override
		public void onMenuViewClick(MenuView menuView) {
			a.a.o.j.a(d.h);
			if (menuView == null) {
				o.a();
				return;
			} else {
				// The selection is stored before the listener runs, so the listener can read it
				// through the getters.
				selectedMenuView = menuView;
				if (collapseLabelViewListener != null) {
					collapseLabelViewListener
							.onCollapseLabelViewClick(CollapseLabelView.this);
				}
			}
		}
	};

	@Override
	public void clean() {
	}

	@Override
	public void viewLogic() {
	}

	@Override
	public void render(j g) {
		MenuView menuView;
		// Skips sections whose submenu is not shown.
		if (menuViewList == null) {
			return;
		}
		for (int i = 0; i < menuViewList.length; i++) {
			menuView = menuViewList[i];
			if (menuView == null) {
				continue;
			} else {
				menuView.render(g);
			}
		}
	}

	public int getSelectedIndex() {
		if (selectedMenuView == null) {
			return -1;
		} else {
			return selectedMenuView.getSelectedIndex();
		}
	}

	public int getSelectedLabelID() {
		// Returns the id set on the clicked menu view, which is that section's clickID.
		return (selectedMenuView == null ? -1 : selectedMenuView.getId());
	}

	public Object getSelectedObject() {
		if (selectedMenuView == null) {
			return null;
		} else {
			return selectedMenuView.getSelectedObj();
		}
	}

	public void setCollapseLabelViewListener(
			CollapseLabelViewListener collapseLabelViewListener) {
		this.collapseLabelViewListener = collapseLabelViewListener;
	}

	public int getViewWidth() {
		return width;
	}

	public interface CollapseLabelViewListener {
		void onCollapseLabelViewClick(CollapseLabelView collapseLabelView);
	}
}
