/*
 * Routes clicks on the info view's buttons. Every click on an o plays GameSound 2, but only
 * enabled buttons act. An enabled CLICK_EMPLOY button calls the popup's listener with the info
 * view's current soldier if both are set; other views and ids are ignored.
 */
package com.garladex.view.shopsoldier;

import a.a.p.o;

import android.view.View;

import com.garladex.audio.GameSound;

class ShopSoldierInfoClickListener implements View.OnClickListener {
	final ShopSoldierBasePopupView$ShopSoldierInfoView infoView;

	ShopSoldierInfoClickListener(ShopSoldierBasePopupView$ShopSoldierInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public void onClick(View view) {
		if (view instanceof o) {
			GameSound.instance().play(2);
			if (((o) view).isEnableClick()) {
				switch (view.getId()) {
				case ShopSoldierBasePopupView$ShopSoldierInfoView.CLICK_EMPLOY:
					if (infoView.shopSoldier != null
							&& infoView.popupView.shopSoldierBasePopupListener != null) {
						infoView.popupView.shopSoldierBasePopupListener
								.clickEmploy(infoView.shopSoldier);
					}
					break;
				}
			}
		}
	}

}
