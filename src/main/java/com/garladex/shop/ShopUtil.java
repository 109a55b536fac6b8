/*
 * Sends the request for a shop by type and tells NPC shops from the three fixed player shop types
 * by ID; browseShop stores the shop ID in CGameData before sending and starts the loading view
 * only when the send succeeds.
 */
package com.garladex.shop;

import a.a.o.o;

import com.garladex.data.CGameData;
import com.garladex.network.MsgSender;
import com.garladex.util.GameViewHelper;

public class ShopUtil {
	
	/** 无商店类型【注意这个值不能改】 */
	public static final int SHOP_TYPE_NONE = 0;
	
	/** 道具商店【注意这个值不能改】 */
	public static final int SHOP_TYPE_ITEM_SHOP = 1;
	
	/** 技能商店【注意这个值不能改】 */
	public static final int SHOP_TYPE_SKILL_SHOP = 2;
	
	/** 军队商店【注意这个值不能改】 */
	public static final int SHOP_TYPE_SOLDIER_SHOP = 3;
	
	/** 体力回复商店 */
	public static final int SHOP_TYPE_RECOVER_SHOP = 4;
	/** 经验值回复商店 */
	public static final int SHOP_TYPE_EXP_SHOP = 5;

	public static final int BUFFER_SHOP_ID_RECOVER = 1;
	public static final int BUFFER_SHOP_ID_EXP = 2;
	public static final int BUFFER_SHOP_ALL = 3;	
	/**
	 * The ID is stored even when the type is unsupported; NONE and SKILL_SHOP fall to default and
	 * return false.
	 */
	public static boolean browseShop (int shopType, int shopID) {

		CGameData.instance().shopID = shopID;
		boolean ok = true;
		switch(shopType) {
			case SHOP_TYPE_ITEM_SHOP:				
				ok = MsgSender.sendBrowseItemShop(shopID);				
				break;
			case SHOP_TYPE_SOLDIER_SHOP:
				ok = MsgSender.sendSoldierShop(shopID);
				break;
			case SHOP_TYPE_RECOVER_SHOP:
				ok = MsgSender.sendRecoverBufferShopMsg();
				break;
			case SHOP_TYPE_EXP_SHOP:
				ok = MsgSender.sendExpBufferShopMsg();
				break;
			default:
				ok = false;
				break;
		}
		
		if (!ok) {
			o.b();
			return false;
		}
		
		GameViewHelper.startLoading();
		
		return true;	
	}

	/**
	 * IDs outside 1 to 127 count as NPC shops, and inside that range only 1, 2 and 3 do not, so 2
	 * gives false and 200 gives true; the range check keeps the byte cast exact.
	 */
	public static boolean isNPCShop (int shopID) {
		if (shopID > 127 || shopID <= 0) return true;
		byte b = (byte)shopID;
		switch (b) {
			case ShopUtil.SHOP_TYPE_ITEM_SHOP:
			case ShopUtil.SHOP_TYPE_SKILL_SHOP:
			case ShopUtil.SHOP_TYPE_SOLDIER_SHOP:
				return false;
			default:
				return true;
		}
	}
}
