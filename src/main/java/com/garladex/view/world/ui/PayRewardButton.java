/*
 * A notification button that can overlay a 60 x 60 image for a paid reward amount. That image is
 * greyed and restored together with the base button. getResID finds the first amount tier at or
 * above the given money and returns the drawable at the same index of MONEY_RES_ID, which the
 * static block fills.
 */
package com.garladex.view.world.ui;

import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PayRewardButton extends NotificationButton {
    public static final int[] CAN_GET_REWARD_MONEY = new int[]{1, 30, 100, 200, 300, 500, 1000, 1200};
    public static final int RES_1 = 2130838484;
    public static final int RES_30 = 2130838490;
    public static final int RES_100 = 2130838480;
    public static final int RES_200 = 2130838486;
    public static final int RES_300 = 2130838488;
    public static final int RES_500= 2130838492;
    public static final int RES_1000 = 2130838478;
    public static final int RES_1200= 2130838482;
    /**
     * Parallel to CAN_GET_REWARD_MONEY: index i holds the image for tier i.
     */
    public static final int[] MONEY_RES_ID;
    private ImageView moneyImg;

    /**
     * Tiers are scanned in ascending order. For example, 150 first fits tier 200 and returns
     * RES_200. Any amount of 1 or less, including 0 and negatives, returns RES_1. Amounts above
     * 1200 return 0.
     */
    public static int getResID(int money) {
        int resID = 0;

        for(int i = 0; i < CAN_GET_REWARD_MONEY.length; ++i) {
            if(money <= CAN_GET_REWARD_MONEY[i]) {
                resID = MONEY_RES_ID[i];
                break;
            }
        }

        return resID;
    }

    public PayRewardButton(Context context, int resID1, int resID2) {
        super(context, resID1, resID2);
    }

    @Override
    public void setColorFilterGray() {
        super.setColorFilterGray();
        if(this.moneyImg != null) {
            this.moneyImg.setColorFilter(x.getGrayscaleFilter());
        }

    }

    @Override
    public void clearColorFilter() {
        super.clearColorFilter();
        if(this.moneyImg != null) {
            this.moneyImg.clearColorFilter();
        }

    }

    public void setHasGotRewardMoney(int money) {
        if(this.moneyImg != null) {
            // The previous image is removed first so repeated calls never stack images. If the new
            // amount has no tier, the button is left with no image.
            this.removeView(this.moneyImg);
            this.moneyImg = null;
        }

        int resID = getResID(money);
        if(resID > 0) {
            this.moneyImg = new ImageView(this.getContext());
            this.moneyImg.setImageResource(resID);
            ViewGroup.LayoutParams param = k.a(60, 60, 0, 0);
            this.addView(this.moneyImg, param);
        }

    }

    static {
        MONEY_RES_ID = new int[]{RES_1, RES_30, RES_100, RES_200, RES_300, RES_500, RES_1000, RES_1200};
    }
}
