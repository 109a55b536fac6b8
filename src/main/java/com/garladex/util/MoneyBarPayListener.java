/*
 * Handles the money bar's pay button by opening the full recharge shop on the current GameView.
 * Nothing opens when there is no top view or when a recharge view is already on top. If the
 * pay-info request is sent, a loading indicator starts before the shop view is built, refreshed
 * and added.
 */
package com.garladex.util;

import a.a.d.d;
import a.a.d.j;

import android.view.View;

import com.garladex.main.GameView;
import com.garladex.network.MsgSender;
import com.garladex.view.shop.RechargeShopFullView;
import com.garladex.view.shop.RechargeView;
import com.garladex.widget.MoneyBar.MoneyBarListener;

final class MoneyBarPayListener implements MoneyBarListener {
	
	@Override
	public final void onPayClick() {
		j gameView = d.b().f();
		if (gameView instanceof GameView) {
			View tv = ((GameView) gameView).getTopView();
			if(tv != null && !(tv instanceof RechargeShopFullView) && !(tv instanceof RechargeView))
			{
				if (MsgSender.sendGetPayInfo()) {
					GameViewHelper.startLoading();
				}
				RechargeShopFullView view = new RechargeShopFullView(d.i_2);
				view.refresh();
				gameView.addView(view);
			}
		}
	}
}
