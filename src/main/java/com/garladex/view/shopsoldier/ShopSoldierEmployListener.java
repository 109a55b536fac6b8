/*
 * Answers an employ click by opening a confirm dialog with ShopSoldierView's message text and
 * confirm listener, tagged with the soldier so that ShopSoldierConfirmListener can read it back.
 */
package com.garladex.view.shopsoldier;

import com.garladex.util.AlertHelper;

import empire.common.data.aw;

class ShopSoldierEmployListener implements ShopSoldierBasePopupView$ShopSoldierBasePopupListener {
	final ShopSoldierView shopSoldierView;

	ShopSoldierEmployListener(ShopSoldierView shopSoldierView) {
		this.shopSoldierView = shopSoldierView;
	}

	@Override
	public void clickEmploy(aw shopSoldier) {
		String confirmMsg = shopSoldierView.getConfirmEmployMsg(shopSoldier);
		// confirm id 0 marks the employ confirmation
		AlertHelper.showConfirm(shopSoldierView, "提示", confirmMsg,
				0,
				shopSoldierView.confirmViewListener).setTag(shopSoldier);
	}
}
