package com.garladex.view.common.menuButton;

/**
 * Only TRADE_LIST picks the reduced layout. Any other value gets the half-width layout with
 * rarity.
 */
public enum PetMenuButton$PetMenuType
{
	POPUP_LIST,			// 弹出列表
	TRADE_LIST,			// 交易列表
}
