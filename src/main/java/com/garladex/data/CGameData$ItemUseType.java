package com.garladex.data;

public enum CGameData$ItemUseType {
	ITEM_USE_FOR_BATTLE, // check Item.isBattleUsable()
	ITEM_USE_FOR_WORLD, // check Item.isWorldUsable()
	ITEM_USE_FOR_PET_LEARN_SKILL, // check Item.isPower(210)
	ITEM_USE_FOR_PET_UPGRADE, // check Item.isPetFruitItem()
	ITEM_USE_FOR_PET_WIPEOUT_TIREDNESS, // check Item.isPetTirednessItem()
	ITEM_USE_FOR_IMPROVE, // no check
	ITEM_USE_FOR_GEM, // no check
	/**
	 * Accepted with no item check, like the two before it.
	 */
	ITEM_TYPE_GEM        //宝石
}
