/*
 * Gives game views a fixed size from their BaseViewStyle and helpers to attach them to a parent.
 * POPUP_BIG is 390 x 538, and FULL and any other style are 454 x 640.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.k;

import android.content.Context;

import com.garladex.main.GameView;

public class BaseView extends GameView {
  public static enum BaseViewStyle {
    POPUP_BIG, FULL
  }

  public static final int FULL_HEIGHT = 640;

  public static final int FULL_WIDTH = 454;

  public static final int POPUP_HEIGHT = 538;

  public static final int POPUP_WIDTH = 390;

  protected BaseViewStyle style;
  protected int viewHeight = 800;
  protected int viewWidth = 480;

  public BaseView(Context context, BaseViewStyle baseViewStyle) {
    super(context);
    style = baseViewStyle;
    // The style size replaces the 480 x 800 field defaults once the style is stored.
    viewWidth = getStyleWidth();
    viewHeight = getStyleHeight();
  }

  public void addPopupToParent(PopupView view) {
    // Popups go to the parent game view; when there is none the popup is dropped.
    GameView parent = getParentGameView();
    if (parent == null) {
      return;
    }
    parent.addPopupView(view);
  }

  public void addToParent(GameView parent, int absX, int absY) {
    if (parent == null)
      return;

    // Places the view at the absolute position with its style size, keeping the params in the lp
    // field before adding.
    lp = k.a(viewWidth, viewHeight, absX,
        absY);

    parent.addView(this, lp);
  }

  @Override
  public void clean() {
  }

  public int getViewHeight() {
    return viewHeight;
  }

  public int getViewWidth() {
    return viewWidth;
  }

  private int getStyleHeight() {
    int height = FULL_HEIGHT;
    switch (style) {
      case POPUP_BIG:
        height = POPUP_HEIGHT;
        break;
    }
    return height;
  }

  private int getStyleWidth() {
    int width = FULL_WIDTH;

    switch (style) {
      case POPUP_BIG:
        width = POPUP_WIDTH;
        break;
    }
    return width;
  }

  @Override
  public void render(j canvas) {
  }
}
