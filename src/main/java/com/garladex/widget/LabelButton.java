/*
 * Button with a white, black-outlined text label on the left and an indicator image on the right
 * whose resource changes with the selected state. The constructor stores the size first because
 * addLableView computes all positions from it.
 */
package com.garladex.widget;

import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

public class LabelButton extends g {

    public static final int VIEW_HEIGHT = 56;
    private int width, height;

    private ImageView unfoldView;


    public LabelButton(Context context, String lable, int width, int height) {
        super(context, 2130837607, 2130837608);
        setViewParam(width, height);
        addLableView(lable);
    }

    private void addLableView(String lable) {

        int left = 30;
        int top = 0;
        // The label starts 30 pixels in and spans the rest of the width; for a width of 300 it is
        // 270 wide.
        int wid = width - left;
        int h = height;
        // stroke width 2
        x.addBorderTextViewTo(this, 2, 0xFF000000, Color.WHITE, 22,
            lable, Gravity.CENTER_VERTICAL | Gravity.LEFT, wid, h, left, top);

        int w = 56;
        int h_ = 47;
        // The 56-wide indicator starts 60 pixels from the right edge; with a height of 56, top is
        // (56 - 50) / 2 = 3.
        left = width - 60;
        top = (height - 50) / 2;
        unfoldView = x.addImageViewTo(this, 2130838029, w, h_, left, top);
    }

    private void setViewParam(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getViewHeight() {
        return height;
    }

    public int getViewWidth() {
        return width;
    }

    @Override
    public void setSelected(boolean selected) {
        // The unselected image is the same resource the indicator was created with.
        int resId = 2130838029;
        if (selected) {
            resId = 2130837966;
        }
        unfoldView.setBackgroundResource(resId);
        super.setSelected(selected);
    }

}
