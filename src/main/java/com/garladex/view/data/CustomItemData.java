/*
 * Sums the local player's bag holdings of one item id into an id, a total count and a slot
 * position. getCustomPlayerItemData fills one summary by scanning the bag, and
 * createCustomPlayerItemDataList does this for each id in an array.
 */
package com.garladex.view.data;

import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.data.al;
import empire.common.data.c;

import java.util.ArrayList;
import java.util.List;

public class CustomItemData {
	
	public short slotPos = -1;
	public int itemCount = 0;
	public int itemID = 0;
	

	
	public CustomItemData(){
		super();
		this.slotPos = -1;
		this.itemCount = 0;
		this.itemID = 0;
	}

	public CustomItemData(int itemID , int count ,short pos){
		super();
		this.itemCount = count;
		this.itemID = itemID;
		this.slotPos = pos;
	}
	
	

	
	
	public static List createCustomPlayerItemDataList(int[] itemIDs){
		List list = new ArrayList();
		for (int i = 0; i < itemIDs.length; i++) {
			// An entry is null when there is no player or bag, and such nulls are still added to
			// the list.
			CustomItemData customData = getCustomPlayerItemData(null , itemIDs[i]);
			list.add(customData);
		}
		return list;
	}
	
	/**
	 * Reuses customItem when one is given and otherwise allocates one; returns null when World has
	 * no local player or the player has no bag.
	 */
	public static CustomItemData getCustomPlayerItemData(CustomItemData customItem,int itemID){
		if( customItem == null ){
			customItem = new CustomItemData();
		}
		
		CPlayer localPlayer = World.instance().myPlayer;
		if( localPlayer == null ){
			o.b();
			customItem = null;
			return customItem;
		}
		
		c pbag = localPlayer.getBag();
		if( pbag == null ){
			o.b();
			customItem = null;
			return customItem;
		}
		
		// If nothing matches, the result still gets the itemID but keeps slot -1 and count 0.
		short slot = -1;
		int count = 0;
		
		// bag slots start at position 30
		for (short i = 30; i <= pbag.a; i++) {
			// Scans up to and including slot pbag.a, skipping empty slots.
			al item = pbag.a(i);
			if( item == null )continue;
			
			if( item.a == itemID ){
				// Counts add across every matching stack while slot ends as the last match's b_3;
				// stacks of 3 and 5 give itemCount 8.
				slot = item.b_3;
				count += item.c;
			}
		}
		
		customItem.itemID = itemID;
		customItem.slotPos = slot;
		customItem.itemCount = count;
		return customItem;
	}
	
}
