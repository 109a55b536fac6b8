/*
 * Describes one tutorial step: the screen area to act on, where the pointer sits against it, and
 * the text to show. parentTutorialID and stepIndex let TutorialMgr.nextStep accept a click only
 * for the step it expects.
 */
package com.garladex.tutorial.data;

import android.graphics.Rect;

public class TutorialStep {
    public static final int POINT_TO_NONE = -1;
    public static final int POINT_TO_RECT_LEFT_DOWN = 1;
    public static final int POINT_TO_RECT_LEFT_UP = 0;
    public static final int POINT_TO_RECT_RIGHT_DOWN = 3;
    public static final int POINT_TO_RECT_RIGHT_UP = 2;
    public Rect actionRect = null;
    public String bigDescText = null;
    public boolean hasActionRotateAni = false;
    public int parentTutorialID;
    /**
     * Holds one of the POINT_TO_ values; the default of -1 equals POINT_TO_NONE.
     */
    public byte pointerDir = -1;
    public boolean isTutorialEnforceable = false;
    public int stepIndex;

    /**
     * True only with an area and a non-negative direction, so POINT_TO_NONE gives no arrow.
     */
    public boolean hasTextArrow() {
        return this.actionRect != null && this.pointerDir >= (byte) 0;
    }

    /**
     * Size comes before position: x 10, y 20, width 100 and height 50 give the Rect from (10, 20)
     * to (110, 70).
     */
    public void setActionData(int width, int height, int x, int y, byte pointerDir, String bigDescText) {
        this.actionRect = new Rect(x, y, x + width, y + height);
        this.pointerDir = pointerDir;
        this.bigDescText = bigDescText;
    }

    public void setTutorialEnforce(boolean isTutorialEnforceable) {
        this.isTutorialEnforceable = isTutorialEnforceable;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("*[TutorialStep]\n");
        stringBuilder.append("actionRect=");
        if (this.actionRect != null) {
            stringBuilder.append(this.actionRect.toString());
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append("  pointerDir=").append(this.pointerDir).append("\n");
        stringBuilder.append("bigDescText=").append(this.bigDescText);
        stringBuilder.append("  hasActionRotateAni=").append(this.hasActionRotateAni);
        return stringBuilder.toString();
    }
}
