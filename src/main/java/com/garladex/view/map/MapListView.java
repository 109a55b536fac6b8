/*
 * Popup list of map area entries, and the jump flow behind them. Tapping an entry stores it in
 * selectMapArea and runs checks in order: player present, not already on that map, the player's
 * get(1) at least the entry's g(), money get(8) at least GameCfg.COST_JUMP_MAP_MONEY2. A failed
 * check shows a toast or a recharge confirm. Otherwise a confirm dialog with id 1 opens, and its
 * OK calls handleJumpMap. handleJumpMap builds request 123 from the stored entry and passes it to
 * b.a.
 */
package com.garladex.view.map;

import a.a.d.b;
import a.a.f.a.a_2;
import a.a.o.o;

import android.content.Context;

import com.garladex.data.CPlayer;
import com.garladex.data.Map;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.view.common.menuView.MapMenuView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;
import com.garladex.world.World;

import empire.common.GameCfg;

import java.util.ArrayList;

public class MapListView
  extends PopupListView
{
  private final byte CONFIRM_VIEW_PROMPT = 1;
  private final byte CONFIRM_VIEW_NOMONEY = 2;
  /**
   * Written by the list click and read by handleJumpMap when the confirm is accepted, so the jump
   * always uses the entry tapped last.
   */
  a_2 selectMapArea;
  
  private ConfirmView.ConfirmViewListener confirmListener;
  GameView parentView;
  
  private MapListView(Context context, String paramString, ArrayList paramArrayList, MenuButton.MenuSize paramMenuSize, boolean paramBoolean)
  {
    super(context, paramString, paramArrayList, paramMenuSize, null, paramBoolean);
    // Installs the list listener during construction; confirmListener is only assigned afterwards
    // in the public constructor, and showConfim passes it on each call.
    setListener(createListener());
  }
  
  public MapListView(GameView paramGameView, Context context, String paramString, ArrayList paramArrayList)
  {
    this(context, paramString, paramArrayList, MenuButton.MenuSize.POPUP_HALF, false);
    this.parentView = paramGameView;
    this.confirmListener = createConfirmListener();
  }
  
  private ConfirmView.ConfirmViewListener createConfirmListener()
  {
    return new ConfirmView.ConfirmViewListener()
    {
      public void onConfirmOKClick(ConfirmView paramAnonymousConfirmView)
      {
        // Only dialog id 1, the value showConfim gets from the list click, triggers the jump;
        // every other id does nothing.
        switch (paramAnonymousConfirmView.getId())
        {
        case 1: 
          MapListView.this.handleJumpMap();
          break;
        default:
          break;
        }
      }
    };
  }
  
  private PopupListView.PopupListViewListener createListener()
  {
    return new PopupListView.PopupListViewListener()
    {
      public void onPopupListViewClick(PopupListView paramAnonymousPopupListView)
      {
        Object selectedObject = paramAnonymousPopupListView.getSelectedObject();
        // instanceof is already false for null, so this stops every non-area item, including null.
        if ((selectedObject == null) || (!(selectedObject instanceof a_2))) {
          return;
        }
        MapListView.this.selectMapArea = ((a_2)selectedObject);
        MapListView.this.selectMapArea.toString();
        o.a();
        CPlayer localCPlayer = World.instance().myPlayer;
        if (localCPlayer == null) {
          return;
        }
        int i = localCPlayer.get(1);
        short s = MapListView.this.selectMapArea.g();
        Map localMap = World.instance().map;
        // Stays 0 when there is no map or map data, and is then compared with the entry's a().
        int j = 0;
        if ((localMap != null) && (localMap.mapData != null)) {
          j = localMap.mapData.a_3;
        }
        int k = MapListView.this.selectMapArea.a();
        if (j == k)
        {
          AlertHelper.showToast("你已经在这里了");
          return;
        }
        String str;
        if (i < s)
        {
          // For example, with i at 5 and s at 10 the toast reads: text, 10, comma, text, the
          // entry's b(), "!".
          str = GameText.getText(2131035156) + s + "," + GameText.getText(2131035157) + MapListView.this.selectMapArea.b() + "!";
          AlertHelper.showToast(str);
          return;
        }
        // Compared against the same constant that the confirm message below shows as the cost.
        if (localCPlayer.get(8) < GameCfg.COST_JUMP_MAP_MONEY2)
        {
          AlertHelper.showRechargeConfirm(MapListView.this.parentView);
          return;
        }
        String title = GameText.getText(2131034421);
        // The question mark and newline separate the entry's b() from the cost that getMoneyHTML
        // formats.
        str = GameText.getText(2131035155) + MapListView.this.selectMapArea.b() + "? \n" + GameText.getMoneyHTML(0, GameCfg.COST_JUMP_MAP_MONEY2, 0, -16776961);
        MapListView.this.showConfim(1, title, str, true);
      }
    };
  }
  
  final void showConfim(int paramInt, String paramString1, String paramString2, boolean paramBoolean)
  {
    if (this.parentView == null) {
      return;
    }
    AlertHelper.showConfirm(this.parentView, paramString1, paramString2, paramInt, paramBoolean, false, this.confirmListener);
  }
  
  final void handleJumpMap()
  {
    if (this.selectMapArea == null) {
      return;
    }
    // The request fields int0, int1 and int2 take the entry's a(), e() and f() in that order.
    a.a.d.a_2 jumpRequest = new a.a.d.a_2(123);
    jumpRequest.int0 = this.selectMapArea.a();
    jumpRequest.int1 = this.selectMapArea.e();
    jumpRequest.int2 = this.selectMapArea.f();
    b.a(jumpRequest);
  }
  
  private void handleRecharge() {}
  
  public MenuView createMenuView(ArrayList paramArrayList, MenuButton.MenuSize paramMenuSize, Object paramObject)
  {
    // A null list becomes an empty one, so MapMenuView always gets a list; the loop leaves the
    // list unchanged.
    if (paramArrayList == null) {
      paramArrayList = new ArrayList();
    }
    for (a_2 area : (ArrayList<a_2>)paramArrayList)
    {
      area.toString();
      o.a();
    }
    return new MapMenuView(getContext(), paramArrayList);
  }
}
