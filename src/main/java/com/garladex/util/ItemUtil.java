/*
 * Reads world buff links from item data and builds al player items from mail attachments and trade
 * goods. An item's buff ID is the power value paired with the first of its three power slots that
 * holds code 203. checkItemBuffStatus looks up that ID's WorldBuff and asks World for its status.
 */
package com.garladex.util;

import com.garladex.data.CGameData;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.WorldBuff;
import empire.common.data.al;
import empire.common.data.ay;
import empire.common.data.t;

public class ItemUtil {
	
	/**
	 * If Item has given buff, return the buff status
	 */
	public static int checkItemBuffStatus(Item item) {
		// Stays -20 when the item has no buff ID above 0, or when CGameData has no WorldBuff for
		// that ID.
		int retVal = -20;
		int worldBuffID = getGivenWorldBuffID(item);
		if(worldBuffID > 0) {
			WorldBuff worldBuff = CGameData.instance().getWorldBuff(worldBuffID);
			if(worldBuff != null) {
				World world = World.instance();
				retVal = world.checkWorldBuffStatus(worldBuff);				
			}
		}
		return retVal;
	}
	
	public static boolean isBuffItem(al item) {
		boolean isBuffItem = false;
		if(item != null) {
			Item itemInfo = item.b();
			if(itemInfo != null) {
				int buffId = getGivenWorldBuffID(itemInfo);
				if(buffId > 0) {
					isBuffItem = true;
				}
			}
		}
		return isBuffItem;
	}

	public static int getGivenWorldBuffID(Item item) {
		int worldBuffID = 0;
		if(item != null) {
			// Slots are checked in the order 1, 2, 3, and the first match wins. For example,
			// power2 = 203 with powerValue2 = 15 gives 15, even if power3 is also 203. With no
			// match, or a null item, the result is 0.
			if(item.power1 == 203) {
				worldBuffID = item.powerValue1;
			} else if (item.power2 == 203) {
				worldBuffID = item.powerValue2;
			} else if(item.power3 == 203) {
				worldBuffID = item.powerValue3;
			}
		}
		return worldBuffID;
	}

	/**
	 * convert mail attachment to al object
	 */
	public static al createPlayerItemWithMailAttachment(t attach) {
		
		al retVal = null;
		
		if(attach != null){
			int id = attach.a;
			Item item = CGameData.instance().getItem(id);
			
			if(item != null){
				byte qty = attach.b_3;
				retVal = new al(item, qty);
				// The four attachment values go in under keys 4 to 7, in the same order the trade
				// good path uses below. The k value is copied unchanged, and only when it is
				// positive.
				retVal.a((byte)4, attach.f);
				retVal.a((byte)5, attach.g);
				retVal.a((byte)6, attach.h);
				retVal.a((byte)7, attach.i);
				retVal.d_3 = attach.j;
				retVal.g = attach.e;
				
				if(attach.k > 0){
					retVal.f = attach.k;
				}
			}
		}
		
		return retVal;
	}
	
	public static al createPlayerItemWithTradeGood(ay tradeGood){
		al retVal = null;
		
		if(tradeGood != null){
			int id = tradeGood.e;
			Item item = CGameData.instance().getItem(id);
			
			if(item != null){
				// The cast to byte keeps only the low 8 bits of the count.
				byte qty = (byte)tradeGood.f;
							
				retVal = new al(item, qty);
				retVal.a((byte)4, tradeGood.g);
				retVal.a((byte)5, tradeGood.h);
				retVal.a((byte)6, tradeGood.i);
				retVal.a((byte)7, tradeGood.j);
				retVal.d_3 = tradeGood.l;
				retVal.g = tradeGood.k;
				
				if(tradeGood.u > 0){
					// u counts minutes from now. For example, u = 30 gives the current time plus
					// 1,800,000 ms, while the mail path copies its value as is.
					retVal.f = System.currentTimeMillis() + tradeGood.u * 60L * 1000L;
				}
			}
		}
		
		return retVal;
	}

}
