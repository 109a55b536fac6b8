package com.garladex.view.common.menuButton;

/**
 * WORLD_USE and BATTLE_USE get the default layout, with item.info as the second line.
 */
public enum PlayerItemMenuButton$PlayerItemMenuType {
	IMPROVE_ITEM, // 询问玩家更提升药水对话框
	PET_ITEM, // 宠物使用
	WORLD_USE, // 世界中使用
	BATTLE_USE, // 战斗中
	TRADE_ITEM, // 交易
	BAG, // 查看背包物品
	CAN_DECOMPOSE, // 海螺分解
	GEM, // 装备宝石
}
