/*
 * Builds a tabbed screen: a tab strip added through GameViewHelper, one content view per tab
 * created on demand, and an optional money bar. A caller first runs one of the addTab overloads,
 * which sizes subViewList to the number of titles and stores a TabListener. Selecting a tab,
 * through setTabIndex or the onTabClick callback, goes through updateViewByTabIndex, which hides
 * the old sub view, creates or refreshes the new one and caches it in subViewList. curTabIndex is
 * the shared state that render, viewLogic and getCurSubView read so that work reaches only the
 * visible sub view. Subclasses supply the two layout areas and the back action.
 */
package com.garladex.widget;

import a.a.d.d;
import a.a.j.j;
import a.a.o.o;
import a.a.p.l;
import a.a.p.n;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.main.GameView;
import com.garladex.util.GameViewHelper;
import com.garladex.util.MoneyBarHelper;

/**
 * UI view, include two parts: tab and content view
 */
public abstract class GameUIView extends GameView implements n {

    /**
     * Holds the latest tab view passed to onTabClick, which replaces the one created in
     * initTabView.
     */
    private l tabView;  // tab
    /**
     * Views handed in by the predefined addTab overload; the anonymous TabListener reads this
     * field by tab index when a view is needed.
     */
    GameView[] predefineViewList; // subview list

    private MoneyBar moneyBar;
    private TabListener tabListener;

    /**
     * One slot per tab title, filled on demand by updateViewByTabIndex; a null slot means no view
     * has been made for that tab yet.
     */
    private GameView[] subViewList; // subview list
    /**
     * Stays -1 until the first tab is shown, and getCurSubView treats -1 as having no current
     * view.
     */
    private int curTabIndex = -1;  // selected tab index

    public static final int CLICK_BACK = 99;

    /**
     * Tab indexes that cannot be opened; null means every tab is allowed.
     */
    protected int[] tabProhibitIndexList = null;


    public GameUIView(Context context) {
        super(context);
    }

    private void initTabView(String[] tabTitles, int selectedIndex, int width, TabListener tabListener) {
        this.tabListener = tabListener;
        // lp is an inherited field, reused here for the layout params handed to the helper.
        lp = getTabViewDisplayLP();
        tabView = GameViewHelper.addTabViewTo(this, tabTitles, this, selectedIndex, width, lp);
    }

    /**
     * Does a linear scan of tabProhibitIndexList; for example, with {2, 4} index 4 is prohibited
     * and 3 is not.
     */
    private boolean isProhibit(int tabIndex) {
        boolean isProhibit = false;
        if (tabProhibitIndexList != null) {
            for (int index : tabProhibitIndexList) {
                if (index == tabIndex) {
                    isProhibit = true;
                    break;
                }
            }
        }
        return isProhibit;
    }


    public void addContentView(View view) {
        if (view != null) {
            // Every content view is placed in the same area from getContentDisplayLP, so sub views
            // overlap and only their visibility decides which one shows.
            lp = getContentDisplayLP();

            addView(view, lp);
            // bring popupViewList to front
            this.bringToFrontAllPopupView();
        }
    }

    public void addMoneyBar() {
        // The first refresh passes false, while later refreshes from refreshMoneyBar pass true.
        moneyBar = MoneyBarHelper.addMoneyBarTo(this);
        MoneyBarHelper.refreshMoneyBar(moneyBar, false);
    }


    public void addTab(String[] tabTitles, int selectedIndex, int tabTotalWidth, TabListener tabListener) {
        // A null title array gives zero slots, so no sub view can be stored and
        // getSubViewByTabIndex returns null for every index.
        int subViewCount = tabTitles == null ? 0 : tabTitles.length;
        // Replaces any earlier slot array, so views made for a previous tab set are dropped from
        // subViewList, though they remain added as children.
        subViewList = new GameView[subViewCount];
        initTabView(tabTitles, selectedIndex, tabTotalWidth, tabListener);
    }

    public void addTab(String[] tabTitles, int selectedIndex, TabListener tabListener) {
        int subViewCount = tabTitles == null ? 0 : tabTitles.length;
        // The width comes from getTabTotalWidth, which by default ignores the count and uses the
        // view's current width.
        int tabTotalWidth = getTabTotalWidth(subViewCount);
        addTab(tabTitles, selectedIndex, tabTotalWidth, tabListener);
    }

    public void addTab(String[] tabTitles, TabListener tabListener) {
        addTab(tabTitles, 0, tabListener);
    }

    public void addTab(String[] subViewList, GameView[] viewList) {
        addTab(subViewList, viewList, 0);
    }

    /**
     * defined view list before tab index, using tab's index to set view.
     */
    public void addTab(String[] subViewList, GameView[] viewList, int selectedIndex) {
        int subViewCount = subViewList == null ? 0 : subViewList.length;
        int tabTotalWidth = getTabTotalWidth(subViewCount);
        addTab(subViewList, viewList, tabTotalWidth, selectedIndex);
    }

    public void addTab(String[] subViewList, final GameView[] viewList, int tabTotalWidth, final int selectedIndex) {
        // Assigned before the listener is built because the listener reads this field rather than
        // the parameter.
        predefineViewList = viewList;
        TabListener tabListener = new TabListener() {

            @Override
            public GameView createSubViewByTabIndex(int index) {
                GameView view = null;
                if (predefineViewList != null && predefineViewList.length >= 0) {
                    // An index past the end of the array yields null, so that tab shows nothing
                    // and the listener is asked again the next time the tab is selected.
                    if (index < predefineViewList.length) {
                        view = predefineViewList[index];
                    }
                }
                return view;
            }
        };
        addTab(subViewList, selectedIndex, tabTotalWidth, tabListener);
        // Unlike onTabClick, this runs even when the index is already current, so an existing view
        // is refreshed instead of skipped.
        setTabIndex(selectedIndex);
    }


    public abstract void clickBack();

    public void clean() {
    }

    /**
     * @return layout params of content view display area, AbsoluteLayout.LayoutParams(width, height, x, y)
     */
    protected abstract AbsoluteLayout.LayoutParams getContentDisplayLP();

    /**
     * @return current sub view
     */
    public GameView getCurSubView() {
        return curTabIndex == -1 ? null : getSubViewByTabIndex(curTabIndex);
    }


    public int getCurTabIndex() {
        return curTabIndex;
    }


    /**
     * Returns null for -1, for indexes outside the slot array, and before any addTab call.
     */
    protected GameView getSubViewByTabIndex(int index) {
        GameView view = null;
        if (subViewList != null && index >= 0 && index < subViewList.length) {
            view = subViewList[index];
        }
        return view;
    }

    public int getTabCount() {
        // Stays zero until a tab view exists, which makes setTabIndex reject every index before
        // addTab.
        int count = tabView == null ? 0 : tabView.a();
        return count;
    }

    /**
     * @return total width of tabs
     */
    protected int getTabTotalWidth(int tabCount) {
        // Ignores tabCount; Android reports a width of 0 before the first layout pass, so an early
        // addTab gets a total width of 0 unless a subclass overrides this.
        return getWidth();
    }


    protected abstract AbsoluteLayout.LayoutParams getTabViewDisplayLP();

    /**
     * Callback from the tab view; clicking the tab that is already current does nothing.
     */
    public void onTabClick(l rg, int clickedIndex) {
        if (rg != null) {
            tabView = rg;
            if (curTabIndex != clickedIndex) {
                updateViewByTabIndex(clickedIndex);
            }
        }
    }

    public void refreshMoneyBar() {
        if (moneyBar != null) {
            MoneyBarHelper.refreshMoneyBar(moneyBar, true);
        }
    }

    public void removeMoneyBar() {
        if (moneyBar != null) {
            moneyBar.setVisibility(GONE);
        }
    }

    @Override
    public void render(j canvas) {
        // Draws only the current sub view and skips the hidden ones.
        GameView view = getCurSubView();
        if (view != null) {
            view.render(canvas);
        }
    }

    /**
     * clears tab prohibit list
     */
    protected void resetTabProhibitIndexList() {
        tabProhibitIndexList = null;
    }

    /**
     * sets prohibited tab index list
     */
    protected void setProhibitIndexList(int[] indexList) {
        tabProhibitIndexList = indexList;
    }

    /**
     * Ignores out-of-range indexes without error.
     */
    protected void setSubView(GameView view, int index) {
        if (subViewList != null && index >= 0 && index < subViewList.length) {
            subViewList[index] = view;
        }
    }

    /**
     * set tab index
     */
    public void setTabIndex(int index) {
        // A positive tab count means tabView is non-null, so the calls below cannot reach a null
        // tab view; any index outside 0 to count-1 goes to the else branch.
        if (index >= 0 && index < getTabCount()) {
            tabView.a(index);
            updateViewByTabIndex(index);
        } else {
            String message = "GameUIView.setTabIndex(), out of bound:" + index;
            o.b();
        }
    }

    /**
     * Hook called in place of switching when the chosen tab is prohibited; it is empty by default.
     */
    protected void tabProhibitPrompt(int tabIndex) {

    }

    protected void tabWillHide(GameView hiddenSubView) {
    }

    protected void tabWillShow(GameView showSubView) {
    }

    /**
     * Example: with tab 0 shown, choosing 2 for the first time hides view 0, finds slot 2 empty,
     * asks the TabListener for a view, adds it as content, sets curTabIndex to 2 and stores the
     * view in slot 2; choosing 2 again later finds the cached view and calls refresh.
     */
    protected void updateViewByTabIndex(int tabIndex) {
        String message = "GameUIView: updateViewByTabIndex: " + tabIndex;
        o.a();

        // A prohibited tab leaves curTabIndex and all views as they were.
        if (isProhibit(tabIndex)) {
            tabProhibitPrompt(tabIndex);
            return;
        }

        // 選取第 i 個 tab
        tabView.b(tabIndex);
        GameView subView;
        // 取前一個 tab index 的 view
        subView = getSubViewByTabIndex(curTabIndex);
        if (subView != null) {
            tabWillHide(subView);
            subView.setVisibility(GONE);  // hide the view
        }

        // 取現在的 tab index 的 view
        subView = getSubViewByTabIndex(tabIndex);
        // tabWillShow receives null when no view has been made for this tab yet.
        tabWillShow(subView);
        if (subView == null) {          // 沒有建立 view，建立一個新的 view (會餵進 UIView)
            if (tabListener != null) {
                subView = tabListener.createSubViewByTabIndex(tabIndex);
                addContentView(subView);
            } else {
                // With no listener no view can be made, and returning here skips the curTabIndex
                // update even though the previous view is already hidden.
                o.b();
                return;
            }
        } else {                // 有建立 view，refresh
            subView.refresh();
        }

        // Set even when the listener returned null, so the tab counts as current with no view, and
        // selecting it again asks the listener again.
        curTabIndex = tabIndex;
        if (subView != null) {
            subView.setVisibility(VISIBLE);    // show the view
            // Caches the created view so the listener is not called again for this index.
            setSubView(subView, tabIndex);    // set the new view
        }
    }


    public void viewLogic() {
        // Per-tick update: the base logic runs first, then the money bar, then only the visible
        // sub view.
        super.viewLogic();

        refreshMoneyBar();

        GameView subView = getCurSubView();
        if (subView != null) {
            subView.viewLogic();
        }
    }


    /**
     * click back listener
     */
    protected OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            a.a.o.j.a(d.h);

            // A null view skips both the sound and clickBack.
            if (v == null) {
                o.a();
            } else {
                GameSound.instance().play(1);
                clickBack();
            }
        }
    };

    /**
     * Called only for tabs whose slot is still empty; a non-null result is cached, so each index
     * is normally created once.
     */
    public interface TabListener {

        /**
         * create a GameView
         *
         * @return new GameView
         */
        public GameView createSubViewByTabIndex(int tabIndex);
    }

}
