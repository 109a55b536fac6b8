/*
 * Checks whether the local player has the bag items and money an item formula needs, and turns a
 * failure code into message text.
 */
package com.garladex.world;

import empire.common.data.ItemFormula;

public class ForgeMgr
{
	public static final byte MAKE_ITEM_NULL				= -3;
	public static final byte MAKE_ITEM_NOT_ENOUGH_MATERIAL= -2;
	public static final byte MAKE_ITEM_NOT_ENOUGH_MONEY	= -1;
	public static final byte MAKE_ITEM_OK					= 0;
	
	public static byte canMakeItem(ItemFormula f)
	{
		if( f == null)
			return MAKE_ITEM_NULL;
		
		int[][] reqItem = new int[][]
		{
			{ f.reqItemId1, f.reqItemCount1 },
			{ f.reqItemId2, f.reqItemCount2 },
			{ f.reqItemId3, f.reqItemCount3 },
			{ f.reqItemId4, f.reqItemCount4 }
		};
		
		// All four slots are checked, and the first one that falls short returns. Materials are
		// checked before money, so a formula short of both reports MAKE_ITEM_NOT_ENOUGH_MATERIAL.
		for( int i=0; i< reqItem.length; ++i )
		{
			int[] item = reqItem[i];
			int itemId = item[0];
			int count = item[1];
			
			if( World.instance().hasEnoughItemInBag( itemId, count ) == false )
				return MAKE_ITEM_NOT_ENOUGH_MATERIAL;
		}
				
		// Only reqMoney3 is checked, passed as the third argument with zeros for the first two.
		if( !World.instance().hasMoney(0,0,f.reqMoney3))
		{
			return MAKE_ITEM_NOT_ENOUGH_MONEY;
		}
		return MAKE_ITEM_OK;
	}
	
	/**
	 * MAKE_ITEM_OK and any code not listed give an empty string.
	 */
	public static String getAlertText(byte alertType)
	{	
		String text = "";
		switch(alertType)
		{
			case ForgeMgr.MAKE_ITEM_NOT_ENOUGH_MONEY:
				text = "制作费用不足";
				break;
			case ForgeMgr.MAKE_ITEM_NOT_ENOUGH_MATERIAL:
				text = "制作材料不足";		
				break;
			case ForgeMgr.MAKE_ITEM_NULL:
				text = "";
				break;
		}
		return text;
	}
}
