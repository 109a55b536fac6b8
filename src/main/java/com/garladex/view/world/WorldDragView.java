/*
 * Side panel in the world screen that switches between a narrow NORMAL width and a wide FULL
 * width. A tap on the expand button toggles the state through clickBGProcess and getNextStatus. A
 * horizontal fling on the same button picks FULL when moving right and NORMAL when moving left.
 * Both paths end in refreshByType, which rebuilds every child at offsets taken from the new width,
 * notifies the WorldDragListener and animates when the panel grows. status stays null until
 * refreshByType is first called, and taps do nothing before that.
 */
package com.garladex.view.world;

import a.a.j.j;
import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.audio.GameSound;
import com.garladex.world.World;

public class WorldDragView extends GameView {

    /**
     * Panel widths: VIEW_WIDTH_HIDE puts the expand button's offset 36 inside the panel's right
     * edge.
     */
    public static final int VIEW_WIDTH_NORMAL = 110;
    public static final int VIEW_WIDTH_FULL = 380;
    public static final int VIEW_WIDTH_HIDE = 36;

    /**
     * Id given to the expand button and matched in clickBGListener.
     */
    private static final int CLICK_BG = 0;

    public enum WorldDragViewStatus {
        NORMAL, FULL
    }

    protected WorldDragViewStatus status;
    private int viewHeight;
    private int bgResID;
    private int openArrowResID;
    private int closeArrowResID;

    public WorldDragView(Context context, int bgResID, int openArrowResID, int closeArrowResID, int viewHeight) {
        super(context);
        this.viewHeight = viewHeight;
        this.bgResID = bgResID;
        this.openArrowResID = openArrowResID;
        this.closeArrowResID = closeArrowResID;

        mGestureDetector = new GestureDetector(context, gestureListener);

    }

    /**
     * A null status maps to NORMAL; otherwise the two states alternate, so NORMAL gives FULL and
     * FULL gives NORMAL.
     */
    private WorldDragViewStatus getNextStatus() {
        WorldDragViewStatus nextStatus = WorldDragViewStatus.NORMAL;
        if (status == null) {
            nextStatus = WorldDragViewStatus.NORMAL;
        } else {
            switch (status) {
                case NORMAL:
                    nextStatus = WorldDragViewStatus.FULL;
                    break;
                case FULL:
                    nextStatus = WorldDragViewStatus.NORMAL;
                    break;
                default:
                    nextStatus = WorldDragViewStatus.NORMAL;
                    break;
            }
        }

        return nextStatus;
    }

    @Override
    public void render(j canvas) {
    }

    @Override
    public void clean() {
    }

    /**
     * Because the states always alternate, nextStatus differs from any set status, so every tap
     * rebuilds the panel.
     */
    public void clickBGProcess() {
        if (status != null) {
            WorldDragViewStatus nextStatus = getNextStatus();
            if (nextStatus != status) {
                refreshByType(nextStatus);
            }
        }
    }

    /**
     * A null status gives 0, so the first refreshByType starts from an old width of 0. For
     * example, going to NORMAL gives animationWidth 0 - 110 = -110, which animates.
     */
    protected int getViewWidth() {
        int resultWidth = VIEW_WIDTH_NORMAL;
        if (status == null) {
            resultWidth = 0;
        } else {
            switch (status) {
                case NORMAL:
                    resultWidth = VIEW_WIDTH_NORMAL;
                    break;
                case FULL:
                    resultWidth = VIEW_WIDTH_FULL;
                    break;
            }
        }

        return resultWidth;
    }

    public void refreshByType(WorldDragViewStatus status) {
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
        // The old width must be read before status is replaced, because getViewWidth derives it
        // from status.
        int oldViewWidth = getViewWidth();
        this.status = status;

        int currentViewWidth = getViewWidth();

        // The horizontal offset is currentViewWidth - VIEW_WIDTH_FULL, which is 110 - 380 = -270
        // in NORMAL and 0 in FULL. This keeps the 380-wide background anchored to the panel's
        // right edge.
        x.addImageViewTo(WorldDragView.this, bgResID, VIEW_WIDTH_FULL, viewHeight, currentViewWidth - VIEW_WIDTH_FULL, 0);
        // FULL shows the close arrow and NORMAL shows the open arrow; the arrow's vertical offset
        // depends on which background resource is in use.
        int resID = (status == WorldDragViewStatus.FULL) ? closeArrowResID : openArrowResID;
        x.addImageViewTo(WorldDragView.this, resID, 50, 50, currentViewWidth - 50, bgResID == 2130837753 ? viewHeight - 60 : viewHeight - 54);
        // The button gets both the click listener that toggles the state and, below, a touch
        // listener that feeds the gesture detector for flings.
        g expandImageRes = ButtonHelper.addImageButtonTo(WorldDragView.this, clickBGListener, CLICK_BG, 2130837626, 2130837626, 70, 80, currentViewWidth - VIEW_WIDTH_HIDE, viewHeight - 80);
        expandImageRes.setOnTouchListener(touchListener);
        expandImageRes.setLongClickable(true);

        // Called after the children are rebuilt, so the listener sees the new status and width.
        if (worldDragListener != null) {
            worldDragListener.refreshAllView();
        }

        // slide in from the right when the view grows
        int animationWidth = oldViewWidth - currentViewWidth;
        // When the panel shrinks, animationWidth is positive and no animation runs.
        if (animationWidth < 0) {
            x.addTranslateAnimation(WorldDragView.this, 300, animationWidth, 0, 0, 0);
        }
    }

    GestureDetector mGestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        // Only flings that are mostly horizontal count: velocityX 900 with velocityY 200 picks
        // FULL, velocityX -900 picks NORMAL, and a mostly vertical fling returns false. Unlike a
        // tap, a fling can pick the current state and still rebuild the panel.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean isProcessed = false;

            if (e1 != null && e2 != null) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 0) {
                        refreshByType(WorldDragViewStatus.FULL);
                    } else {
                        refreshByType(WorldDragViewStatus.NORMAL);
                    }
                    isProcessed = true;
                }
            }

            return isProcessed;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

    };

    /**
     * Each touch on the expand button resets the world idle timer. The result tells whether the
     * detector consumed the event.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent e) {
            World.instance().resetIdleTime();
            return mGestureDetector.onTouchEvent(e);
        }
    };

    /**
     * Every click resets the idle timer; only the expand button's id triggers the toggle.
     */
    private View.OnClickListener clickBGListener = new View.OnClickListener() {
        public void onClick(View view) {
            GameSound.instance().play(2);
            World.instance().resetIdleTime();

            switch (view.getId()) {
                case CLICK_BG:
                    clickBGProcess();
                    break;
            }
        }
    };

    private WorldDragListener worldDragListener;

    public void setWorldDragListener(WorldDragListener listener) {
        worldDragListener = listener;
    }

    /**
     * Set by the owner through setWorldDragListener and called each time refreshByType rebuilds
     * this panel.
     */
    public interface WorldDragListener {
        public void refreshAllView();
    }

}
