/*
 * Draws an item's coloured name, its 60-pixel icon and its type and level as a vertical stack
 * inside a fixed-size view. The size is set at construction and reported back for layout. Rows sit
 * at y 0 (30 high), 34 (the icon, after a spacing of 4) and 98 (34+60+4). setItem fills all three
 * and ignores null.
 */
package com.garladex.view.forge;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.text.ItemInfoText;
import com.garladex.view.common.ItemIconView;

import empire.common.data.Item;

public class ItemNameView extends j {
   private static final int ICON_SIZE = 60;
   private static final int SPACING = 4;
   private static final int NAME_HEIGHT = 30;
   private static final int TYPE_HEIGHT = 30;
   private static final int NAME_Y = 0;
   private static final int ICON_Y = 34;
   private static final int TYPE_Y = 98;
   private TextView nameText;
   private TextView itemTypeText;
   private ItemIconView iconView;
   private int width;
   private int height;

   /**
    * width must be stored before addItemIcon, which centres the icon using getViewWidth; e.g.
    * width 392 gives x (392-60)/2 = 166.
    */
   public ItemNameView(Context context, int width, int height) {
      super(context);
      this.width = width;
      this.height = height;
      this.addItemNameText();
      this.addItemIcon();
      this.addItemTypeText();
   }

   private void addItemIcon() {
      ItemIconView icon = new ItemIconView(this.getContext());
      icon.setIconWidth(60);
      icon.setIconHeight(60);
      int iconX = (this.getViewWidth() - 60) / 2;
      AbsoluteLayout.LayoutParams param = k.a(60, 60, iconX, 34);
      this.addView(icon, param);
      this.iconView = icon;
   }

   private void addItemNameText() {
      TextView text = x.addTextViewTo(this, -1, 22, "NAME", this.width, 30, 0, 0);
      // Gravity 17 centres the text both ways within the full-width row.
      text.setGravity(17);
      this.nameText = text;
   }

   private void addItemTypeText() {
      TextView text = x.addTextViewTo(this, -1, 22, "ITEM_TYPE", this.width, 30, 0, 98);
      text.setGravity(17);
      this.itemTypeText = text;
   }

   public void clean() {}

   public int getViewHeight() {
      return this.height;
   }

   public int getViewWidth() {
      return this.width;
   }

   public void render(a.a.j.j renderer) {}

   public void setItem(Item item) {
      if(item != null) {
         this.iconView.setItem(item);
         String nameFragment = ItemInfoText.getColorItemName(item);
         x.setHTMLText(this.nameText, nameFragment);
         String typeFragment = ItemInfoText.getItemTypeAndLevel(item);
         x.setHTMLText(this.itemTypeText, typeFragment);
      }

   }

   public void viewLogic() {}
}
