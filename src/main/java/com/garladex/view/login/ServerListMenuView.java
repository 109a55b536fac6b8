/*
 * Shows the region list as a full-screen MenuView. setRegionList passes the list to refreshByList,
 * and createMenuButton always returns a new RegionMenuButton, ignoring its size and text
 * arguments.
 */
package com.garladex.view.login;

import android.content.Context;

import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class ServerListMenuView extends MenuView {
   private static final String EMPTY_MSG = "游戏服务未启动";

   public ServerListMenuView(Context context) {
      // The last argument is the same text as EMPTY_MSG.
      super(context, null, MenuSize.FULLSCREEN_FULL, null, "游戏服务未启动");
   }

   protected MenuButton createMenuButton(MenuSize menuSize, Object textData) {
      return new RegionMenuButton(this.getContext());
   }

   public void setRegionList(List regionList) {
      this.refreshByList(regionList);
   }
}
