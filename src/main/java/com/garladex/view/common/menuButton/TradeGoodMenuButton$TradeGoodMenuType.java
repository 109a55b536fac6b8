package com.garladex.view.common.menuButton;

/**
 * BUY shows the tax price and SELL shows the plain price. BUY is the default.
 */
public enum TradeGoodMenuButton$TradeGoodMenuType
{
	BUY, SELL;
}
