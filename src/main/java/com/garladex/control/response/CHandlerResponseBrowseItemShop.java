/*
 * Loads an item-shop listing for code 10: the list for shop ID a is cleared in ShopMgr, replaced
 * with d and passed to infoShop. An NPC shop is also kept as CGameData.shop and makes execute
 * return 10 with no view update; other shops refresh view 0 with the ID.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.data.ShopMgr;
import com.garladex.shop.ShopUtil;
import com.garladex.util.AlertHelper;

import empire.common.b.b.h;
import empire.common.c.a_2;
import empire.common.data.at;

public class CHandlerResponseBrowseItemShop extends a_2 {

	public CHandlerResponseBrowseItemShop(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		if(control == null) return 0;
		if(control instanceof h) {
			h c = (h) control;
			g s = d.b().e();
			// With no current stage it returns before checking b, so no sound or toast plays.
			if (s == null) {
				return 0;
			}
			if(c.b < 0) {
				GameSound.instance().play(15);

				AlertHelper.showToast(c.c);
			} else {
				at shop = c.d;
				if (shop == null) {
					return 0;
				} else {
					// A null or empty shop leaves ShopMgr's earlier list in place.
					if (shop.size() <= 0) {
						return 0;
					}
				}
				int shopId = shop.a;
				ShopMgr.instance().clearShopList(shopId);
				ShopMgr.instance().setShopList(shopId, c.d);
				ShopMgr.instance().infoShop(shopId);
				if (ShopUtil.isNPCShop(shopId)) {
					CGameData db = CGameData.instance();
					db.shop = shop;
					return 10;
				}
				s.updateDefaultView(0, shopId);
			}
		}

		return 0;
	}

}
