/*
 * Full-screen image layer that shows a dark background and absorbs taps, with a switch that clears
 * or restores the background.
 */
package com.garladex.widget;

import a.a.o.k;

import android.content.Context;
import android.widget.ImageView;

import com.garladex.R;
import com.garladex.main.GameView;

public class BlackScreen extends ImageView {

  private static final int RES_BG = R.drawable.sc_n_cm03;

  public BlackScreen(Context context) {
    super(context);
    setBackgroundResource(RES_BG);
    // On Android, setting a listener, even null, makes the view clickable, so taps stop here.
    setOnClickListener(null);
  }

  public void addToParent(GameView parent) {
    if (parent == null)
      return;
    parent.addView(this, k.c);
  }

  public void setBlackScreenVisible(boolean show) {
    if (show) {
      setBackgroundResource(RES_BG);
    } else {
      // Resource 0 removes the background, but the view stays attached and clickable.
      setBackgroundResource(0);
    }
  }
}
