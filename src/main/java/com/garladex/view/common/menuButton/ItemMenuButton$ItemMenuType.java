package com.garladex.view.common.menuButton;

public enum ItemMenuButton$ItemMenuType {
	NORMAL, SHOP, TRADE_HOUSE, GEM
}
