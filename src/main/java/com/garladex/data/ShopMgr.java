/*
 * Lazily created store of shop item lists of type at, one per shop id, in a SparseArray.
 * setShopList stores a new at filled with the given items, so a later add or remove on the
 * caller's list does not reach the stored one. The clear methods empty lists but keep their keys,
 * so getShopList then returns an empty list rather than null.
 */
package com.garladex.data;

import a.a.o.o;

import android.util.SparseArray;

import empire.common.data.at;
import empire.common.data.av;

import java.util.Iterator;

public class ShopMgr
{
	protected static ShopMgr instance;
	
	private SparseArray shopListArray = new SparseArray();
	
	private ShopMgr() 
	{
		
	}
	
	public static ShopMgr instance()
	{
		if(instance == null)
		{
			instance = new ShopMgr();
		}
		
		return instance;
	}
	
	public void clearAllShopList(){
		for(int index = 0; index < shopListArray.size(); ++index){
			at shopList = (at) shopListArray.valueAt(index);
			// Assumes every stored value is non-null, which holds because setShopList always
			// stores a new at.
			shopList.clear();
		}
	}
	
	public void clearShopList(int shopID){
		at shopList = (at) shopListArray.get(shopID);
		
		// An unknown shopID is ignored.
		if(shopList != null){
			shopList.clear();
		}
	}
	
	public at getShopList(int shopID)
	{
		return (at) shopListArray.get(shopID);
	}
	
	public void infoShop(int shopID)
	{
		at shopList = getShopList(shopID);
		if (shopList == null)
		{
			o.a();
			return;
		}
		
		String info = "shopID = " + shopList.a;
		o.a();
		
		for(Iterator iterator = shopList.iterator(); iterator.hasNext();)
		{
			av shopItem = (av) iterator.next();
			
			if (shopItem == null)
			{
				continue;
			}
			
			info = shopItem.toString();
			
			o.a();
		}
	}
	
	public void setShopList(int shopID, at shopList)
	{
		at list = new at();
		list.addAll(shopList);
		// put replaces any earlier list for the same shopID.
		shopListArray.put(shopID, list);
	}
}
