/*
 * Makes a horizontal row of toggle buttons of which at most one is highlighted, working like a
 * radio group. The constructor creates the buttons left to right, 102 px apart. Each click runs
 * through getButtonListener, viewSelected and select, which unhighlights the previous index,
 * highlights the new one and notifies the listener. The selected index is the only selection
 * state, and -1 means nothing is selected.
 */
package com.garladex.widget;

import a.a.o.k;
import a.a.p.d;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;

public class RadioButtonGroupView extends AbsoluteLayout {
    public static final int SPACING = 2;
    public static final int BUTTON_W = 100;
    public static final int BUTTON_H = 50;

    private static final int TEXT_COLOR = Color.DKGRAY;
    private static final int TEXT_COLOR_ON = Color.BLACK;
    private static final int BORDER_COLOR = Color.TRANSPARENT;
    private static final int BORDER_COLOR_ON = Color.BLACK;

    private static final int BORDER_WIDTH = 1;

    public static final int TOGGLE_BUTTON_ON = 2130837656;

    public static final int TOGGLE_BUTTON_OFF = 2130837655;

    private int viewWidth;
    private int viewHeight;
    protected d[] buttonArray;
    protected RadioButtonGroupViewListener listener;
    /**
     * -1 means no selection; getButton returns null for it, so the first unhighlight does nothing.
     */
    private int selected = -1;

    public RadioButtonGroupView(Context context, int buttonCount, int fontSize) {
        // Sizes the group to fit its buttons exactly: 3 buttons give 102 * 3 - 2 = 304 px.
        this(context, calcWidth(buttonCount), BUTTON_H, buttonCount, fontSize);
    }

    public RadioButtonGroupView(Context context, int viewWidth, int viewHeight, int buttonCount, int fontSize) {
        super(context);

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        initButtonArray(buttonCount, fontSize);
    }

    private static int calcWidth(int buttonCount) {
        return (BUTTON_W + SPACING) * buttonCount - SPACING;
    }

    /**
     * Returns null for out-of-range indices, so select, highlight and setButton accept any index
     * without throwing.
     */
    protected d getButton(int index) {
        if (index < 0 || index >= buttonArray.length) {
            return null;
        }

        return buttonArray[index];
    }

    /**
     * Compares by identity, so only the exact button instances in buttonArray match.
     */
    public int getButtonIndex(View view) {
        for (int i = 0; i < buttonArray.length; i++) {
            if (buttonArray[i] == view) {
                return i;
            }
        }

        return -1;
    }

    protected OnClickListener getButtonListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewSelected(view);
            }
        };
    }

    /**
     * Layout params for placing this group in its parent, using the size given at construction.
     */
    public AbsoluteLayout.LayoutParams getLP(int x, int y) {
        return k.a(viewWidth, viewHeight, x, y);
    }

    protected void highlightButton(int index) {
        d button = getButton(index);
        if (button != null) {
            // Passes the ON image for both arguments, where unhighlightButton passes OFF then ON.
            button.setStateDrawable(TOGGLE_BUTTON_ON, TOGGLE_BUTTON_ON);
            button.setTextColor(BORDER_COLOR_ON, TEXT_COLOR_ON);
        }
    }

    protected void initButtonArray(int buttonCount, int fontSize) {
        buttonArray = new d[buttonCount];
        // x advances by button width plus spacing, so button i sits at 102 * i.
        for (int i = 0, x = 0; i < buttonCount; i++, x += (BUTTON_W + SPACING)) {
            d button = new d(getContext(), TOGGLE_BUTTON_OFF, TOGGLE_BUTTON_ON,
                    BORDER_WIDTH, BORDER_COLOR, TEXT_COLOR, fontSize);
            button.setOnClickListener(getButtonListener());

            this.addView(button, k.a(BUTTON_W, BUTTON_H, x, 0));
            buttonArray[i] = button;
        }
    }

    public void select(int index) {
        select(index, false);
    }

    /**
     * selected is stored even when index is out of range. The listener fires only for a valid
     * button and only when callListener is true, so select(index) changes the highlight without
     * notifying.
     */
    public void select(int index, boolean callListener) {
        unhighlightButton(selected);
        selected = index;
        highlightButton(selected);

        d button = getButton(index);
        if (button != null) {
            if (callListener && listener != null) {
                listener.buttonSelected(this, button, button.getTag());
            }
        }
    }

    public void setButton(int index, String text) {
        this.setButton(index, text, null);
    }

    /**
     * A null tag leaves any earlier tag on the button unchanged.
     */
    public void setButton(int index, String text, Object tag) {
        d button = getButton(index);
        if (button != null) {
            button.setText(text);
            if (tag != null) {
                button.setTag(tag);
            }
        }
    }

    public void setListener(RadioButtonGroupViewListener listener) {
        this.listener = listener;
    }

    protected void unhighlightButton(int index) {
        d button = getButton(index);
        if (button != null) {
            button.setStateDrawable(TOGGLE_BUTTON_OFF, TOGGLE_BUTTON_ON);
            button.setTextColor(BORDER_COLOR, TEXT_COLOR);
        }
    }

    /**
     * Clicks on the button already selected are ignored, so a click never clears the selection.
     */
    protected void viewSelected(View view) {
        int index = getButtonIndex(view);
        if (index >= 0) {
            // already selected
            if (selected == index) {
                return;
            }

            select(index, true);
        }
    }

    /**
     * Receives the group, the clicked button and the tag stored on it through setButton.
     */
    public static interface RadioButtonGroupViewListener {
        public void buttonSelected(RadioButtonGroupView group, d button, Object tag);
    }
}
