/*
 * Mail list with a pull-up footer for loading more. Dragging up at the end of the list stretches
 * the footer's bottom margin; releasing past 50, or tapping the footer, calls the listener's
 * onLoadMore once until stopLoadMore clears the loading flag. The margin is then animated back to
 * 0 by the Scroller, frame by frame in computeScroll. The list registers itself with the base
 * class as scroll listener to record the item count, and forwards each event to the listener set
 * through setOnScrollListener.
 */
package com.garladex.view.mail;

import a.a.o.o;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.garladex.view.common.menuButton.MailMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuListView;

import java.util.List;

public class MailListViewNew extends MenuListView implements AbsListView.OnScrollListener
{
    /**
     * Same value as the literal divisor in onTouchEvent: the footer grows by 1 for every 1.8 of
     * drag.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Same value as the literal 50 in updateFooterHeight and onTouchEvent.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLL_DURATION = 400;
    private boolean mEnablePullLoad;
    private boolean mEnablePullRefresh;
    private XListViewFooter mFooterView;
    private RelativeLayout mHeaderViewContent;
    private int mHeaderViewHeight;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked.
     */
    private float mLastY;
    private MailListViewNew$IXListViewListener mListViewListener;
    /**
     * True from startLoadMore until stopLoadMore; blocks repeated loads and freezes the footer
     * state during a load.
     */
    private boolean mPullLoading;
    private boolean mPullRefreshing;
    /**
     * Which view the Scroller is animating; only 1 (footer) is ever assigned, and computeScroll
     * moves the footer for any non-zero value.
     */
    private int mScrollBack;
    /**
     * Outside listener, kept apart because the list itself is registered with the base class.
     */
    private AbsListView.OnScrollListener mScrollListener;
    private Scroller mScroller;
    /**
     * Total item count from the last onScroll, used to tell when the last item is visible.
     */
    private int mTotalItemCount;
    /**
     * Keeps the footer from being added more than once across setAdapter calls.
     */
    private boolean mIsFooterReady;
    
    public MailListViewNew(Context context, List list) {
        super(context, list, MenuSize.POPUP_FULL, null);
        this.mLastY = -1.0f;
        this.mEnablePullRefresh = true;
        this.mPullRefreshing = false;
        this.mIsFooterReady = false;
        this.initWithContext(context);
    }
    
    /**
     * Registers through super because this class's setOnScrollListener only stores an outside
     * listener.
     */
    private void initWithContext(Context context) {
        this.mScroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);
        (this.mFooterView = new XListViewFooter(context)).setGravity(Gravity.CENTER);
    }
    
    private void invokeOnScrolling() {
        if (this.mScrollListener instanceof MailListViewNew$OnXScrollListener) {
            ((MailListViewNew$OnXScrollListener)this.mScrollListener).onXScrolling(this);
        }
    }
    
    /**
     * Animates a stretched footer back to margin 0 over 400 ms, e.g. a margin of 80 scrolls from
     * 80 by -80; a margin of 0 or less starts no animation.
     */
    private void resetFooterHeight() {
        int bottomMargin;
        if ((bottomMargin = this.mFooterView.getBottomMargin()) > 0) {
            this.mScrollBack = 1;
            this.mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            this.invalidate();
        }
    }
    
    /**
     * Sets footer state 2 and notifies the listener once per load; later calls return until
     * stopLoadMore or setPullLoadEnable(true) clears mPullLoading.
     */
    final void startLoadMore() {
        if (this.mPullLoading) {
            return;
        }
        this.mPullLoading = true;
        this.mFooterView.setState(2);
        if (this.mListViewListener != null) {
            this.mListViewListener.onLoadMore();
        }
    }
    
    /**
     * Adds the drag delta to the footer margin. While pull-load is on and idle the state is 1 past
     * 50 and 0 otherwise, e.g. margin 40 plus 20 gives 60 and state 1; the margin is set even when
     * pull-load is off.
     */
    private void updateFooterHeight(float n) {
        int n2 = this.mFooterView.getBottomMargin() + (int)n;
        if (this.mEnablePullLoad && !this.mPullLoading) {
            if (n2 > 50) {
                this.mFooterView.setState(1);
            }
            else {
                this.mFooterView.setState(0);
            }
        }
        this.mFooterView.setBottomMargin(n2);
    }
    
    /**
     * Each frame of a running animation copies the scroller's Y into the footer margin and
     * schedules another frame until the animation ends.
     */
    public void computeScroll() {
        if (this.mScroller.computeScrollOffset()) {
            if (this.mScrollBack != 0) {
                this.mFooterView.setBottomMargin(this.mScroller.getCurrY());
            }
            this.postInvalidate();
            this.invokeOnScrolling();
        }
        super.computeScroll();
    }
    
    protected MenuButton createMenuButton(Object o, MenuSize menuSize, Object o2) {
        MailMenuButton menuButton;
        (menuButton = new MailMenuButton(this.getContext(), menuSize)).setObject(o);
        return menuButton;
    }
    
    public void hideFooterView() {
        this.mFooterView.setVisibility(GONE);
    }
    
    /**
     * Records the total count for the end-of-list test before forwarding.
     */
    public void onScroll(AbsListView absListView, int n, int n2, int mTotalItemCount) {
        this.mTotalItemCount = mTotalItemCount;
        if (this.mScrollListener != null) {
            this.mScrollListener.onScroll(absListView, n, n2, mTotalItemCount);
        }
    }
    
    public void onScrollStateChanged(AbsListView absListView, int n) {
        if (this.mScrollListener != null) {
            this.mScrollListener.onScrollStateChanged(absListView, n);
        }
    }
    
    /**
     * Tracks vertical drag in raw screen Y. Action 0 (down) stores the start, action 2 (move)
     * stretches the footer at the end of the list, and any other action ends the gesture, may
     * start a load and springs the footer back. The event always reaches the base list too.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Seeds the reference point when no down event was recorded for this gesture.
        if (this.mLastY == -1.0f) {
            this.mLastY = motionEvent.getRawY();
        }
        switch (motionEvent.getAction()) {
            case 0: {
                this.mLastY = motionEvent.getRawY();
                break;
            }
            case 2: {
                // Moving up gives a negative n, so -n / 1.8 grows the margin, e.g. moving up 36
                // adds 20. A downward move only shrinks the footer once it is already stretched.
                float n = motionEvent.getRawY() - this.mLastY;
                this.mLastY = motionEvent.getRawY();
                if (this.getLastVisiblePosition() == this.mTotalItemCount - 1 && (this.mFooterView.getBottomMargin() > 0 || n < 0.0f)) {
                    this.updateFooterHeight(-n / 1.8f);
                    break;
                }
                break;
            }
            default: {
                this.mLastY = -1.0f;
                // Checked before resetFooterHeight so the stretched margin is read before it
                // animates back.
                if (this.mEnablePullLoad && this.mFooterView.getBottomMargin() > 50) {
                    this.startLoadMore();
                }
                this.resetFooterHeight();
                break;
            }
        }
        return super.onTouchEvent(motionEvent);
    }
    
    /**
     * Rebinds a reused row to new data; a null object calls o.a() and leaves the row unchanged.
     */
    protected void refresMenuButton(View view, Object object, MenuSize menuSize, Object extra) {
        if (object == null) {
            o.a();
        }
        else if (view instanceof MenuButton) {
            ((MenuButton)view).setObject(object);
        }
    }
    
    /**
     * Drops both outside listeners, so the list stops forwarding scrolls and load requests.
     */
    public void removeScrollListener() {
        this.mScrollListener = null;
        this.mListViewListener = null;
    }
    
    /**
     * The footer is added once, before the first adapter is set.
     */
    public void setAdapter(ListAdapter adapter) {
        if (!this.mIsFooterReady) {
            this.mIsFooterReady = true;
            this.addFooterView(this.mFooterView);
        }
        super.setAdapter(adapter);
    }
    
    public void setOnScrollListener(AbsListView.OnScrollListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }
    
    /**
     * Turning it on clears any pending load flag, resets the footer to state 0 and makes it
     * clickable through MailListViewNew$1; turning it off hides the footer and removes the click
     * handler.
     */
    public void setPullLoadEnable(boolean mEnablePullLoad) {
        this.mEnablePullLoad = mEnablePullLoad;
        if (!mEnablePullLoad) {
            this.mFooterView.hide();
            this.mFooterView.setOnClickListener(null);
        }
        else {
            this.mPullLoading = false;
            this.mFooterView.show();
            this.mFooterView.setState(0);
            this.mFooterView.setOnClickListener(new MailListViewNew$1(this));
        }
    }
    
    /**
     * With no header content only the flag is stored; otherwise the header is shown or hidden to
     * match.
     */
    public void setPullRefreshEnable(boolean mEnablePullRefresh) {
        if (this.mHeaderViewContent == null) {
            this.mEnablePullRefresh = mEnablePullRefresh;
            return;
        }
        if (this.mEnablePullRefresh = mEnablePullRefresh) {
            this.mHeaderViewContent.setVisibility(VISIBLE);
        }
        else {
            this.mHeaderViewContent.setVisibility(GONE);
        }
    }
    
    public void setRefreshTime(String s) {
    }
    
    public void setXListViewListener(MailListViewNew$IXListViewListener mListViewListener) {
        this.mListViewListener = mListViewListener;
    }
    
    public void showFooterView() {
        this.mFooterView.setVisibility(VISIBLE);
    }
    
    /**
     * Ends a load started by startLoadMore and returns the footer to state 0; when idle it does
     * nothing.
     */
    public void stopLoadMore() {
        if (this.mPullLoading) {
            this.mPullLoading = false;
            this.mFooterView.setState(0);
        }
    }
}
