/*
 * Stage for buying from an NPC shop. The view is built from the shop held in CGameData, and a buy
 * action is sent straight to the network as a BuyFromNpcMsg. ACTION_BACK returns 2, and everything
 * else returns 0.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.Logger;

import com.garladex.data.CGameData;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.Network;
import com.garladex.util.GameViewHelper;
import com.garladex.view.shop.NPCShopView;

import empire.common.data.at;
import empire.common.f.BuyFromNpcMsg;

public class NPCShopStage extends GameStage {
    
    public NPCShopStage(){
        super(10);
    }
    @Override
    public void init() {      
    }
    
    @Override
    public void clean() {
    	
    }

    @Override
    public void initDefaultView() {
        at shop = CGameData.instance().shop;
        String shopName = "";
        int shopID = 0;
        // When no shop is loaded, the view gets an empty name and id 0.
        if (shop != null) {
            shopName = shop.shopName;
            shopID = shop.shopId;
        }
        this.view = new NPCShopView(d.i_2, shopName, shopID);
    }
    
    @Override
    public int handleAction(a_2 action) {
        int ret = 0;
        // A null action is only traced and still returns 0.
        if (action == null)
            Logger.trace();
        else {
            int actionID = action.actionID;
            String msg = "NPCShopStage action is " + actionID;
            Logger.trace();
            switch (actionID) {
                case GameAction.ACTION_BACK:
                    ret = 2;
                    break;
                case GameAction.ACTION_BUY_ITEM:
                    this.sendNPCShopMsg(action);
                    break;
            }
        }
        return ret;
    }

    @Override
    public int stageLogic() {
        float deltaTime = d.b().d();
        this.sync(deltaTime);
        return 0;
    }
    
    private void sendNPCShopMsg(a_2 action) {
        int shopID = action.int0;
        int itemID = action.int1;
        // int2 is narrowed to a byte, so a count of 200 arrives as -56.
        byte count = (byte)action.int2;
        Network.send(new BuyFromNpcMsg(shopID, itemID, count));
        // Loading starts right after the send, whatever Network.send returned.
        GameViewHelper.startLoading();
    }
}
