/*
 * Shows a popup for putting a gem into one socket of a piece of equipment. The top panel shows the
 * equipment, its current gem and the chosen new gem side by side, and a menu below lists the
 * player's gems. Picking a menu row sets the new gem. The action button checks that gems exist and
 * one is chosen, then sends the request straight away, or first shows a confirm dialog with the
 * power change when the slot already holds a gem. Requests leave only through
 * gemActionListener.socketGem, with the equipment, the new gem's id and the slot.
 */
package com.garladex.view.forge;

import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.view.common.menuView.PlayerItemMenuView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.InfoView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.al;

import java.util.List;

public class GemItemPopupView extends PopupView {
   private static final int MENU_WIDTH = 380;
   private static final int MENU_HEIGHT = 230;
   private static final int ARROW_WIDTH = 39;
   private static final int ARROW_HEIGHT = 31;
   public static final int INFO_PANEL_WIDTH = 392;
   public static final int INFO_PANEL_HEIGHT = 270;
   public static final int GEM_VIEW_WIDTH = 120;
   public static final int GEM_VIEW_HEIGHT = 90;
   private static final int ITEM_NAME_Y = 10;
   private static final int ITEM_NAME_HEIGHT = 130;
   public static final int INFO_SPACING = 10;
   public static final int SPACING = 5;
   public static final int MARGIN = 10;
   private static final int SEP_WIDTH = 392;
   private ItemNameView itemNameView;
   private GemIconView originGemView;
   private GemIconView newGemView;
   private InfoView infoView;
   private PlayerItemMenuView gemMenuView;
   /**
    * Equipment being socketed; setEquipment keeps the old value when passed null.
    */
   al playerItem = null;
   /**
    * Socket index read by getItemGem; -1 until the constructor calls setEquipment, and any value
    * outside 0–3 yields no current gem.
    */
   int gemSlot = -1;
   /**
    * Gem already in gemSlot, or null when the socket is empty; it decides whether the button asks
    * for confirmation and which gem id is passed as the mask when listing bag gems.
    */
   Item originGem = null;
   /**
    * Gem picked from the menu; while null, the button only shows a toast.
    */
   Item newGem = null;
   /**
    * Bag entries whose indexes match the menu rows, so a selected row index can be looked up here
    * directly.
    */
   private List gemList;
   public GemItemPopupView$GemItemListener gemActionListener;
   public static final int CLICK_SOCKET_GEM = 1;
   /**
    * Dialog id passed by showConfirm and matched by case 1 in createConfirmListener.
    */
   public static final int CONFIRM_REPLACE_GEM = 1;
   private ConfirmViewListener createConfirmListener = new ConfirmViewListener() {
      public void onConfirmOKClick(ConfirmView view) {
         switch(view.getId()) {
         // Sends the same request as the empty-socket path of the button, but only after the
         // player accepts replacing the current gem.
         case 1:
            if(GemItemPopupView.this.gemActionListener != null) {
               int gem = GemItemPopupView.this.newGem.id;
               GemItemPopupView.this.gemActionListener.socketGem(GemItemPopupView.this.playerItem, gem, GemItemPopupView.this.gemSlot);
            }
         default:
            break;
         }

      }
   };

   /**
    * Order matters: infoView must exist before addGemInfo puts views into it, the name and gem
    * views must exist before setEquipment calls updateDetail, gemMenuView must exist before
    * setGemList, and setEquipment must set originGem before the bag list is loaded so its id is
    * used as the mask.
    */
   public GemItemPopupView(Context context, al playerItem, int gemSlot) {
      super(context, GameText.getText(2131034762), PopupStyle.BIG, false);
      this.addInfoView();
      this.addGemInfo();
      this.addGemMenu();
      this.addGemButton();
      this.setEquipment(playerItem, gemSlot);
      this.updateGemListWithBag();
   }

   private void addGemButton() {
      View.OnClickListener listener = this.getImproveButtonListener();
      String title = GameText.getText(2131034729);
      this.addActionButton(title, 1, 0, listener);
   }

   private void addGemInfo() {
      ItemNameView nameView = new ItemNameView(this.getContext(), 392, 130);
      // The name block starts 10 below the panel top and is 130 high, so it ends at 140; the
      // separator goes at 0+130+10+10 = 150 and the gem icons at 174.
      AbsoluteLayout.LayoutParams param = k.a(nameView.getViewWidth(), nameView.getViewHeight(), 0, 10);
      this.infoView.addView(nameView, param);
      this.itemNameView = nameView;
      GameViewHelper.addSeparator(this.infoView, 392, 0, 0 + 130 + 10 + 10);
      int viewY = 174;
      this.addGemIconView(viewY);
   }

   private void addInfoView() {
      int x = 44;
      int y = this.getContentDesignY(false);
      InfoView parent = new InfoView(this.getContext(), 392, 270);
      AbsoluteLayout.LayoutParams param = k.a(392, 270, x, y);
      this.addView(parent, param);
      this.infoView = parent;
   }

   /**
    * Returns an empty string unless both gems are known. With the same power, e.g. old 5 and new
    * 8, it gives the power name then 5->8 with 8 coloured. With different powers it gives two
    * lines: the old power falling to 0 and the new power rising from 0.
    */
   private String getChangeConfirmInfo() {
      String result = "";
      if(this.originGem != null && this.newGem != null) {
         StringBuilder strBlder = new StringBuilder();
         strBlder.append(GameText.getPowerNameText(this.originGem.power1));
         if(this.originGem.power1 == this.newGem.power1) {
            strBlder.append(this.originGem.powerValue1);
            strBlder.append("->");
            strBlder.append(GameText.addColor(-16776961, this.newGem.powerValue1));
         } else {
            strBlder.append(this.originGem.powerValue1 + "->");
            strBlder.append(GameText.addColor(-16776961, "0"));
            strBlder.append("<br/>");
            strBlder.append(GameText.getPowerNameText(this.newGem.power1));
            strBlder.append(0);
            strBlder.append("->");
            strBlder.append(GameText.addColor(-16776961, this.newGem.powerValue1));
            strBlder.append("<br/>");
         }

         result = strBlder.toString();
      }

      return result;
   }

   private MenuViewListener getGemSelectListener() {
      return new MenuViewListener() {
         public void onMenuViewClick(MenuView view) {
            if(view != null) {
               int index = view.getSelectedIndex();
               GemItemPopupView.this.setGemWithIndex(index);
            }

         }
      };
   }

   private View.OnClickListener getImproveButtonListener() {
      return new View.OnClickListener() {
         public void onClick(View view) {
            GameSound.instance().play(2);
            // Does nothing without a listener; otherwise it checks in order: empty bag, no gem
            // picked, occupied slot (needs confirmation), and only then sends at once.
            if(GemItemPopupView.this.gemActionListener != null) {
               if(GemItemPopupView.this.getGemListCount() == 0) {
                  AlertHelper.showToast("没有任何宝石");
               } else if(GemItemPopupView.this.newGem == null) {
                  AlertHelper.showToast("请选择宝石");
               } else if(GemItemPopupView.this.originGem != null) {
                  GemItemPopupView.this.showConfirm();
               } else {
                  int gem = GemItemPopupView.this.newGem.id;
                  GemItemPopupView.this.gemActionListener.socketGem(GemItemPopupView.this.playerItem, gem, GemItemPopupView.this.gemSlot);
               }
            }

         }
      };
   }

   /**
    * Maps sockets 0–3 to d, e, f and g; null equipment or any other slot gives null.
    */
   private Item getItemGem(al equipment, int slot) {
      Item result = null;
      if(equipment != null) {
         switch(slot) {
         case 0:
            result = equipment.d();
            break;
         case 1:
            result = equipment.e();
            break;
         case 2:
            result = equipment.f();
            break;
         case 3:
            result = equipment.g();
         }
      }

      return result;
   }

   final void showConfirm() {
      String title = "确认替换";
      String changeInfo = this.getChangeConfirmInfo();
      // The change text sits between a heading and the closing question; when either gem is
      // missing it is empty, so only those two remain.
      String strBlder = (new StringBuffer()).append("镶嵌后属性变化：").append("\n").append(changeInfo).append("是否确认？").toString();
      String message = strBlder;
      // Dialog id 1 routes the OK click to case 1 of createConfirmListener.
      AlertHelper.showConfirm(this, title, message, 1, true, this.createConfirmListener);
   }

   protected void addGemIconView(int y) {
      GemIconView originGemView = new GemIconView(this.getContext(), 120, 90);
      AbsoluteLayout.LayoutParams originParam = k.a(120, 90, 46, y);
      this.infoView.addView(originGemView, originParam);
      this.originGemView = originGemView;
      GemIconView newGemView = new GemIconView(this.getContext(), 120, 90);
      // The current gem sits at x 46 and the new gem at 46+120+60 = 226, leaving a 60-wide gap
      // from 166 to 226 for the arrow.
      AbsoluteLayout.LayoutParams param = k.a(120, 90, 46 + 120 + 60, y);
      this.infoView.addView(newGemView, param);
      this.newGemView = newGemView;
      // The 39-wide arrow at x 176 fits in that gap, and y+29 centres its 31 height in the 90-high
      // icons ((90-31)/2 rounded down).
      ImageView arrowView = x.addImageViewTo(this.infoView, 2130838217, 39, 31, 176, y + 29);
      arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
   }

   protected void addGemMenu() {
      // The menu starts 5 below the 270-high info panel.
      int y = this.getContentDesignY(false) + 270 + 5;
      PlayerItemMenuView view = new PlayerItemMenuView(this.getContext(), MenuSize.POPUP_HALF, PlayerItemMenuType.GEM);
      MenuViewListener listener = this.getGemSelectListener();
      view.setMenuViewListener(listener);
      view.setEmptyMessage("暂时没有可使用的宝石");
      AbsoluteLayout.LayoutParams param = k.a(380, 230, 49, y);
      this.addView(view, param);
      this.gemMenuView = view;
   }

   protected Item getGemAtIndex(int index) {
      al equipment = this.getPlayerGemAtIndex(index);
      // Resolves the bag entry to its Item definition through CGameData using the entry's a field;
      // an index out of range gives null.
      return equipment == null?null:CGameData.instance().getItem(equipment.a);
   }

   public int getGemListCount() {
      return this.gemList == null?0:this.gemList.size();
   }

   protected List getGemListFromBag() {
      // The socketed gem's id, or 0 for an empty socket, goes to World as the mask for listing bag
      // gems.
      int maskID = this.originGem != null?this.originGem.id:0;
      List gemList = World.instance().getPlayerGemList(maskID);
      return gemList;
   }

   protected al getPlayerGemAtIndex(int index) {
      al equipment = null;
      // Gives null for a missing or empty list or an index at or past the end.
      if(this.gemList != null && this.gemList.size() != 0 && index < this.gemList.size()) {
         equipment = (al)this.gemList.get(index);
      }

      return equipment;
   }

   /**
    * Rereads the equipment name and current gem only; the gem list and the picked gem stay as they
    * are.
    */
   public void refresh() {
      o.a();
      this.updateDetail();
   }

   /**
    * A null equipment keeps the previous one but still switches the slot and rereads originGem.
    * The bag list is not reloaded here, so its mask reflects the earlier originGem until
    * updateGemListWithBag runs.
    */
   public void setEquipment(al equipment, int gemSlot) {
      this.gemSlot = gemSlot;
      if(equipment != null) {
         this.playerItem = equipment;
      }

      this.originGem = this.getItemGem(this.playerItem, this.gemSlot);
      this.updateDetail();
   }

   public void setGemItemListener(GemItemPopupView$GemItemListener gemActionListener) {
      this.gemActionListener = gemActionListener;
   }

   /**
    * The button's count check and the index lookups both read this list, so it must be the same
    * list the menu shows.
    */
   public void setGemList(List gemList) {
      this.gemList = gemList;
      this.gemMenuView.setItemList(this.gemList);
   }

   /**
    * Called by the menu listener with the selected row.
    */
   protected void setGemWithIndex(int index) {
      Item equip = this.getGemAtIndex(index);
      this.setNewGem(equip);
   }

   public void setListener(GemItemPopupView$GemItemListener gemActionListener) {
      this.gemActionListener = gemActionListener;
   }

   public void setNewGem(Item newGem) {
      this.newGem = newGem;
      this.newGemView.setGem(this.newGem);
   }

   /**
    * Views change only when playerItem and its b() item are non-null; otherwise the previous name
    * and current gem stay shown.
    */
   public void updateDetail() {
      Item detail = null;
      if(this.playerItem != null) {
         detail = this.playerItem.b();
      }

      if(detail != null) {
         this.itemNameView.setItem(detail);
         this.originGemView.setGem(this.originGem);
      }

   }

   /**
    * Reloads bag gems using the current originGem as mask and pushes them into the menu.
    */
   public void updateGemListWithBag() {
      List gemList = this.getGemListFromBag();
      this.setGemList(gemList);
   }
}
