/*
 * Speech bubble view made of a stretched main image plus a tail image hanging below it. Tail size
 * and overlap come from a three-value settings array. Layout params place the bubble either by its
 * top-left corner or so the tail tip lands on a given point. addViewAtTail centres it on a
 * 480-wide parent.
 */
package com.garladex.widget;

import a.a.o.k;
import a.a.o.o;
import a.a.o.w;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.R;

public class BubbleView extends AbsoluteLayout {

  private static final int RES_MAIN = R.drawable.pa_a0319006;
  private static final int RES_TAIL = R.drawable.pa_a0319006_tail;

  /**
   * Tail width, tail height and how many pixels the tail overlaps the bottom of the main image.
   */
  private static final int[] BUBBLE_SETTING = { 20, 28, 5 };
  private static final int DEFAULT_TAIL_X = 20;

  private int tailWidth = 0;
  private int tailHeight = 0;
  private int tailOverlap = 0;

  private int viewW;
  private int viewH;

  /**
   * 新增對話框，會自動調整對話框起始點，讓對話框水平置中，並指向指定位置。
   * 
   * @param context
   * @param parentView
   *            - 加入對話框的父 view
   * @param viewW
   *            - 對話框寬度
   * @param viewH
   *            - 對話框內部文字高度
   * @param yTail
   *            - 對話框末端的 x 位置
   * @param startY
   *            - 對話框末端的 y 位置
   * @return 回傳新增的 BubbleView
   */
  public static BubbleView addViewAtTail(Context context,
      AbsoluteLayout parentView, int viewW, int viewH, int yTail, int startY) {

    // Centres the bubble on a 480-wide area; a 400-wide bubble gives offsetX 40, so a tail target
    // at x 200 becomes 160 inside the bubble.
    int offsetX = (480 - viewW) / 2;

    BubbleView bubbleView = new BubbleView(context, viewW, viewH, yTail
        - offsetX);

    parentView.addView(bubbleView, bubbleView.getLPWithTailY(offsetX, startY));
    return bubbleView;
  }

  public BubbleView(Context context, int viewW, int viewH, int x) {
    this(context, RES_MAIN, RES_TAIL, BUBBLE_SETTING, viewW, viewH,
        x);
  }

  public BubbleView(Context context, int mainDrawable, int tailDrawable,
      int[] bubbleSetting, int viewW, int viewH, int xTail) {
    super(context);

    // Missing settings fall back to a 100 x 100 tail with no overlap.
    tailWidth = bubbleSetting.length > 0 ? bubbleSetting[0] : 100;
    tailHeight = bubbleSetting.length > 1 ? bubbleSetting[1] : 100;
    tailOverlap = bubbleSetting.length > 2 ? bubbleSetting[2] : 0;

    this.viewW = viewW;
    this.viewH = viewH;

    ImageView mainView = new ImageView(context);
    mainView.setImageResource(mainDrawable);
    mainView.setScaleType(ImageView.ScaleType.FIT_XY);

    ImageView tailView = new ImageView(context);
    tailView.setImageResource(tailDrawable);
    tailView.setScaleType(ImageView.ScaleType.FIT_XY);

    LayoutParams lpMain = getMainLP(viewW, viewH);
    // The main image fills viewW x viewH from the origin and the tail is laid over its lower edge.
    LayoutParams lpTail = getTailLP(xTail, viewW, viewH);

    this.addView(mainView, lpMain);
    this.addView(tailView, lpTail);
  }

  public LayoutParams getLP(int x, int y) {
    int h = getViewHeight();
    return k.a(viewW, h, x, y);
  }

  /**
   * 找出 view 的 y 處，在螢幕上的 top 位置
   * 
   * @param x
   *            - view 的 x
   * @param y
   *            - view 的 y 處(tail 的 y)
   * @return 該 view 需要當成 layout 起始位置的 LayoutParams
   */
  public LayoutParams getLPWithTailY(int x, int y) {
    int h = getViewHeight();
    // Moves the top up by the full height so the tail tip ends at y; with viewH 100 the height is
    // 123 and y 500 gives a top of 377.
    return k.a(viewW, h, x, y - h);
  }

  protected LayoutParams getMainLP(int width, int height) {
    int[] values = new int[] { width, height, 0, 0 };
    String log = "getMainLP: " + w.a(values, ", ");
    o.a();
    return k.a(values);
  }

  protected LayoutParams getTailLP(int tailX, int viewW, int tbH) {
    // Centres the tail on tailX, giving x = tailX - 10 with default settings, and starts it 5
    // above the main image bottom so the two join.
    int[] values = new int[] { tailWidth, tailHeight, tailX - tailWidth / 2,
        tbH - tailOverlap };
    String log = "getTailLP: " + w.a(values, ", ");
    o.a();
    return k.a(values);
  }

  public int getViewHeight() {
    // Main height plus the tail below it, minus the overlap counted twice otherwise; viewH 100
    // gives 100 + 28 - 5 = 123.
    return viewH + tailHeight - tailOverlap;
  }
}
