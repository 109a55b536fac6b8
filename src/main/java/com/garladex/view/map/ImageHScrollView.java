/*
 * Builds a horizontally scrolling map: an AbsoluteLayout holding a background image, ten touchable
 * area buttons at fixed coordinates and ten outlined text labels, all indexed by area id 0 to 9.
 * Touching a button switches its drawables between a pressed and a normal look, and releasing it
 * fetches the entry list from b.a for that id and hands it to a new MapListView shown as a popup
 * on parentView. setCurrAreaId records the current area, adds a flag image and leaves that button
 * in the pressed look. hideButton skips the recorded area, so its highlight survives later
 * touches.
 */
package com.garladex.view.map;

import a.a.f.a.a_2;
import a.a.f.b.b;
import a.a.o.o;
import a.a.o.v;
import a.a.p.h;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.garladex.main.GameView;
import com.garladex.util.GameViewHelper;

import java.util.ArrayList;

public class ImageHScrollView
  extends HorizontalScrollView
{
  private final int AREA_0_X = 385;
  private final int AREA_0_Y = 479;
  private final int AREA_1_X = 171;
  private final int AREA_1_Y = 278;
  private final int AREA_2_X = 125;
  private final int AREA_2_Y = 370;
  private final int AREA_3_X = 261;
  private final int AREA_3_Y = 320;
  private final int AREA_4_X = 159;
  private final int AREA_4_Y = 419;
  private final int AREA_5_X = 121;
  private final int AREA_5_Y = 499;
  private final int AREA_6_X = 746;
  private final int AREA_6_Y = 297;
  private final int AREA_7_X = 845;
  private final int AREA_7_Y = 335;
  private final int AREA_8_X = 674;
  private final int AREA_8_Y = 380;
  private final int AREA_9_X = 590;
  private final int AREA_9_Y = 426;
  private final byte AREA_ID_0 = 0;
  private final byte AREA_ID_1 = 1;
  private final byte AREA_ID_2 = 2;
  private final byte AREA_ID_3 = 3;
  private final byte AREA_ID_4 = 4;
  private final byte AREA_ID_5 = 5;
  private final byte AREA_ID_6 = 6;
  private final byte AREA_ID_7 = 7;
  private final byte AREA_ID_8 = 8;
  private final byte AREA_ID_9 = 9;
  /**
   * Each button gets its id from here through setId, and that id also labels it through b.b.
   * Because id i sits at index i, the touch handler can use getId() directly as an index into
   * areaButtonArray and pressResID.
   */
  private int[] areaArray = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
  private h[] areaButtonArray;
  /**
   * Button positions in the same order as areaArray; the loops read this array, not the AREA_n_X
   * and AREA_n_Y constants, which hold the same numbers.
   */
  private final int[][] areaButtonLocation = { { 385, 479 }, { 171, 278 }, { 125, 370 }, { 261, 320 }, { 159, 419 }, { 121, 499 }, { 746, 297 }, { 845, 335 }, { 674, 380 }, { 590, 426 } };
  private final int AREA_NUM = 10;
  private final int TEXT_0_X = 409;
  private final int TEXT_0_Y = 560;
  private final int TEXT_1_X = 168;
  private final int TEXT_1_Y = 337;
  private final int TEXT_2_X = 146;
  private final int TEXT_2_Y = 404;
  private final int TEXT_3_X = 261;
  private final int TEXT_3_Y = 407;
  private final int TEXT_4_X = 177;
  private final int TEXT_4_Y = 461;
  private final int TEXT_5_X = 179;
  private final int TEXT_5_Y = 530;
  private final int TEXT_6_X = 771;
  private final int TEXT_6_Y = 369;
  private final int TEXT_7_X = 874;
  private final int TEXT_7_Y = 401;
  private final int TEXT_8_X = 794;
  private final int TEXT_8_Y = 480;
  private final int TEXT_9_X = 672;
  private final int TEXT_9_Y = 552;
  /**
   * Label positions, indexed like areaArray and passed as the last two arguments of
   * addBorderTextViewTo.
   */
  private final int[][] areaTextLocation = { { 409, 560 }, { 168, 337 }, { 146, 404 }, { 261, 407 }, { 177, 461 }, { 179, 530 }, { 771, 369 }, { 874, 401 }, { 794, 480 }, { 672, 552 } };
  private final int[] pressResID = { 2130838205, 2130838204, 2130838206, 2130838207, 2130838208, 2130838209, 2130838210, 2130838211, 2130838212, 2130838213 };
  /**
   * Flag positions: each entry equals the label position moved up by 50, for example label 0 at
   * (409, 560) gives flag (409, 510).
   */
  private final int[][] flagLoaction = { { 409, 510 }, { 168, 287 }, { 146, 354 }, { 261, 357 }, { 177, 411 }, { 179, 480 }, { 771, 319 }, { 874, 351 }, { 794, 430 }, { 672, 502 } };
  private GameView parentView;
  /**
   * Stays -1 until setCurrAreaId accepts an id; hideButton leaves the button with this id
   * unchanged.
   */
  private int currAreaID = -1;
  private AbsoluteLayout absLayout;
  private View.OnTouchListener touchListener;
  
  public ImageHScrollView(GameView paramGameView, Context paramContext, int paramInt)
  {
    // absLayout has to exist before initAreaButton and initAreaText, which add their children to
    // it. The background is added first so that later children, buttons and then labels, draw
    // above it.
    super(paramContext);
    setHorizontalScrollBarEnabled(false);
    setSmoothScrollingEnabled(false);
    setFadingEdgeLength(0);
    this.parentView = paramGameView;
    this.absLayout = new AbsoluteLayout(getContext());
    ImageView localImageView = new ImageView(paramContext);
    localImageView.setBackgroundResource(paramInt);
    this.absLayout.addView(localImageView, getMapViewLP());
    initAreaButton(this.absLayout);
    initAreaText(this.absLayout);
    addView(this.absLayout);
  }
  
  private void setScrollLostion() {}
  
  private AbsoluteLayout.LayoutParams getMapViewLP()
  {
    // Multiplies the base size 988 by 646 by v.g and v.h, and the int cast truncates the result;
    // with both factors at 1.0 the image is 988 by 646 at origin (0, 0).
    int i = (int)(988.0F * v.g);
    int j = (int)(646.0F * v.h);
    AbsoluteLayout.LayoutParams localLayoutParams = new AbsoluteLayout.LayoutParams(i, j, 0, 0);
    return localLayoutParams;
  }
  
  private String[] initAreaName()
  {
    // Returns one label per entry of areaArray, in the same order, so label i lines up with
    // areaTextLocation[i].
    String[] areaNames = new String[areaArray.length];
    for (int i = 0; i < areaArray.length; i++)
    {
      areaNames[i] = b.b(areaArray[i]);
    }
    return areaNames;
  }
  
  private void initAreaText(AbsoluteLayout paramAbsoluteLayout)
  {
    String[] arrayOfString = initAreaName();
    for (int i = 0; i < arrayOfString.length; i++)
    {
      // Indexes areaTextLocation with the label index, so the label array must not be longer than
      // the ten positions.
      GameViewHelper.addBorderTextViewTo(paramAbsoluteLayout, 4, -16777216, Color.rgb(255, 235, 0), 18, arrayOfString[i], 3, this.areaTextLocation[i][0], this.areaTextLocation[i][1]);
    }
  }
  
  private void initAreaButton(AbsoluteLayout paramAbsoluteLayout)
  {
    // Fixed size 10, matching the ten entries of areaButtonLocation and pressResID. All buttons
    // share the single listener created next.
    this.areaButtonArray = new h[10];
    this.touchListener = createTouchListener();
    for (int i = 0; i < 10; i++)
    {
      this.areaButtonArray[i] = new h(getContext(), this.pressResID[i]);
      // Lets the shared listener recover the area from the touched view alone.
      this.areaButtonArray[i].setId(this.areaArray[i]);
      this.areaButtonArray[i].setOnTouchListener(this.touchListener);
      this.areaButtonArray[i].setVisibility(0);
      this.areaButtonArray[i].a(paramAbsoluteLayout, this.areaButtonLocation[i][0], this.areaButtonLocation[i][1]);
    }
  }
  
  private View.OnTouchListener createTouchListener()
  {
    return new View.OnTouchListener()
    {
      public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent)
      {
        // Returns true for every action, so each button takes the whole gesture. Down shows the
        // pressed look, while move and cancel restore the normal look, so a drag that scrolls the
        // map clears the highlight. A release still opens the popup even after moves.
        o.a();
        // actions: 0 down, 1 up, 2 move, 3 cancel
        if (paramAnonymousMotionEvent.getAction() == 1)
        {
          int i = paramAnonymousView.getId();
          ImageHScrollView.this.hideButton(i);
          // The list from b.a for this id goes unchecked into addMapListView, which needs it to be
          // non-null.
          ArrayList<a_2> localArrayList = (ArrayList)b.a(i);
          ImageHScrollView.this.addMapListView(localArrayList);
        }
        if (paramAnonymousMotionEvent.getAction() == 0)
        {
          int i = paramAnonymousView.getId();
          ImageHScrollView.this.showButton(i);
        }
        if (paramAnonymousMotionEvent.getAction() == 2)
        {
          int i = paramAnonymousView.getId();
          ImageHScrollView.this.hideButton(i);
        }
        if (paramAnonymousMotionEvent.getAction() == 3)
        {
          int i = paramAnonymousView.getId();
          ImageHScrollView.this.hideButton(i);
        }
        return true;
      }
    };
  }
  
  final void addMapListView(ArrayList<a_2> paramArrayList)
  {
    // The popup title comes from d() of the first entry; with an empty list the title stays as
    // this literal and the popup is still built.
    String str = "";
    if (paramArrayList.size() > 0) {
      str = paramArrayList.get(0).d();
    }
    MapListView localMapListView = new MapListView(this.parentView, getContext(), str, paramArrayList);
    // The popup is built before this check, so with no parentView it is created and then dropped.
    if (this.parentView == null)
    {
      o.a();
      return;
    }
    this.parentView.addPopupView(localMapListView);
  }
  
  final void hideButton(int paramInt)
  {
    // Returns early for ids outside 0 to 9 and for the current area, so the current area keeps its
    // pressed look.
    if ((paramInt == this.currAreaID) || (paramInt < 0) || (paramInt >= this.areaButtonArray.length)) {
      return;
    }
    if (this.areaButtonArray[paramInt] == null)
    {
      o.a();
      return;
    }
    // Puts a shared drawable in the first slot and keeps the area's own drawable in the second;
    // showButton puts the area's drawable in both.
    this.areaButtonArray[paramInt].setStateDrawable(2130837626, this.pressResID[paramInt]);
  }
  
  final void showButton(int paramInt)
  {
    if ((paramInt < 0) || (paramInt >= this.areaButtonArray.length)) {
      return;
    }
    if (this.areaButtonArray[paramInt] == null)
    {
      o.a();
      return;
    }
    this.areaButtonArray[paramInt].setStateDrawable(this.pressResID[paramInt], this.pressResID[paramInt]);
  }
  
  public void setCurrAreaId(int paramInt)
  {
    o.a();
    // Ignores out-of-range ids, including the -1 that WorldMapView.getCurrAreaId returns when no
    // area matches. currAreaID must be set before showButton so that later hideButton calls keep
    // this button pressed.
    if ((paramInt < 0) || (paramInt >= this.flagLoaction.length)) {
      return;
    }
    this.currAreaID = paramInt;
    int i = this.flagLoaction[paramInt][0];
    int j = this.flagLoaction[paramInt][1];
    // Adds a new 60 by 60 flag on every accepted call; flags added earlier are not removed.
    GameViewHelper.addImageViewTo(this.absLayout, 2130837507, 60, 60, i, j);
    showButton(paramInt);
  }
  
  private int getHScrollX(int paramInt)
  {
    String str1 = "getHScrollX " + paramInt;
    o.a();
    int i = 0;
    // Returns 0 for out-of-range ids, otherwise the flag's x, for example 771 for id 6.
    if ((paramInt < 0) || (paramInt >= this.flagLoaction.length)) {
      return i;
    }
    i = this.flagLoaction[paramInt][0];
    String str2 = "x=" + i;
    o.a();
    return i;
  }
}
