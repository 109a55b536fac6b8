/*
 * Routes the OK button of a confirm dialog back to NearbyView. Only dialog id 0 is handled, and
 * only when the attached object is an ar, which is passed to clickConfirmReq.
 */
package com.garladex.view.nearby;

import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;

import empire.common.data.ar;

class NearbyConfirmListener implements ConfirmViewListener {

    final NearbyView nearbyView;

    NearbyConfirmListener(NearbyView view_) {
        nearbyView = view_;
    }

    @Override
    public void onConfirmOKClick(ConfirmView confirmData) {
        int id = confirmData.getId();
        Object obj = confirmData.getObj();
        // A dialog with no attached object is ignored.
        if (obj == null) {
            return;
        }
        switch (id) {
            case 0: // request confirm
                if (obj instanceof ar) {
                    ar data = (ar) obj;
                    nearbyView.clickConfirmReq(data);
                }
                break;
        }
    }

}
