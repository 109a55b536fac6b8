/*
 * Shows a percentage bar in a 320x96 view: a fill image whose width follows the value, under a
 * centred "N%" label. Callers attach it to a GameView with addToParent or addToParentCenter, then
 * call setValue, which updates the fill and the label together. render and clean are empty, so all
 * drawing comes from these Android child views.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.garladex.main.GameView;
import com.garladex.util.GameStyle;

public class ProgressBarView extends GameView {

    public static final int WIDTH = 320;
    public static final int HEIGHT = 96;

    /**
     * x相对于bg的x，y相对于bg的Y
     */
    private static final int BAR_START_X = 25;
    /**
     * Bar offsets are measured from the background's top-left corner.
     */
    public static final int BAR_START_Y = 45;
    private static final int BAR_HEIGHET = 25;
    private static final int BAR_WIDTH = 273;

    private static final int BG_RES_ID = 2130837524;
    private static final int CHANGE_BAR_RES_ID = 2130837525;

    private ImageView currentProgreeView;
    private e progressRatioText;

    public ProgressBarView(Context context) {
        super(context);
        setBackgroundResource(BG_RES_ID);
        setPadding(0, 0, 0, 0);
        initUI();
    }

    private void addChangeBarView() {
        // The fill starts at zero width, so nothing shows until the first setValue.
        ImageView barView = x.addImageViewTo(this, CHANGE_BAR_RES_ID, 0, BAR_HEIGHET, BAR_START_X, BAR_START_Y);
        currentProgreeView = barView;
    }

    private void addProgressRationText() {
        int left = BAR_START_X;
        // The label is 35 px tall and starts 5 px above the bar, so it covers the bar vertically.
        int top = 40;

        progressRatioText = x.addBorderTextViewTo(this, 3, GameStyle.COLOR_TEXT_VIEW, Color.WHITE, 24, "", Gravity.CENTER, BAR_WIDTH, 35, left, top);
    }

    private void initUI() {
        addChangeBarView();
        addProgressRationText();
    }

    private void setChangeBarView(int value) {
        // Treats value as a percentage of the 273 px bar: 50 gives 273 * 50 / 100 = 136. Nothing
        // clamps it, so values above 100 draw past the bar's width.
        int width = BAR_WIDTH * value / 100;

        // Reuses the inherited lp field to resize the existing fill view in place.
        lp = k.a(width, BAR_HEIGHET, BAR_START_X, BAR_START_Y);
        currentProgreeView.setLayoutParams(lp);
    }

    private void setProgressRationText(int value) {
        String ratioText = value + "%";
        progressRatioText.a(ratioText);
    }

    public void addToParent(GameView parentView, int startX, int startY) {
        if (parentView != null) {
            lp = k.a(WIDTH, HEIGHT, startX, startY);
            parentView.addView(this, lp);
        }
    }

    /**
     * With the 320 px width, the horizontal offset is (480 - 320) / 2 = 80.
     */
    public void addToParentCenter(GameView parentView, int startY) {
        // center on the 480 wide game screen
        this.addToParent(parentView, (480 - WIDTH) / 2, startY);
    }

    @Override
    public void clean() {
    }

    @Override
    public void render(j graphics) {

    }

    public void setValue(int value) {
        setChangeBarView(value);
        setProgressRationText(value);
    }
}
