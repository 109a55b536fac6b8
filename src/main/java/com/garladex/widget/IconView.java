/*
 * Stacks an optional background, one icon ImageView and any number of overlay views inside this
 * container. The icon ImageView is created on first use by setIconView and sized from the width
 * and height fields, 64 by 64 unless given, so setIconWidth and setIconHeight only affect image
 * views created after the call. The background goes either to the container's own background
 * resource or, in bgImageViewMode, to a separate ImageView that can take a gray color filter.
 * Overlay views are tracked in onOverViewList and brought to the front as they are added, so they
 * draw above the icon.
 */
package com.garladex.widget;

import a.a.d.j;
import a.a.o.k;
import a.a.o.v;
import a.a.o.x;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * View with icon, such as background icon, and content icon
 */
public class IconView extends j {

    /**
     * Set at construction; it decides whether setBackgroundImage uses bgImgView or the container's
     * own background.
     */
    protected boolean bgImageViewMode = false;
    protected ImageView bgImgView = null;
    protected ImageView imgView = null;
    /**
     * Raw list of overlay views, created on the first addOnOverView call and emptied by
     * clearAllOnOverView.
     */
    protected List onOverViewList = null;

    private int width;
    private int height;

    public IconView(Context context) {
        this(context, false);
    }


    /**
     * @param context
     * @param bgImageViewMode if true, background use another ImageView, can use ColorFilter, such as gray..ect
     */
    public IconView(Context context, boolean bgImageViewMode) {
        this(context, bgImageViewMode, 64, 64);
        // The mode is also stored here after the call.
        this.bgImageViewMode = bgImageViewMode;
    }

    /**
     * bgImageMode is stored in bgImageViewMode.
     */
    public IconView(Context context, boolean bgImageMode, int width, int height) {
        super(context);
        this.bgImageViewMode = bgImageMode;
        this.width = width;
        this.height = height;
    }

    protected ImageView addImage() {
        // Each call adds a new ImageView at the origin with the current width and height, and
        // FIT_XY stretches the image to fill that box.
        ImageView view = x.addImageViewTo(this, width, height, 0, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    public ImageView addImage(int resId) {
        ImageView view = addImage();
        view.setImageResource(resId);
        return view;
    }

    /**
     * add image on the over layer
     */
    public ImageView addOnOverImage(int resId) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        addOnOverView(view);
        return view;
    }


    /**
     * add text on the over layer
     */
    public TextView addOnOverText(String text, int gravity, int color) {
        return addOnOverText(text, gravity, color, 16);
    }

    public TextView addOnOverText(String text, int gravity, int color, int textSize) {
        TextView view = new TextView(getContext());

        // The 8 and 5 pixel paddings are multiplied by v.g and v.h before being cast to int.
        int paddingRight = (int) (8.0F * v.g);
        int paddingBottom = (int) (5.0F * v.h);

        view.setText(text);
        x.setTextSize(view, textSize);
        view.setTextColor(color);
        view.setGravity(gravity);
        view.setPadding(0, 0, paddingRight, paddingBottom);
        addOnOverView(view);
        return view;
    }

    public void addOnOverView(View view) {
        // Uses the shared layout params k.b for every overlay added this way.
        addOnOverView(view, k.b);
    }

    public void addOnOverView(View view, AbsoluteLayout.LayoutParams lp) {
        // A null view or null params is ignored and not recorded.
        if (view != null && lp != null) {
            if (onOverViewList == null) {
                onOverViewList = new ArrayList();
            }
            onOverViewList.add(view);
            addView(view, lp);
            // Keeps each new overlay above the icon and background views added earlier.
            view.bringToFront();
        }
    }

    public void clean() {
    }

    public void clearAllOnOverView() {
        if (onOverViewList != null) {
            List list = onOverViewList;
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                View view = (View) iter.next();
                if (view != null) {
                    removeView(view);
                }
            }
            // Removes only the tracked overlays; the icon and background views stay.
            onOverViewList.clear();

        }
    }

    public void clearColorFilter() {
        // Creates the icon ImageView first if needed, so a filter can be set or cleared before any
        // image is given.
        setIconView();
        imgView.clearColorFilter();
    }

    @Override
    public void render(a.a.j.j arg0) {

    }

    public void setBGGrayFilter(boolean isGray) {
        // Does nothing when the background is the container's own resource, or before
        // setBackgroundImage has created bgImgView.
        if (bgImageViewMode && bgImgView != null) {
            if (isGray) {
                bgImgView.setColorFilter(x.getGrayscaleFilter());
            } else {
                bgImgView.clearColorFilter();
            }
        }
    }

    public void setBackgroundImage(int bgResId) {
        if (bgImageViewMode) {
            if (bgImgView == null) {
                // The first call creates the background ImageView and later calls only swap its
                // image, so repeated calls reuse the same view.
                bgImgView = addImage(bgResId);
            } else {
                bgImgView.setImageResource(bgResId);
            }
        } else {
            try {
                setBackgroundResource(bgResId);
            } catch (Exception e) {

            }
        }
    }

    public void setColorFilter(ColorMatrixColorFilter colorFilter) {
        setIconView();
        imgView.setColorFilter(colorFilter);
    }

    public void setGrayFilter(boolean isGray) {
        if (isGray) {
            setColorFilter(x.getGrayscaleFilter());
        } else {
            clearColorFilter();
        }
    }

    public void setIconHeight(int height) {
        this.height = height;
    }


    public void setIconImage(int iconResId) {
        // Resource ids of 0 or less are ignored, leaving the current icon in place.
        if (iconResId > 0) {
            setImageResource(iconResId);
        }
    }

    /**
     * Creates on demand the single icon view shared by the image and filter setters.
     */
    protected void setIconView() {
        if (imgView == null) {
            imgView = addImage();
        }
    }

    public void setIconWidth(int width) {
        this.width = width;
    }

    public void setImage(int bgResId, int iconResId) {
        setBackgroundImage(bgResId);
        setIconImage(iconResId);
    }

    public void setImageResource(int resId) {
        setIconView();
        try {
            imgView.setImageResource(resId);
        } catch (Exception e) {
        }
    }

    public void update(a.a.j.j arg0) {

    }

    @Override
    public void viewLogic() {

    }


}
