/*
 * Sends a popup list click to the handler that matches the list's id, then removes the popup from
 * its parent; lists with any other id are just removed.
 */
package com.garladex.world;

import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;

final class PopupItemClickListener implements PopupListViewListener {
	@Override
	public final void onPopupListViewClick(PopupListView v) {
		if (v == null)
			return;

		switch (v.getId()) {
		case UseWorldItemHelper.LIST_ID_USE_ITEM:
			UseWorldItemHelper.processWorldUseItemView(v);
			break;
		case UseWorldItemHelper.LIST_ID_SELECT_PET_LEARN_SKILL:
			UseWorldItemHelper.processSelectPetView(v);
			break;
		}

		v.removeFromParent();
	}
}
