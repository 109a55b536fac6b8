/*
 * Forge screen for socketing gems. A filtered menu lists equipment that can take gems, the info
 * panel shows the selected piece with up to four socket icons, and tapping a socket opens
 * GemItemPopupView for that slot. Choosing a filter reloads the list from World, which selects the
 * first entry and redraws the item and its sockets. The popup's socket request comes back through
 * getGemItemListener. It is turned into a GameAction carrying the slot, the equipment and the
 * gem's player item, and handed to b.a. selectedItem is the shared state read by the item info,
 * the socket icons and the popup.
 */
package com.garladex.view.forge;

import a.a.d.b;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.util.FilterHelper;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.common.menuButton.ItemMenuButton.ItemMenuType;
import com.garladex.view.common.menuView.ItemMenuView;
import com.garladex.view.data.FilterData;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.al;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GemItemView extends BaseForgeView {
   public static final int GEM_VIEW_WIDTH = 110;
   public static final int GEM_VIEW_HEIGHT = 90;
   /**
    * Equipment whose sockets are shown; it stays null until a non-empty list is loaded.
    */
   private al selectedItem;
   private ItemInfoView itemInfoView;
   private ItemMenuView itemMenuView;
   /**
    * One icon per socket; the array index, the view id and the slot number are the same.
    */
   private GemIconView[] gemIconView = new GemIconView[4];
   /**
    * Holds its own copy of the entries so that menu indexes keep mapping to the same equipment.
    */
   private List playerItemList = new ArrayList();

   public GemItemView(Context context) {
      super(context);
      this.initUI();
      // The initial load with the ALL filter also selects the first entry.
      this.updateItemListWithType(ItemFilterType.ALL);
   }

   private FilterSelectListener getFilterSelectListener() {
      return new FilterSelectListener() {
         public void filterSelected(FilterButton view, FilterData data) {
            // A filter change reloads the list, which resets the selection to the first row.
            ItemFilterType type = (ItemFilterType)data.getType();
            GemItemView.this.updateItemListWithType(type);
         }
      };
   }

   private View.OnClickListener getGemClickListener() {
      return new View.OnClickListener() {
         public void onClick(View view) {
            GameSound.instance().play(2);
            if(view != null && view instanceof GemIconView) {
               // The icon's id is its socket index, set in addGemView.
               int slot = view.getId();
               GemItemView.this.doSocketNewGem(slot);
            }

         }
      };
   }

   private GemItemPopupView$GemItemListener getGemItemListener() {
      return new GemItemPopupView$GemItemListener() {
         // gem is an item id; sendSocketGemAction looks up the matching player item.
         public void socketGem(al equipment, int gem, int slot) {
            GemItemView.this.sendSocketGemAction(equipment, gem, slot);
         }
      };
   }

   private String getHintMessage() {
      return "宝石可以令装备增加更多属性值";
   }

   private MenuViewListener getMenuViewListener() {
      return new MenuViewListener() {
         public void onMenuViewClick(MenuView view) {
            int selected = view.getSelectedIndex();
            String msg = "getMenuView: selected=" + selected;
            o.a();
            GemItemView.this.setPlayerItemWithIndex(selected);
         }
      };
   }

   private void initFilterButton() {
      String title = "可镶嵌装备";
      ArrayList filterList = FilterHelper.getGemItemFilterData();
      FilterSelectListener listener = this.getFilterSelectListener();
      this.setupFilterButton(title, filterList, listener);
   }

   private void initInfoView() {
      String hintMessage = this.getHintMessage();
      this.setupInfoView(hintMessage);
      // Item info is 240 high, the separator is at 245 and the sockets start at y 260.
      this.itemInfoView = this.addItemInfoView(0, 240);
      this.addSepAtInfoView(245);
      int width = 440;
      int height = 50;
      int startX = 5;
      int startY = 260;
      this.addGemView(width, height, startX, startY);
   }

   private void initUI() {
      this.initInfoView();
      this.initFilterButton();
      this.initItemMenu();
   }

   protected void addGemView(int width, int height, int startX, int startY) {
      // No icons are created when workInfoView is absent.
      if(this.workInfoView != null) {
         int tmpX = startX;
         View.OnClickListener listener = this.getGemClickListener();

         // Four 110-wide icons at x 5, 115, 225 and 335; each starts invisible (4) until
         // updateGemInfo shows the usable sockets.
         for(int i = 0; i < this.gemIconView.length; ++i) {
            GemIconView view = new GemIconView(this.getContext(), 110, 90);
            view.setId(i);
            view.setOnClickListener(listener);
            AbsoluteLayout.LayoutParams param = k.a(110, 90, tmpX, startY);
            this.workInfoView.addView(view, param);
            view.setVisibility(4);
            tmpX += 110;
            this.gemIconView[i] = view;
         }
      }

   }

   /**
    * A slot is usable when it is below the equipment's maxGemCount; e.g. maxGemCount 2 allows
    * slots 0 and 1.
    */
   protected boolean canSocket(int slot) {
      return this.selectedItem != null && slot < this.selectedItem.b().maxGemCount;
   }

   /**
    * Needs both a selection and a parent game view; otherwise it calls o.b() and opens nothing.
    */
   protected void doSocketNewGem(int slot) {
      if(this.selectedItem == null) {
         o.b();
      } else {
         GameView parentView = this.getParentGameView();
         if(parentView == null) {
            o.b();
         } else {
            Context context = this.getContext();
            al equipment = this.selectedItem;
            GemItemPopupView popupView = new GemItemPopupView(context, equipment, slot);
            GemItemPopupView$GemItemListener gemListener = this.getGemItemListener();
            // Without this listener the popup's button does nothing.
            popupView.setGemItemListener(gemListener);
            parentView.addPopupView(popupView);
         }
      }

   }

   /**
    * Uses the same slot mapping as the popup: 0–3 go to d, e, f and g, and other slots or no
    * selection give null.
    */
   protected Item getGem(int slot) {
      Item result = null;
      if(this.selectedItem != null) {
         switch(slot) {
         case 0:
            result = this.selectedItem.d();
            break;
         case 1:
            result = this.selectedItem.e();
            break;
         case 2:
            result = this.selectedItem.f();
            break;
         case 3:
            result = this.selectedItem.g();
         }
      }

      return result;
   }

   public al getSelectedItem() {
      return this.selectedItem;
   }

   protected void hideAllGemIcon() {
      GemIconView[] icons = this.gemIconView;
      int count = icons.length;

      for(int i = 0; i < count; ++i) {
         GemIconView ico = icons[i];
         ico.setVisibility(4);
      }

   }

   protected void initItemMenu() {
      int[] lp = MENU_LP;
      this.initItemMenu(lp);
   }

   protected void initItemMenu(int[] menuLP) {
      // The menu starts with no items; setPlayerItemList fills it later.
      ItemMenuView menuView = new ItemMenuView(this.getContext(), (List)null, MenuSize.FULLSCREEN_HALF, ItemMenuType.NORMAL);
      MenuViewListener listener = this.getMenuViewListener();
      menuView.setMenuViewListener(listener);
      menuView.setEmptyMessage("暂时没有可镶嵌的装备");
      AbsoluteLayout.LayoutParams param = k.a(menuLP);
      this.addView(menuView, param);
      this.itemMenuView = menuView;
   }

   public void refresh() {
      this.updateGemInfo();
      this.updateItemInfo();
   }

   public void removeCurrentPopup() {
      GameView parentView = this.getParentGameView();
      if(parentView == null) {
         o.b();
      } else {
         parentView.removeAllPopupView();
      }

   }

   /**
    * int0 carries the slot, object0 the equipment and object1 the player's gem item found by id;
    * b.a receives the action.
    */
   protected void sendSocketGemAction(al equipment, int gem, int slot) {
      GameAction action = new GameAction(GameAction.ACTION_GEM_ITEM);
      action.int0 = slot;
      action.object0 = equipment;
      al gemEquip = World.instance().getPlayerItem(gem);
      action.object1 = gemEquip;
      b.a(action);
   }

   public void setPlayerItem(al item) {
      this.selectedItem = item;
      // A null item leaves the info and the socket icons as last drawn.
      if(this.selectedItem != null) {
         this.updateItemInfo();
      }

   }

   /**
    * Copies the entries and builds the menu from each entry's b() item. An empty result shows the
    * blank panel; otherwise row 0 is selected, so a reload always shows the first entry.
    */
   public void setPlayerItemList(List list) {
      this.playerItemList.clear();
      if(list != null) {
         this.playerItemList.addAll(list);
      }

      ArrayList itemList = new ArrayList();
      Iterator iterator = this.playerItemList.iterator();

      while(iterator.hasNext()) {
         al equip = (al)iterator.next();
         itemList.add(equip.b());
      }

      this.itemMenuView.setItemList(itemList);
      if(itemList.size() == 0) {
         this.showBlankInfoView();
      } else {
         this.showWorkInfoView();
         this.itemMenuView.setSelectedIndex(0);
         this.setPlayerItemWithIndex(0);
      }

   }

   protected void setPlayerItemWithIndex(int idx) {
      // Out-of-range indexes leave the selection unchanged.
      if(idx < 0 || idx >= this.playerItemList.size()) {
         String msg = "setPlayerItemWithIndex: idx is outbound. idx=" + idx;
         o.a();
         return;
      }

      al item = (al)this.playerItemList.get(idx);
      this.setPlayerItem(item);
   }

   protected void updateGemInfo() {
      if(this.selectedItem == null) {
         this.hideAllGemIcon();
      } else {
         // Sockets the item can hold are shown even when empty (gem null); the rest are hidden.
         for(int i = 0; i < this.gemIconView.length; ++i) {
            GemIconView view = this.gemIconView[i];
            boolean hasGem = this.canSocket(i);
            Item gem = this.getGem(i);
            if(!hasGem) {
               view.setVisibility(4);
            } else {
               view.setGem(gem);
               view.setVisibility(0);
            }
         }
      }

   }

   public void updateItemInfo() {
      this.itemInfoView.setPlayerItem(this.selectedItem);
      this.updateGemInfo();
   }

   protected void updateItemListWithType(ItemFilterType type) {
      List gemEquipList = World.instance().getGemEquipmentList(type);
      this.setPlayerItemList(gemEquipList);
   }
}
