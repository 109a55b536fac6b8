/*
 * A speaker bar made of an icon, a background strip and single-line text. The text scrolls at
 * constant speed from the bar's right edge until it has fully left on the left, then it is
 * cleared. setSpannedText marks the bar BUSY, resets the measured width, re-registers the layout
 * listener and sets the text. On the next layout, the listener measures the line once and attaches
 * a linear translate animation. When that animation ends, the status becomes IDLE and the text is
 * cleared. The bar starts in HIDE status and hidden.
 */
package com.garladex.view.world.ui;

import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.v;
import a.a.o.x;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.garladex.main.GameView;
import com.garladex.util.GameViewHelper;

public class SpeakerTextView extends GameView {
    public static final int VIEW_WIDTH = 480;
    public static final int VIEW_HEIGHT = 38;
    public static final int VIEW_BAR_HEIGHT = 28;
    private static final float SCROLL_VELOCITY = 0.2F;
    public static final int VIEW_ICON_WIDTH = 41;
    public static final int VIEW_ICON_HEIGHT = 38;
    private static final int STOP_TIME = 5000;
    TextView textView;
    SpeakerStatus status;
    /**
     * A negative value means the current text has not been measured yet. Later layout passes skip
     * the work once a width is stored, so the animation is not restarted.
     */
    float mTextWidth = -1.0F;
    // Once the text is laid out, its width is measured and the scroll animation starts
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            if(!(SpeakerTextView.this.mTextWidth >= 0.0F) && SpeakerTextView.this.status == SpeakerStatus.BUSY) {
                Layout mLayout = SpeakerTextView.this.textView.getLayout();
                // While the layout is missing, the width stays at -1, so a later layout pass can
                // retry.
                if(mLayout == null) {
                    o.b();
                } else {
                    float textWidth = mLayout.getLineWidth(0);
                    SpeakerTextView.this.mTextWidth = textWidth;
                    // A zero width is still stored, which blocks any retry. In that case no
                    // animation is attached and the status stays BUSY.
                    if(!(textWidth <= 0.0F)) {
                        float[] arr = SpeakerTextView.this.getAniScrollX(textWidth);
                        float startX = arr[0];
                        float endX = arr[1];
                        Animation scrollAni = SpeakerTextView.this.createScrollAnimation(startX, endX);
                        scrollAni.setAnimationListener(SpeakerTextView.this.getAnimationListener());
                        SpeakerTextView.this.textView.setAnimation(scrollAni);
                    }
                }

            }
        }
    };

    public SpeakerTextView(Context context, SpeakerType type) {
        super(context);
        this.initUI(type);
        this.changeStatus(SpeakerStatus.HIDE);
        // 8 is View.GONE.
        this.setVisibility(8);
    }

    private void addTextView() {
        // The text area is 439 wide, which is 480 minus the 41 px icon, and it starts just right
        // of the icon.
        lp = k.a(439, VIEW_HEIGHT, VIEW_ICON_WIDTH, 0);
        this.textView = GameViewHelper.addTextViewTo(x.addAbsoluteLayoutTo(this, lp), -1, 18, "", 19, -2, VIEW_HEIGHT, 0, 0);
        // Single-line mode makes getLineWidth(0) cover the whole text.
        this.textView.setSingleLine(true);
    }

    private void addBackgroundUI(SpeakerType type) {
        int resID = 2130837534;
        // PLAYER, and any type other than SYSTEM, keeps the default strip image.
        if(type == SpeakerType.SYSTEM) {
            resID = 2130837533;
        }

        // The 28 px strip sits at y 5 inside the 38 px view, so it is centered beside the 38 px
        // icon.
        lp = k.a(VIEW_WIDTH, VIEW_BAR_HEIGHT, 0, 5);
        x.addImageViewTo(this, resID, lp);
        lp = k.a(VIEW_ICON_WIDTH, VIEW_ICON_HEIGHT, 0, 0);
        x.addImageViewTo(this, 2130837793, lp);
    }

    private void initUI(SpeakerType type) {
        this.addBackgroundUI(type);
        this.addTextView();
    }

    @Override
    public void viewLogic() {
    }

    @Override
    public void render(j g) {
    }

    @Override
    public void clean() {
    }

    public void addToParent(GameView _parent, int Y) {
        if(_parent != null) {
            lp = k.a(VIEW_WIDTH, VIEW_HEIGHT, 0, Y);
            _parent.addView(this, lp);
        }

    }

    public void setText(String text) {
        Spanned ss = x.getSpannedText(text);
        this.setSpannedText(ss);
    }

    public void setSpannedText(Spanned ss) {
        // Null text is ignored and leaves the status as it was.
        if(ss != null) {
            this.mTextWidth = -1.0F;
            this.changeStatus(SpeakerStatus.BUSY);
            ViewTreeObserver mViewTreeObserver = this.textView.getViewTreeObserver();
            // Removing the listener before adding it keeps it from being registered twice when
            // text is set repeatedly.
            mViewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
            mViewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
            this.textView.setText(ss);
            this.textView.requestLayout();
        }

    }

    // Scrolls from the right edge of the bar until the text has left on the left side
    final float[] getAniScrollX(float textWidth) {
        // The start is v.a_3 minus the icon width. The end is the negative text width, so the
        // text's right edge reaches x 0 before the animation ends.
        float speaker_bar_width = (float)(v.a_3 - VIEW_ICON_WIDTH);
        float startX = speaker_bar_width;
        float endX = -textWidth;
        return new float[]{startX, endX};
    }

    public void setTextViewLP(int width, int leftMargin) {
        lp = k.a(width, VIEW_HEIGHT, leftMargin, 0);
        this.textView.setLayoutParams(lp);
    }

    public android.view.animation.Animation.AnimationListener getAnimationListener() {
        // A new listener object is built on each call.
        return new android.view.animation.Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                SpeakerTextView.this.changeStatus(SpeakerStatus.IDLE);
                SpeakerTextView.this.textView.setText("");
            }
        };
    }

    public Animation createScrollAnimation(float startX, float endX) {
        Animation mAnimation = null;
        // The duration in ms is the distance divided by 0.2, the SCROLL_VELOCITY speed in px per
        // ms. For example, startX 439 and endX -200 give 639 / 0.2 = 3195 ms.
        int duration = (int)((startX - endX) / 0.2F);
        mAnimation = x.getTranslateAnimation(duration, startX, 0.0F, endX, 0.0F, 0);
        // A linear interpolator keeps the scroll speed constant rather than easing at the ends.
        mAnimation.setInterpolator(new LinearInterpolator());
        return mAnimation;
    }

    public void changeStatus(SpeakerStatus newStatus) {
        StringBuilder sb = new StringBuilder("SpeakerTextView changeStatus from:");
        sb.append(this.status).append(" to:").append(newStatus);
        String msg = sb.toString();
        o.a();
        // The status is set even when it equals the current one.
        this.status = newStatus;
    }

    public SpeakerStatus getStatus() {
        return this.status;
    }

    public enum SpeakerType {
        SYSTEM,
        PLAYER;
    }

    public enum SpeakerStatus {
        HIDE,
        IDLE,
        BUSY;
    }
}
