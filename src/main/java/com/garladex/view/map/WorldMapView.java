/*
 * Full-screen world map view. Its content is an ImageHScrollView wrapped in WorldMapScrollView and
 * placed at 468 by 646 at (6, 50), with decorative images and a title text drawn above it.
 * getCurrAreaId turns the current map id into an area id through b.c and the entry's c(). It
 * returns -1 when no entry matches, and setCurrAreaId ignores that value, so no flag is drawn.
 */
package com.garladex.view.map;

import a.a.f.a.a_2;
import a.a.f.b.b;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.data.Map;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.BaseView;
import com.garladex.widget.FullView;
import com.garladex.world.World;

public class WorldMapView
  extends FullView
{
  public WorldMapView(Context paramContext)
  {
    super(paramContext, "世界地图");
    initUI();
  }
  
  public void addFullContentView(AbsoluteLayout paramAbsoluteLayout)
  {
    if (paramAbsoluteLayout == null) {
      return;
    }
    // Keeps the layout params in the inherited lp field before adding the content.
    this.lp = getFullContentDisplayLP();
    addView(paramAbsoluteLayout, this.lp);
  }
  
  public AbsoluteLayout.LayoutParams getFullContentDisplayLP()
  {
    return k.a(468, 646, 6, 50);
  }
  
  class WorldMapScrollView
    extends BaseView
  {
    public WorldMapScrollView(GameView paramGameView, Context paramContext)
    {
      super(paramContext, BaseView.BaseViewStyle.FULL);
      // Calls the outer view while it is still inside initUI, so the area id reflects the map
      // state at construction time.
      int i = WorldMapView.this.getCurrAreaId();
      ImageHScrollView localImageHScrollView = new ImageHScrollView(paramGameView, paramContext, 2130838203);
      localImageHScrollView.setCurrAreaId(i);
      addView(localImageHScrollView);
    }
  }
  
  public void initUI()
  {
    // The scroll content is added first, so the images and title text added after it draw on top.
    addFullContentView(new WorldMapScrollView(this, getContext()));
    GameViewHelper.addImageViewTo(this, 2130837939, 75, 90, 0, 371);
    GameViewHelper.addImageViewTo(this, 2130837938, 75, 90, 401, 371);
    String str1 = GameText.getText(2131035160);
    String str2 = str1;
    Map localMap = World.instance().map;
    if ((localMap != null) && (localMap.mapData != null)) {
      // The title gains mapData.b only when map data exists; otherwise it is just the base text.
      str2 = str1 + localMap.mapData.b;
    }
    GameViewHelper.addBorderTextViewTo(this, 4, -16777216, GameStyle.COLOR_NORMAL_LIGHT, 22, str2, 3, 20, 64);
    GameViewHelper.addImageViewTo(this, 2130837752, 480, 716, 0, 43);
  }
  
  public int getCurrAreaId()
  {
    int i = 0;
    Map localMap = World.instance().map;
    if ((localMap != null) && (localMap.mapData != null))
    {
      i = localMap.mapData.a_3;
      String str1 = "CurrMapId=" + i;
      o.a();
    }
    int j;
    // Even without map data, id 0 is still looked up, so the result may be a real area rather than
    // -1.
    a_2 area = b.c(i);
    if (area != null)
    {
      j = area.c();
      String str2 = "CurrAreaId=" + j;
      o.a();
    } else {
      j = -1;
    }
    return j;
  }
}
