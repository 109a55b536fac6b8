/*
 * Shows text in a scroll view and can scroll it automatically. The TextView is created on first
 * use inside an AbsoluteLayout child. With auto-scroll on, setting text resets to the top and
 * starts a ScrollThread, which posts a message to a static Handler every 100 ms. The handler calls
 * doScroll, which moves down 1 px and sets isScroolDone once the bottom is reached, ending the
 * loop. Dragging, detaching or restarting also set the flag or clear the thread field, and a
 * thread that is no longer current stops looping.
 */
package com.garladex.widget;

import a.a.o.e;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ScrollTextView extends ScrollView {

    private ScrollThread thread;
    /**
     * Exit flag for the ScrollThread loop, set by doScroll, stopScroolThread and
     * onDetachedFromWindow.
     */
    boolean isScroolDone = false;

    /**
     * Carries each tick from the worker thread to the handler's own thread, so the scroll calls
     * run there rather than on the worker.
     */
    static final Handler handler = new Handler() {
        public final void handleMessage(Message msg) {
            if (msg.obj != null && msg.obj instanceof ScrollTextView) {
                ScrollTextView view = (ScrollTextView) msg.obj;
                view.doScroll();
            }
        }
    };

    private TextView textView;

    private boolean isAutoScroll = false;

    private int viewWidth;
    private int viewHeight;

    public ScrollTextView(Context context, int viewWidth, int viewHeight) {
        this(context, false, viewWidth, viewHeight);
    }

    public ScrollTextView(Context context, boolean isAutoScroll, int viewWidth, int viewHeight) {
        super(context);

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        setVerticalScrollBarEnabled(false);
        this.isAutoScroll = isAutoScroll;
    }

    /**
     * Moves 1 px per tick and marks the scroll done once scrollY reaches the maximum. Text 500 px
     * tall in a 300 px view gives a maximum of 200, about 200 ticks or 20 seconds.
     */
    final void doScroll() {
        this.smoothScrollBy(0, 1);
        String log = "curY=" + this.getScrollY() + "  maxY=" + getMaxScrollOffsetY();
        o.a();
        isScroolDone = getScrollY() >= this.getMaxScrollOffsetY();
    }

    private TextView getTextView() {
        if (textView == null) {
            textView = new TextView(getContext());

            AbsoluteLayout parentLayer = new AbsoluteLayout(getContext());
            AbsoluteLayout.LayoutParams frame;
            // Depending on e.b(), the text gets fill-parent height or the fixed view height.
            if (e.b()) {
                frame = k.a(viewWidth, LayoutParams.FILL_PARENT, 0, 0);
            } else {
                frame = k.a(viewWidth, viewHeight, 0, 0);
            }
            parentLayer.addView(textView, frame);
            this.addView(parentLayer);
        }

        return textView;
    }

    /**
     * stopScroolThread clears thread, so startScroolThread's null check passes and a new thread
     * starts. The old one exits on its identity check.
     */
    private void restartScroolThread() {
        stopScroolThread();
        startScroolThread();
    }

    private void startScroolThread() {
        if (thread == null) {
            isScroolDone = false;
            thread = new ScrollThread(this);
            thread.start();
        }
    }

    private void stopScroolThread() {
        isScroolDone = true;
        thread = null;
    }

    public int getMaxHeight() {
        return getTextView().getHeight();
    }

    public int getMaxScrollOffsetY() {
        int max = getMaxHeight();
        int height = getHeight();
        // Zero when the text fits. Text 500 px tall in a 300 px view gives 200.
        return max <= height ? 0 : max - height;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the worker so it posts no more scroll messages for a detached view.
        isScroolDone = true;
        thread = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag stops auto-scroll, and it only restarts when new text is set.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            stopScroolThread();
        }

        return super.onTouchEvent(event);
    }

    public void setGravity(int gravity) {
        getTextView().setGravity(gravity);
    }

    public void setSpannedText(Spanned spannedText) {
        if (spannedText != null) {
            getTextView().setText(spannedText);
            // Returns to the top before auto-scroll restarts, so each new text scrolls from its
            // start.
            this.scrollTo(0, 0);

            if (this.isAutoScroll) {
                restartScroolThread();
            }
        }
    }

    public void setText(String text) {
        if (text != null) {
            setSpannedText(x.getSpannedText(text));
        }
    }

    public void setTextColor(int color) {
        getTextView().setTextColor(color);
    }

    public void setTextSize(float size) {
        x.setTextSize(getTextView(), size);
    }

    class ScrollThread extends Thread {
        private final ScrollTextView scrollView;

        ScrollThread(ScrollTextView view) {
            super();

            this.scrollView = view;
        }

        @Override
        public void run() {
            // Runs until scrolling finishes or this thread is no longer the view's current one.
            while (!this.scrollView.isScroolDone && this.scrollView.thread == this) {
                try {
                    sleep(100L);

                    Message message = new Message();
                    message.obj = this.scrollView;
                    ScrollTextView.handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
