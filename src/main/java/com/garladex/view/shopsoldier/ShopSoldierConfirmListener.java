/*
 * Handles OK on the employ confirmation that ShopSoldierEmployListener opens with id 0, tagged
 * with the soldier. If World.hasMoney accepts the soldier's h, i and j, an a_2 carrying the shop's
 * a and the soldier's a is passed to b.a; otherwise a recharge confirm opens over the shop view.
 */
package com.garladex.view.shopsoldier;

import a.a.d.a_2;
import a.a.d.b;

import com.garladex.data.CGameData;
import com.garladex.util.AlertHelper;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.world.World;

import empire.common.data.aw;

class ShopSoldierConfirmListener implements ConfirmViewListener {
	final ShopSoldierView shopSoldierView;

	ShopSoldierConfirmListener(ShopSoldierView shopSoldierView) {
		this.shopSoldierView = shopSoldierView;
	}

	@Override
	public void onConfirmOKClick(ConfirmView confirmView) {
		switch (confirmView.getId()) {
		case 0:
			Object obj = confirmView.getTag();
			if (obj == null || !(obj instanceof aw)) {
				return;
			}
			aw shopSoldier = (aw) obj;
			if (World.instance().hasMoney(shopSoldier.h,
					shopSoldier.i, shopSoldier.j)) {
				// request 60 employs the soldier from the current shop
				a_2 order = new a_2(
						60);
				order.int0 = CGameData.instance().shop.a;
				order.int1 = shopSoldier.a;
				b
						.a(order);
			} else {
				AlertHelper.showRechargeConfirm(shopSoldierView);
			}
			break;
		}
		// Runs for any confirm id, including ids that match no case.
		shopSoldierView.removePopupView(confirmView);
	}

}
