/*
 * Shows a level as a small "LV" label followed by a larger number, with both bottom-aligned.
 * Colour, the two text sizes and the label width come either from the caller or from a
 * LevelTextStyle preset. setLevel replaces the number, which reads "???" until it is first set.
 */
package com.garladex.view.common;

import a.a.o.ViewUtil;
import a.a.j.j;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class LevelTextView extends a.a.d.j {
    public enum LevelTextStyle {
        MyPlayerStat, ModelStat, Normal
    }

    public LevelTextView(Context context, int color, int size1, int size2, int textWidth) {
        super(context);
        initLevelInfo(color, size1, size2, textWidth);
    }

    public LevelTextView(Context context, LevelTextStyle style) {
        super(context);
        int[] params = getSizeParams(style);
        initLevelInfo(params[0], params[1], params[2], params[3]);
    }

    /**
     * Returns {colour, label size, value size, label width}, in the order initLevelInfo takes
     * them; any style other than the first two gets the Normal values.
     */
    protected static
    int[] getSizeParams(LevelTextStyle style) {
        int[] params;
        switch(style) {

            case MyPlayerStat:
                params = new int[] { Color.WHITE, 18, 28, 25 };
                break;
            case ModelStat:
                params = new int[] { Color.WHITE, 12, 18, 16 };
                break;
            case Normal:
            default:
                params = new int[] { Color.BLACK, 16, 24, 20 };
                break;

        }

        return params;

    }

    @Override
    public
    void clean() {

    }

    private
    void initLevelInfo(int color, int size1, int size2, int textWidth) {
        int w1 = textWidth;

        ViewUtil.addTextViewTo(this, color, size1, "LV", w1, -1, 0, 0).setGravity(
                Gravity.LEFT | Gravity.BOTTOM);
        // The value starts right after the label's fixed width w1: MyPlayerStat places it 25
        // pixels in.
        TextView levelValueText = ViewUtil.addTextViewTo(this, color, size2, "???", -1,
                -1, 0 + w1, 0);
        levelValueText.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        this.levelText = levelValueText;
    }

    private TextView levelText;

    @Override
    public
    void render(j c) {

    }

    public
    void setLevel(int value) {
        if(levelText != null) {
            levelText.setText(String.valueOf(value));
        }
    }

    @Override
    public
    void viewLogic() {

    }
}
