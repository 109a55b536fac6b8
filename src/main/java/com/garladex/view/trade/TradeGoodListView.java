package com.garladex.view.trade;

import a.a.o.o;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.garladex.audio.GameSound;
import com.garladex.view.common.menuButton.TradeGoodMenuButton;
import com.garladex.view.common.menuButton.TradeGoodMenuButton.TradeGoodMenuType;
import com.garladex.view.mail.XListViewFooter;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuListView;

import empire.common.data.ay;

import java.util.List;

/**
 * Menu list of trade goods with a pull-up "load more" footer. It has no refresh header.
 */
public class TradeGoodListView extends MenuListView implements
		AbsListView.OnScrollListener {

	/**
	 * X ListView需要初始化时赋值
	 */
	private float mLastY = -1; // save event y
	private Scroller mScroller; // used for scroll back
	private OnScrollListener mScrollListener; // user's scroll listener

	private boolean mIsFooterReady = false;

	// the interface to trigger refresh and load more.
	private IXListViewListener mListViewListener;
	private XListViewFooter mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * Updated in onScroll. It includes the footer row, so total - 1 is the footer's position.
	 */
	private int mTotalItemCount;
	private static final int PULL_LOAD_MORE_DELTA = 100; // when pull up > 100px
	// at bottom, trigger
	// load more.
	private static final float OFFSET_RADIO = 1.8f; // damping ratio for pull distance

	private static final int SCROLL_DURATION = 400; // scroll back duration
	
	public TradeGoodListView(
			Context context, 
			List<?> dataList, 
			TradeGoodMenuType objectType) {
		super(context, dataList, MenuSize.FULLSCREEN_FULL, objectType);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// XListView need the scroll event, and it will dispatch the event to
		// user's listener (as a proxy).
		super.setOnScrollListener(this);
		// init footer view
		mFooterView = new XListViewFooter(context);
		mFooterView.setGravity(Gravity.CENTER);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Read by onTouchEvent to tell when the footer row is visible.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A move can arrive without an ACTION_DOWN first, so the first event seeds the last Y.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// deltaY < 0 means the finger moves up. The footer grows only while it is on screen
			// and either already pulled or being pulled further.
			if (getLastVisiblePosition() == mTotalItemCount - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Up, cancel and any other action end the gesture.
		default:
			mLastY = -1; // reset
			// Load more triggers only when the list is scrolled off its top. A list that fits on
			// one screen never loads by pulling.
			if (getLastVisiblePosition() == mTotalItemCount - 1) {
				// invoke load more.
				if (getFirstVisiblePosition() != 0 && mEnablePullLoad
						&& mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}

		// Always passed on so normal list scrolling still works.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is the last footer view, and only add once.
		if (mIsFooterReady == false) {
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// When disabled the footer is hidden and stops responding to clicks.
		if (!mEnablePullLoad) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			// Re-enabling clears any pending load so the next pull or click can start one.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(0);
			// both "pull up" and "click" will invoke load more.
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					GameSound.instance().play(2);
					startLoadMore();
				}
			});
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		// Must be called after each load finishes, or startLoadMore ignores every later pull and
		// click.
		if (mPullLoading == true) {
			mPullLoading = false;
			mFooterView.setState(0);
		}
	}

	/**
	 * Does nothing; this list has no refresh header.
	 * 
	 * @param time
	 */
	public void setRefreshTime(String time) {
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void hideFooterView() {
		mFooterView.setVisibility(View.GONE);
	}

	public void showFooterView() {
		mFooterView.setVisibility(View.VISIBLE);
	}
	
	private void invokeOnScrolling() {
		if (mScrollListener instanceof TradeGoodListView$OnXScrollListener) {
			TradeGoodListView$OnXScrollListener l = (TradeGoodListView$OnXScrollListener) mScrollListener;
			l.onXScrolling(this);
		}
	}

	private void updateFooterHeight(float delta) {
		// The int cast truncates the pull; for example, 10 px / 1.8 = 5.55 gives 5 px.
		int height = mFooterView.getBottomMargin() + (int) delta;
		// The footer state changes only while pulling is enabled and no load is running. The
		// margin always follows the finger.
		if (mEnablePullLoad && !mPullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) { // height enough to invoke load
				// more.
				mFooterView.setState(1);
			} else {
				mFooterView.setState(0);
			}
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			// Animates the margin back to 0 over 400 ms; computeScroll applies each frame.
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	final void startLoadMore() {
		// Guards against a second load from pull and click together.
		if (mPullLoading)
			return;
		mPullLoading = true;
		mFooterView.setState(2);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	/**
	 * remove listener. used if no need to monitor listView scroll event any
	 * more.
	 */
	public void removeScrollListener() {
		mScrollListener = null;
		mListViewListener = null;
	}

	@Override
	public void computeScroll() {
		// Each frame copies the scroller Y into the footer margin until the animation ends.
		if (mScroller.computeScrollOffset()) {
			mFooterView.setBottomMargin(mScroller.getCurrY());
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// The caller's listener is only stored. The list itself stays registered with super and
		// forwards every scroll event.
		mScrollListener = l;
	}

	@Override
	protected MenuButton createMenuButton(
			Object obj, 
			MenuSize menuSize, 
			Object objectType) {
		TradeGoodMenuButton button = null;
		// Anything that is not an ay gets no button.
		if (obj==null) {o.a(); return button;}
		if (!(obj instanceof ay)) {o.a(); return button;}
		ay good = (ay)obj;
		button = new TradeGoodMenuButton(getContext(), (TradeGoodMenuType)objectType);
		button.setTradeGood(good);
		return button;
	}

	@Override
	protected void refresMenuButton(
			View view, 
			Object obj, 
			MenuSize menuSize, 
			Object objectType) {
		if (obj==null||!(obj instanceof ay)) return;
		ay good = (ay)obj;
		((TradeGoodMenuButton)view).setTradeGood(good);
	}

	/**
	 * implements this interface to get refresh/load more event.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		/**
		 * Called once per load from startLoadMore. No further call comes until stopLoadMore runs.
		 */
		public void onLoadMore();
	}
}
