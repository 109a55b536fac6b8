/*
 * Stores trade listings in three SparseArrays: goods to buy, goods for sale keyed by their a
 * field, and pets for sale keyed by their c field. The manager is a lazily created singleton.
 * Callers fill an array through setTradeGood, which replaces its contents, or addTradeGood, which
 * merges into it, passing the array from getBuyArray or getSellArray. Single entries are added or
 * removed through the other methods. SparseArray keeps its keys sorted, so a repeated key
 * overwrites the older entry and the list getters return entries in key order.
 */
package com.garladex.data;

import android.util.SparseArray;

import empire.common.data.ah;
import empire.common.data.ay;

import java.util.ArrayList;
import java.util.List;

public class TradeMgr {

	protected static TradeMgr instance;

	public int canCanSellMoneyCount = 0;

	/** key => id, value => TradeGood  */
	private SparseArray buyGoodArray = new SparseArray();

	/** key => pnuId, value => TradeGood  */
	private SparseArray sellGoodArray = new SparseArray();

	/**
	 * Filled by addSellPet with the pet's c field as key; getSellPet looks it up by the same key.
	 */
	private SparseArray sellPetArray = new SparseArray();

	private TradeMgr() {

	}

	/**
	 * Singleton.
	 * @return instance
	 */
	public static TradeMgr instance() {
		if (instance == null) {
			instance = new TradeMgr();
		}
		return instance;
	}

	/**
	 * A good whose a matches an existing key replaces that entry; null is ignored.
	 */
	public void addSellGood(final ay good) {
		if (good == null) {
			return;
		}
		sellGoodArray.put(good.a, good);
	}

	public void addSellPet(final ah pet) {
		if (pet == null) {
			return;
		}
		sellPetArray.put(pet.c, pet);
	}

	/**
	 * Merges without clearing: keys already present are overwritten and null elements are skipped.
	 * Elements must be ay, or the loop throws ClassCastException.
	 */
	public void addTradeGood(final SparseArray array, final List list) {
		if (list == null) {
			return;
		}
		List<ay> goodList = list;
		for (ay good : goodList) {
			if (good == null) {
				continue;
			}
			array.put(good.a, good);
		}
	}

	public void clearBuyArray() {
		buyGoodArray.clear();
	}

	public void clearSellArray() {
		sellGoodArray.clear();
	}

	public void clearSellPetArray() {
		sellPetArray.clear();
	}

	public SparseArray getBuyArray() {
		return buyGoodArray;
	}

	/**
	 * Reads values from the highest index down, so the list is in descending key order. For
	 * example, keys 3, 7 and 9 give the goods for 9, 7, 3. Returns a new list on each call, and an
	 * empty array gives an empty list.
	 */
	public List getBuyList() {
		List list = new ArrayList();
		int size = buyGoodArray.size();
		for (int i = 0; i < size; ++i) {
			ay good = (ay) buyGoodArray.valueAt(size - i - 1);
			list.add(good);
		}

		return list;
	}

	public SparseArray getSellArray() {
		return sellGoodArray;
	}

	public int getSellCount() {
		return sellGoodArray.size();
	}

	public ay getSellGood(int pnuID) {
		return (ay) sellGoodArray.get(pnuID);
	}

	/**
	 * Ascending key order, the reverse of getBuyList.
	 */
	public List getSellList() {
		List dataList = new ArrayList();
		int count = sellGoodArray.size();
		for (int i = 0; i < count; ++i) {
			ay good = (ay) sellGoodArray.valueAt(i);
			dataList.add(good);
		}
		return dataList;
	}

	public ah getSellPet(int petID) {
		return (ah) sellPetArray.get(petID);
	}

	public SparseArray getSellPetArray() {
		return sellPetArray;
	}

	/**
	 * Debug dump of a size line plus one indexed line per value, including null values.
	 */
	public String infoTradeGoodArray(final SparseArray array) {
		if (array == null) {
			return "null";
		}

		StringBuffer b = new StringBuffer();
		int size = array.size();
		b.append("** TradeGoodArray size = " + size);
		b.append("\n");
		for (int i = 0; i < size; ++i) {
			ay good = (ay) array.valueAt(i);
			if (good == null) {
				b.append(i + ": null");
				b.append("\n");

			} else {
				b.append(i + ":" + good.toString());
				b.append("\n");
			}
		}

		return b.toString();
	}

	/**
	 * Removing a key that is not present leaves the array unchanged.
	 */
	public void removeSellGood(int pnuID) {
		sellGoodArray.remove(pnuID);
	}

	public void removeSellGood(ay good) {
		if (good == null) {
			return;
		}
		removeSellGood(good.a);
	}

	public void removeTradeGood(final SparseArray array, int goodID) {
		if (array == null) {
			return;
		}
		array.remove(goodID);
	}

	/**
	 * Removes by the good's a field, the same key that setTradeGood and addTradeGood use when they
	 * put goods in.
	 */
	public void removeTradeGood(final SparseArray dataArray, ay good) {
		if (dataArray == null) {
			return;
		}
		if (good == null) {
			return;
		}
		dataArray.remove(good.a);
	}

	/**
	 * A null list leaves dataArray as it was instead of emptying it. Otherwise the array is
	 * cleared and refilled from the non-null goods, and the last good wins when two share an a
	 * value.
	 */
	public void setTradeGood(final SparseArray dataArray, final List tmpList) {
		if (tmpList == null) {
			return;
		}
		List<ay> goodList = tmpList;
		dataArray.clear();
		for (ay good : goodList) {
			if (good == null) {
				continue;
			}
			dataArray.put(good.a, good);
		}
	}
}
