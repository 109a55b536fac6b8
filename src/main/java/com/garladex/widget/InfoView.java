/*
 * Panel view with a background image whose size comes from an InfoViewStyle or from an explicit
 * width and height, plus an optional centered message panel for empty content. The object on
 * display is kept in the view's tag: setObject stores it, and refresh reads it back and passes it
 * to refreshByObject, which subclasses override to redraw.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.garladex.main.GameView;

public class InfoView extends GameView {

    public static final int WIDTH_FULL = 456;
    public static final int HEIGHT_FULL_SMALL = 250;
    public static final int HEIGHT_FULL_MID = 332;
    public static final int HEIGHT_FULL_BIG = 640;

    public static final int WIDTH_POPUP = 384;
    public static final int HEIGHT_POPUP_SMALL = 236;
    public static final int HEIGHT_POPUP_BIG = 412;

    /**
     * Default background resource, used by the width-and-height constructor and whenever useBG is
     * true.
     */
    public static final int RES_ID_BG = 2130837746;

    private InfoView emptyInfoView;

    public int viewWidth;
    protected int viewHeight;

    public InfoView(Context context) {
        super(context);
    }

    public InfoView(Context context, int w, int h) {
        this(context, RES_ID_BG, w, h);
    }

    public InfoView(Context context, int bgResId, int w, int h) {
        super(context);
        viewWidth = w;
        viewHeight = h;
        x.addImageViewTo(this, bgResId, viewWidth, viewHeight, 0, 0);
    }

    public InfoView(Context context, InfoViewStyle style) {
        // Always uses the default background; the style only picks the size.
        this(context, getBG(true), getStyleWidth(style), getStyleHeight(style));
    }

    public InfoView(Context context, InfoViewStyle style, boolean useBG) {
        this(context, getBG(useBG), getStyleWidth(style), getStyleHeight(style));
    }

    /**
     * Returns 0 when no background is wanted, and the constructor still passes that 0 on to the
     * image view helper.
     */
    private static int getBG(boolean useBG) {
        int bgResId = 0;

        if (useBG) {
            bgResId = RES_ID_BG;
        }

        return bgResId;
    }

    /**
     * POPUP_SMALL and POPUP_CUSTOM have no case here, so they fall back to 236.
     */
    private static int getStyleHeight(InfoViewStyle style) {
        int h = HEIGHT_POPUP_SMALL;
        switch (style) {
            case FULL_BIG:
                h = HEIGHT_FULL_BIG;
                break;
            case FULL_MID:
                h = HEIGHT_FULL_MID;
                break;
            case FULL_SMALL:
                h = HEIGHT_FULL_SMALL;
                break;
            case POPUP_BIG:
                h = HEIGHT_POPUP_BIG;
                break;
        }
        return h;
    }

    /**
     * Full styles give 456, and every popup style, including POPUP_CUSTOM, gives 384.
     */
    private static int getStyleWidth(InfoViewStyle style) {
        int w = WIDTH_POPUP;
        switch (style) {
            case FULL_BIG:
            case FULL_MID:
            case FULL_SMALL:
                w = WIDTH_FULL;
                break;
        }
        return w;
    }

    /**
     * Added at most once: later calls made while it exists keep the first message, so
     * removeEmptyView must run before a new message can appear.
     */
    protected void addEmptyView(String info) {

        if (emptyInfoView == null) {

            emptyInfoView = new InfoView(getContext(), viewWidth, viewHeight);
            x.addImageViewTo(emptyInfoView, RES_ID_BG, viewWidth, viewHeight, 0, 0);

            TextView textView = x.addTextViewTo(emptyInfoView, Color.WHITE, 22, info, viewWidth, viewHeight, 0, 0);
            textView.setGravity(Gravity.CENTER);

            addView(emptyInfoView);
        }
    }

    @Override
    public void clean() {
    }

    public Object getObject() {
        return this.getTag();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public void refresh() {
        // refresh relies on setObject having stored something; with no tag, refreshByObject gets
        // null.
        Object o = getObject();
        this.refreshByObject(o);
    }

    public void refreshByObject(Object o) {

    }

    protected void removeEmptyView() {
        if (emptyInfoView != null) {
            this.removeView(emptyInfoView);
            emptyInfoView = null;
        }
    }

    @Override
    public void render(j arg0) {

    }

    public void setObject(Object o) {
        this.setTag(o);
    }

    @Override
    public void viewLogic() {

    }


    /**
     * InfoView style enum
     */
    public enum InfoViewStyle {
        // center panel
        FULL_BIG,
        FULL_MID,
        FULL_SMALL,
        // popup-panel
        POPUP_BIG,
        POPUP_SMALL,
        // custom
        POPUP_CUSTOM
    }
}
