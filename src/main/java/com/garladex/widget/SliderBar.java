/*
 * Extends SeekBar with a transparent background, a range fixed at construction from 0 to maxValue,
 * and helpers that restyle the track and thumb from drawable resources. The stored width and
 * height are only returned through the getters, and the bar itself does not apply them.
 */
package com.garladex.widget;

import a.a.o.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.SeekBar;

public class SliderBar extends SeekBar{
    private int maxValue;
    private int viewWidth;
    private int viewHeight;
    private final static int DEFAULT_WIDTH = 400;
    private final static int DEFAULT_HIGHT = 32;

    public SliderBar(Context context, int maxValue) {
        this(context, maxValue, DEFAULT_WIDTH, DEFAULT_HIGHT);
    }

    /**
     * Progress starts at zero with the maximum set to maxValue.
     */
    public SliderBar(Context context, int maxValue, int width, int height) {
        super(context);

        this.maxValue = maxValue;
        this.setBackgroundColor(Color.TRANSPARENT);
        this.viewWidth = width;
        this.viewHeight = height;
        this.setMax(this.maxValue);
        this.setProgress(0);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * Values above maxValue are ignored and leave the current progress as it was. Other values go
     * straight to setProgress.
     */
    public void setCurValue(int value) {
        if (value <= maxValue) {
            this.setProgress(value);
        }
    }

    /**
     * Acts only when the current progress drawable is a LayerDrawable. Every layer is first set to
     * the background image, then the last layer is replaced by the progress image clipped
     * horizontally from the left, so the visible part follows progress. With three layers, layers
     * 0 and 1 get the background and layer 2 gets the clip.
     */
    public void setLineBG(int progressBgResId, int progressResId) {
        Drawable drawable = this.getProgressDrawable();
        if (drawable instanceof LayerDrawable) {
            Drawable progressBg = this.getResources().getDrawable(progressBgResId);
            Drawable progressImg = this.getResources().getDrawable(progressResId);

            ClipDrawable clipDrawable = new ClipDrawable(progressImg, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            LayerDrawable layerdrawable = (LayerDrawable) drawable;
            int total = layerdrawable.getNumberOfLayers();
            for (int i = 0; i < layerdrawable.getNumberOfLayers(); i++) {
                int id = layerdrawable.getId(i);

                layerdrawable.setDrawableByLayerId(id, progressBg);

                if (i == total - 1) {
                    layerdrawable.setDrawableByLayerId(id, clipDrawable);
                }
            }

            this.setProgressDrawable(layerdrawable);
        }
    }

    /**
     * Scales the thumb bitmap by k.f on both axes and uses the result as the thumb, with no thumb
     * offset.
     */
    public void setPointBG(int BgResId) {
        BitmapDrawable bitmap = (BitmapDrawable) this.getResources().getDrawable(BgResId);
        if (bitmap != null) {
            Bitmap bm = bitmap.getBitmap();

            int width = bm.getWidth();
            int height = bm.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale(k.f, k.f);

            bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

            BitmapDrawable newDrawable = new BitmapDrawable(bm);
            newDrawable.setTargetDensity(DisplayMetrics.DENSITY_HIGH);// 设置密度为高密度

            this.setThumb(newDrawable);
            this.setThumbOffset(0);
        }
    }
}
