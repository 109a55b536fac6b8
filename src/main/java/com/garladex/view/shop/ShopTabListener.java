/*
 * Builds the sub-view for a ShopView tab when asked, and writes each new view back into the owning
 * ShopView's fields. The hot, item and pet tabs each get a fresh BaseShopView with id 1, 2 or 3,
 * recorded as currSubView, and an a_2 with that id in int0 is passed to b.a. The recharge tab
 * builds a RechargeView and passes a code-128 a_2 instead.
 */
package com.garladex.view.shop;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.o;

import com.garladex.main.GameView;
import com.garladex.widget.GameUIView.TabListener;

class ShopTabListener implements TabListener {

	final ShopView shopView;

	ShopTabListener(ShopView shopView) {
		this.shopView = shopView;
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public GameView createSubViewByTabIndex(int tabIndex) {
		GameView gv = null;
		// request 110 loads the shop list given by int0
		a_2 log = new a_2(110);
		// An index outside the four tab constants matches no case, and null is returned.
		switch (tabIndex) {
		case ShopView.TAB_INDEX_HOT:
			o.a();
			shopView.hotSubView = new BaseShopView(shopView.getContext(), 1);
			log.int0 = 1;
			b
					.a(log);
			// ShopView.updateView refreshes currSubView when a shop list arrives, so it must point
			// at the view just created.
			shopView.currSubView = shopView.hotSubView;
			gv = shopView.hotSubView;
			break;
		case ShopView.TAB_INDEX_ITEM:
			o.a();
			shopView.itemSubView = new BaseShopView(shopView.getContext(), 2);
			log.int0 = 2;
			b
					.a(log);
			shopView.currSubView = shopView.itemSubView;
			gv = shopView.itemSubView;
			break;
		case ShopView.TAB_INDEX_PET:
			o.a();
			shopView.petSubView = new BaseShopView(shopView.getContext(), 3);
			log.int0 = 3;
			b
					.a(log);
			shopView.currSubView = shopView.petSubView;
			gv = shopView.petSubView;
			break;
		case ShopView.TAB_INDEX_RECHARGE:
			shopView.rechargeView = new RechargeView(shopView.getContext(),
					shopView);
			b.a(new a_2(
					128));
			gv = shopView.rechargeView;
			break;
		}
		return gv;
	}

}
