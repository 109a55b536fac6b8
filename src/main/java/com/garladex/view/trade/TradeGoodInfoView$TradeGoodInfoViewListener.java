package com.garladex.view.trade;

import empire.common.data.ay;

/**
 * The action button calls these with the good shown at click time. The button is hidden while no
 * good is set.
 */
public interface TradeGoodInfoView$TradeGoodInfoViewListener {
	public void clickBuy(ay good);
	public void clickGetMoney(ay good);
	public void clickCancel(ay good);
	public void clickGetBack(ay good);
}
