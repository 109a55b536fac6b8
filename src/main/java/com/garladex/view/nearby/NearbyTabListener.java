/*
 * Builds the content view for each NearbyView tab on demand. For the NPC, player and request tab
 * indexes it fetches the list from NearbyView and wraps it in the matching menu view at full popup
 * size. It gives that view a CLICK id and attaches the shared menu listener, so NearbyMenuListener
 * can tell the three lists apart.
 */
package com.garladex.view.nearby;

import a.a.d.d;

import com.garladex.main.GameView;
import com.garladex.view.common.menuView.ModelMenuView;
import com.garladex.view.common.menuView.NpcMenuView;
import com.garladex.view.common.menuView.ReqMenuView;
import com.garladex.widget.GameUIView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.World;

import java.util.ArrayList;

class NearbyTabListener implements GameUIView.TabListener {

    final NearbyView nearbyView;

    NearbyTabListener(NearbyView view_) {
        nearbyView = view_;
    }
    @Override
    public GameView createSubViewByTabIndex(int index) {
        GameView subMenu = null;
        // With no local player no list is built and null is returned; an index outside the three
        // tabs also yields null.
        if (World.instance().myPlayer != null) {
            switch (index) {
                case NearbyView.NEARBY_NPC:
                    // NPCs arrive already grouped: shops, then transports, then the other NPCs.
                    ArrayList npcList = nearbyView.sequenceNearbyNpcList();
                    NpcMenuView npcMenuView = new NpcMenuView(d.i_2, npcList,
                            MenuSize.POPUP_FULL, null);
                    npcMenuView.setId(NearbyView.CLICK_NPC);
                    npcMenuView.setMenuViewListener(nearbyView.menuViewListener);
                    subMenu = npcMenuView;
                    break;
                case NearbyView.NEARBY_PLAYER:
                    ArrayList list = nearbyView.getNearbyOtherList();
                    ModelMenuView menuView = new ModelMenuView(d.i_2,
                            list, MenuSize.POPUP_FULL, null);
                    menuView.setId(NearbyView.CLICK_MODEL);
                    menuView.setMenuViewListener(nearbyView.menuViewListener);
                    subMenu = menuView;
                    break;
                case NearbyView.NEARBY_REQUEST:
                    // Requests are listed in reverse of the order ReqDataMgr keeps them.
                    ArrayList reqList = nearbyView.getPlayerReqDataSortList();
                    ReqMenuView reqView = new ReqMenuView(d.i_2, reqList, 
                            MenuSize.POPUP_FULL, null);
                    reqView.setId(NearbyView.CLICK_REQUEST);
                    reqView.setMenuViewListener(nearbyView.menuViewListener);
                    subMenu = reqView;
                    break;
            }
        }
        return subMenu;
    }
}
