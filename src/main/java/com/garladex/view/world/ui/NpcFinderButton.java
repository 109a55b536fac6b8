/*
 * A 194 x 69 two-state button that shows a target's name and runs a looping two-stage light
 * effect. addLightImage creates the two light images and their animations. startLightAni begins
 * the sweep of the first light. When the sweep ends, listener1 hides that light and starts the
 * rotating fade of the second light. When that ends, listener2 hides the second light and
 * schedules the sweep again 2000 ms later, so the cycle repeats for as long as the views exist.
 * setTargetData stores the target, shows its name and attaches it as the view's tag.
 */
package com.garladex.view.world.ui;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;
import a.a.p.g;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.world.TargetData;

public class NpcFinderButton extends g {
    public static final int BUT_RESID1 = 2130837618;
    public static final int BUT_RESID2 = 2130837619;
    public static final int BUTTON_WIDTH = 194;
    public static final int BUTTON_HEIGHT = 69;
    public static final int BUTTON_X = 143;
    public static final int CLICK_ID = 16;
    /**
     * Same limit as the literal 6 in setTargetName, where longer names switch to smaller text.
     */
    public static final int MAX_LEN = 6;
    public static final int LIGHT_RESID1 = 2130838192;
    public static final int LIGHT_RESID2 = 2130838193;
    private e nameView;
    private ImageView iconView;
    private TargetData target = null;
    ImageView light1;
    ImageView light2;
    Animation light1Ani;
    Animation light2Ani;
    // When the sweeping light ends, the sparkle animation starts
    Animation.AnimationListener listener1 = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            if(NpcFinderButton.this.light1 != null) {
                // 8 is View.GONE and 0 is View.VISIBLE, so each light is visible only while its
                // own animation runs.
                NpcFinderButton.this.light1.setVisibility(8);
            }

            if(NpcFinderButton.this.light2 != null && NpcFinderButton.this.light2Ani != null) {
                NpcFinderButton.this.light2Ani.setAnimationListener(NpcFinderButton.this.listener2);
                NpcFinderButton.this.light2.startAnimation(NpcFinderButton.this.light2Ani);
            }

        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            if(NpcFinderButton.this.light1 != null) {
                NpcFinderButton.this.light1.setVisibility(0);
            }

        }
    };
    // When the sparkle ends, the sweeping light is scheduled again after a delay
    Animation.AnimationListener listener2 = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            if(NpcFinderButton.this.light2 != null) {
                NpcFinderButton.this.light2.setVisibility(8);
            }

            if(NpcFinderButton.this.light1 != null && NpcFinderButton.this.light1Ani != null) {
                NpcFinderButton.this.light1Ani.setAnimationListener(NpcFinderButton.this.listener1);
                // The animation is attached with setAnimation and a start time in the future,
                // rather than started, so the sweep waits 2000 ms before it plays.
                NpcFinderButton.this.light1Ani.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 2000L);
                NpcFinderButton.this.light1.setAnimation(NpcFinderButton.this.light1Ani);
            }

        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            if(NpcFinderButton.this.light2 != null) {
                NpcFinderButton.this.light2.setVisibility(0);
            }

        }
    };

    /**
     * Statuses 1, 2, 4 and 5 map to drawable IDs. Status 3 and any other value return 0.
     */
    public static int getMissionSignWithStatus(int status) {
        int resID = 0;
        switch(status) {
            case 1:
                resID = 2130837984;
                break;
            case 2:
                resID = 2130837986;
                break;
            case 3:
            default:
                break;
            case 4:
                resID = 2130837990;
                break;
            case 5:
                resID = 2130837989;
        }

        return resID;
    }

    public NpcFinderButton(Context context) {
        super(context, BUT_RESID1, BUT_RESID2);
        this.initUI();
    }

    private void initUI() {
        byte top = 4;
        this.nameView = x.addBorderTextViewTo(this, top, -15201012, -671147, 22, "", 17, 126, 28, 35, 25);
        this.nameView.a();
        this.addLightImage();
        // This must run after addLightImage, because startLightAni does nothing while light1 or
        // light1Ani is null.
        this.startLightAni();
    }

    @Override
    public void viewLogic() {
    }

    private void addLightImage() {
        lp = k.a(56, 40, 14, 23);
        this.light1 = x.addImageViewTo(this, lp);
        this.light1.setBackgroundResource(LIGHT_RESID1);
        this.light1.getBackground().setColorFilter(0, PorterDuff.Mode.LIGHTEN);
        lp = k.a(20, 20, 134, 10);
        this.light2 = x.addImageViewTo(this, lp);
        this.light2.setBackgroundResource(LIGHT_RESID2);
        this.light2.getBackground().setColorFilter(0, PorterDuff.Mode.LIGHTEN);
        this.light1Ani = this.createLightAni1();
        this.light2Ani = this.createLightAni2();
    }

    /**
     * Combines a 100 ms fade-in with a 130 px rightward slide over 600 ms. The shared interpolator
     * applies to both.
     */
    private Animation createLightAni1() {
        TranslateAnimation mAnimation = new TranslateAnimation(0.0F, 130.0F, 0.0F, 0.0F);
        mAnimation.setRepeatCount(0);
        mAnimation.setDuration(600L);
        mAnimation.setStartTime(600L);
        AlphaAnimation alphaAni = new AlphaAnimation(0.0F, 1.0F);
        alphaAni.setRepeatCount(0);
        alphaAni.setDuration(100L);
        AnimationSet animset = new AnimationSet(true);
        animset.addAnimation(alphaAni);
        animset.addAnimation(mAnimation);
        return animset;
    }

    private Animation createLightAni2() {
        // Pivot type 1 is RELATIVE_TO_SELF, so the small light turns half a circle about its own
        // center while fading out over 400 ms.
        RotateAnimation mAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
        mAnimation.setDuration(400L);
        mAnimation.setRepeatCount(0);
        AlphaAnimation alphaAni = new AlphaAnimation(1.0F, 0.0F);
        alphaAni.setDuration(400L);
        alphaAni.setRepeatCount(0);
        AnimationSet animset = new AnimationSet(true);
        animset.addAnimation(alphaAni);
        animset.addAnimation(mAnimation);
        return animset;
    }

    @Override
    public void render(j g) {
    }

    @Override
    public void clean() {
    }

    public void setTargetData(TargetData target) {
        this.target = target;
        if(this.target != null) {
            this.setTargetName(this.target.name);
            this.setTag(this.target);
        }

    }

    /**
     * A null name is shown as empty text. A name of 7 or more characters gets size 18 and shorter
     * names get 22, so the size is reset on every call.
     */
    public void setTargetName(String name) {
        if(this.nameView != null) {
            if(name == null) {
                name = "";
            }

            int textsize = 22;
            if(name.length() > 6) {
                textsize = 18;
            }

            this.nameView.a(textsize);
            this.nameView.a(name);
        }

    }

    public void setTargetIcon(int resID) {
        // Non-positive resource IDs are ignored, leaving the current background.
        if(this.iconView != null && resID > 0) {
            this.iconView.setBackgroundResource(resID);
        }

    }

    public void addToParentXCenter(AbsoluteLayout _layout, int Y) {
        // 143 is BUTTON_X. In a 480 px wide layout it leaves equal margins, since 143 + 194 + 143
        // = 480.
        this.addToParent(_layout, 143, Y);
    }

    public void startLightAni() {
        if(this.light1 != null && this.light1Ani != null) {
            this.light1Ani.setAnimationListener(this.listener1);
            this.light1.startAnimation(this.light1Ani);
        }

    }

    public void addToParent(AbsoluteLayout _layout, int X, int Y) {
        if(_layout != null) {
            // 194 x 69 match BUTTON_WIDTH and BUTTON_HEIGHT.
            ViewGroup.LayoutParams param = k.a(194, 69, X, Y);
            _layout.addView(this, param);
        }

    }
}
