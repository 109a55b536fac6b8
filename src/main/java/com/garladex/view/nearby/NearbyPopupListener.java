/*
 * Handles a choice in a text-and-icon popup list opened from NearbyView. It reads the chosen
 * entry's text and the list's tag, then picks a handler by list id: 3 for a model's menu and 2 for
 * a team's menu, matching the ids NearbyView assigns.
 */
package com.garladex.view.nearby;

import com.garladex.data.CModel;
import com.garladex.view.data.TextAndIconData;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;

import empire.common.data.ax;

class NearbyPopupListener implements PopupListViewListener {

    final NearbyView nearbyView;

    NearbyPopupListener(NearbyView view_) {
        nearbyView = view_;
    }

    @Override
    public void onPopupListViewClick(PopupListView menuData) {
        int id = menuData.getId();
        Object selectObj = menuData.getSelectedObject();
        // Only a TextAndIconData entry with non-null text goes further, because the handlers match
        // the option by its text.
        if (selectObj != null && selectObj instanceof TextAndIconData) {
            TextAndIconData iconData = (TextAndIconData) selectObj;
            String text = iconData.text;
            if (text != null) {
                // The tag carries the model or team the list was opened for; clickModelProcess
                // sets it with setTag.
                Object obj = menuData.getTag();
                switch (id) {
                    case 3: // model menu list
                        if (obj != null && obj instanceof CModel) {
                            CModel model = (CModel) obj;
                            nearbyView.clickListModelMenu(model, text);
                        }
                        break;
                    case 2: // team menu list
                        if (obj != null && obj instanceof ax) {
                            ax team = (ax) obj;
                            nearbyView.clickListTeamMenu(team, text);
                        }
                        break;
                }
            }
        }
    }

}
