/*
 * Dispatches a click in one of the nearby tab lists to NearbyView by the list's id, which
 * NearbyTabListener sets from the NearbyView CLICK constants. Before casting, it checks that the
 * selected object has the type that handler expects.
 */
package com.garladex.view.nearby;

import com.garladex.data.CModel;
import com.garladex.data.CNPC;
import com.garladex.widget.MenuView;

import empire.common.data.ar;

class NearbyMenuListener implements MenuView.MenuViewListener {

    final NearbyView nearbyView;

    NearbyMenuListener(NearbyView view_) {
        nearbyView = view_;
    }

    @Override
    public void onMenuViewClick(MenuView menuView) {
        int id = menuView.getId();
        Object obj = menuView.getSelectedObj();
        // An id with no branch, or a selection of another type, does nothing.
        if (id == NearbyView.CLICK_NPC) {
            if (obj instanceof CNPC) {
                CNPC npc = (CNPC) obj;
                nearbyView.clickNpcProcess(npc);
            }
        } else if (id == NearbyView.CLICK_MODEL) {
            if (obj instanceof CModel) {
                CModel model = (CModel) obj;
                nearbyView.clickModelProcess(model);
            }
        } else if (id == NearbyView.CLICK_REQUEST){
            if (obj instanceof ar) {
                ar reqData = (ar) obj;
                nearbyView.clickReqProcess(reqData);
            }
        }
    }

}
