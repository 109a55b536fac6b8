/*
 * Filters, sorts and classifies game items, either as Item definitions or as al entries whose Item
 * comes from b(). Each single-filter overload wraps its filter in a one-element array and
 * delegates to the array version. That version walks the list, skips nulls and tests each element
 * with isMatchItem or isMatchPlayerItem. isMatchPlayerItem handles the filters that need per-entry
 * data and passes every other filter to isMatchItem. Sorting builds a new list by insertion, using
 * compareValue's 0/1/2 codes; a separate Comparator sorts in place by price, quality and level.
 * The only state is static constants; game data and the player come from the World and CGameData
 * singletons.
 */
package com.garladex.util;

import a.a.o.o;

import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.al;
import empire.common.data.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemFilter {
	
	
	/**
	 * Power ids that mark an item as a pet item in isPetItem, besides its type codes; any one of
	 * them with a positive value is enough.
	 */
	public static final int[] PET_POWER_ARRAY = {213, 204};
	/**
	 * Power ids that isTreasureChest checks; the CHEST filter matches any of them with a positive
	 * value.
	 */
	public static final int[] CHEST_POWER_ARRAY = {217, 215, 216};
	
	
	public static List filterItem(List<Item> itemList, ItemFilterType filter) {
		return filterItem(itemList, new ItemFilterType[]{filter});
	}
	
	
	/**
	 * Returns null if either argument is null, otherwise a new list in input order. An item is
	 * added once for each filter it matches, so with {PROP, MISSION} an item of class 6 appears
	 * twice.
	 */
	public static List filterItem(List<Item> itemList, ItemFilterType[] filterList) {
		
		if (itemList == null || filterList == null)
			return null;
		
		ArrayList<Item> result = new ArrayList<Item>();
		for (Item item : itemList) {
			if (item == null)
				continue;
			
			for (ItemFilterType filter : filterList) {
				boolean isMatch = isMatchItem(item, filter);
				
				if (isMatch)
					result.add(item);
			}
			
		}
		
		return result;
	}	
	
	/**
	 * Takes an ArrayList, so a caller with another List type must use the array overload.
	 */
	public static List filterItmeIndex(ArrayList<Item> itemList, ItemFilterType filter) {
		return filterItmeIndex(itemList, new ItemFilterType[]{filter});
	}
	
	/**
	 * Same matching as filterItem, but collects positions in itemList instead of items; for [null,
	 * gem] with GEM the result is [1]. A position repeats once for each matching filter.
	 */
	public static List filterItmeIndex(List<Item> itemList, ItemFilterType[] filterList) {
		
		if (itemList == null || filterList == null)
			return null;
		
		ArrayList <Integer> result = new ArrayList<Integer>();
		for (int i = 0 ; i < itemList.size() ; i++) {
			Item item = itemList.get(i);
			
			if (item == null)
				continue;
			
			for (ItemFilterType filter : filterList) {
				boolean isMatch = isMatchItem(item, filter);
				
				if (isMatch)
					result.add(i);
			}
			
		}
				
		return result;
	}
	
	public static List filterPlayerItem(List<al> pItemList , ItemFilterType filter) {
		return filterPlayerItem(pItemList, new ItemFilterType[] {filter});
	}
	
	/**
	 * Same loop as filterItem, but tests through isMatchPlayerItem, so filters such as CAN_IMPROVE
	 * or CAN_TRADING can match here although isMatchItem never matches them.
	 */
	public static List filterPlayerItem(List<al> pItemList , ItemFilterType[] filterList) {
		if (pItemList == null || filterList == null)
			return null;
		
		ArrayList result = new ArrayList();
		for (al pItem : pItemList) {
			if (pItem == null)
				continue;
			
			for (ItemFilterType filter : filterList) {
				boolean isMatch = isMatchPlayerItem(pItem, filter);
				
				if (isMatch) 
					result.add(pItem);
			}
		}
		
		return result;
	}
	
	
	
	/**
	 * Returns null when there is no player bag, otherwise a possibly empty list in slot order.
	 */
	public static List getFilterBagItem(ItemFilterType filter) {
		c pBag = World.instance().getMyPlayerBag();

		
		if (pBag == null)
			return null;
		
		ArrayList<al> result = new ArrayList<al>();
		// bag slots start at position 30
		for (short i = 30 ; i <= pBag.a ; i++) {
			al pItem = pBag.a(i);
			if (pItem == null)
				continue;
			
			if (isMatchPlayerItem(pItem, filter))
				result.add(pItem);
		}
		
		return result;
	}
	
	
	
	public static boolean isEquiped(al pItem) {
		c pBag = World.instance().getMyPlayerBag();
		
		// Without a bag nothing counts as equipped, whatever c.e would return.
		if (pBag == null)
			return  false;
		
		return c.e(pItem.b_3);
	}
	
	public static boolean canImprove(al pItem) {
		boolean result = false;
		Item item = pItem.b();
		
		if (item != null) {
			byte maxImproveCount = item.maxImproveCount;
			// Needs both the item flag and pItem.g below the item's maximum; for example, g = 3
			// with maxImproveCount 5 passes and g = 5 fails.
			result = item.isCanImprove() && pItem.g < maxImproveCount;
		}
		
		return result;
	}
	
	public static boolean canSocketGem(al pItem) {
		Item item = pItem.b();
		return item != null && item.maxGemCount > 0;
	}
	
	private static boolean canDecompose(al pItem) {
		if (pItem != null) {
			// Looks the Item up by pItem.a in CGameData rather than through pItem.b().
			Item item = CGameData.instance().getItem(pItem.a);
			return item.enableDecompose();
		}
		
		return false;
	}
	
	private static boolean canTrading(al pItem) {
		return  (pItem != null) && (!pItem.a());
	}
	
	/**
	 * Only meaningful for the LEVEL_* filters; any other filter keeps the range 0 to
	 * Integer.MAX_VALUE and matches every non-negative reqLevel.
	 */
	private static boolean isMatchByLevel(Item item , ItemFilterType filter) {
		if (item == null  || filter == null)
			return false;
		
		int minLevel = 0;
		int maxLevel = Integer.MAX_VALUE;
		switch (filter) {
			case LEVEL_10:
				minLevel = 0;
				maxLevel = 10;
				break;
				
			case LEVEL_20:
				minLevel = 11;
				maxLevel = 20;
				break;
				
			case LEVEL_30:
				minLevel = 21;
				maxLevel = 30;
				break;
	
			case LEVEL_40:
				minLevel = 31;
				maxLevel = 40;
				break;
				
			case LEVEL_50:
				minLevel = 41;
				maxLevel = 50;
				break;
				
			case LEVEL_60:
				minLevel = 51;
				maxLevel = Integer.MAX_VALUE;
				break;
		}
	
		// Both bounds are inclusive, so reqLevel 20 matches LEVEL_20 (11 to 20) but not LEVEL_30
		// (21 to 30).
		return item.reqLevel >= minLevel && item.reqLevel <= maxLevel;
	}
	
	/**
	 * Returns false for null arguments. Filters with an empty case or no case keep result false:
	 * EQUIPED_ITEM, CAN_IMPROVE, FORMULA_LEARN, FORMULA_TALENT, TRINKET, CAN_MAKE, CAN_TRADING and
	 * CAN_DECOMPOSE.
	 */
	public static boolean isMatchItem(Item item , ItemFilterType filter) {
		
		if (item == null  || filter == null)
			return false;
		
		boolean result = false;
		switch (filter) {
			case ALL:
				result = true;
				break;
				
			case CAN_EQUIP:
				result = item.enableEquip();
				break;
				
			case EQUIPED_ITEM:
				result = false;
				break;
				
			case CAN_GEM:
				if (item.maxGemCount > 0)
					result = true;
				break;
				
			case CAN_IMPROVE:
				//此filter 需要extra data， 故在isMatchPlayerItem处理或者封装item成pItem来处理。
				result = false;
				break;
				
				
				
			case BATTLE_USEABLE:
				// Both usability filters pass the filter itself to the current player, so the
				// answer depends on player state and is false when there is no player.
				result = isItemUsable(item, filter);
				break;
			case WORLD_USEABLE:
				result = isItemUsable(item, filter);
				break;
			case CONSUME:
				if (item.getItemClass() == 4)	
					result = true;
				break;
			case PROP:
				// PROP accepts classes 7 and 6, so every item that MISSION matches also matches
				// PROP.
				if (item.getItemClass() == 7 ||  item.getItemClass() == 6)
					result = true;
				break;
			case MISSION:
				if (item.getItemClass() == 6)
					result = true;
				break;
				
				
				
			case WEAPON:
				if (item.getItemClass() == 1) 
					result = true;
				break;				
			case ARMOR:
				if (item.getItemClass() == 2) 
					result = true;
				break;
				
				
				
			// The slot filters compare item.type against fixed codes; FEET accepts either of two
			// codes.
			case HELMET:
				if ( item.type == 1)
					result = true;
				break;
			case SHOULDER:
				if ( item.type == 2)
					result = true;
				break;
			case WRIST:
				if ( item.type == 4)
					result = true;
				break;
			case BACK:
				if ( item.type == 5)
					result = true;
				break;
			case FEET:
				if ((item.type == 7)  || (item.type == 6))
					result = true;
				break;
				
			case OFF_HAND:
				if ( item.type == 33)
					result = true;
				break;
			case FASHION:
				if ( item.type == 15)
					result = true;
				break;
			case CHEST:
				// CHEST is decided by the item's powers, not by its type.
				result = isTreasureChest(item);
				break;
			case RING:
				if ( item.type == 8)
					result = true;
				break;
			case NECK:
				if ( item.type == 10)
					result = true;
				break;
			case EARRING:
				if ( item.type == 11)
					result = true;
				break;
				
				
			case GEM:
				if ( item.getItemClass() == 5)
					result = true;
				break;
				
				
				
			case PET_ITEM:
				result = isPetItem(item);
				break;
			case PET_CATCH:
				result = item.isCatchPetItem();
				break;
			case PET_FRUIT:
				result = item.isPetFruitItem();
				break;
			case PET_TIREDNESS:
				result = item.isPetTirednessItem();
				break;
			case PET_SKILL_BOOK:
				result = item.isPetSkillBook();
				break;
				
			case PET_RECOVER:
				result = item.isRecoverPetHPMPItem();
			break;
				
				
			case FORMULA_BOOK:
				result = isFormulaBook(item);
				break;
			case FORMULA_LEARN:
				break;
			case FORMULA_TALENT:
				break;
				
				
			case LEVEL_10:
			case LEVEL_20:
			case LEVEL_30:
			case LEVEL_40:
			case LEVEL_50:
			case LEVEL_60:
				result = isMatchByLevel(item , filter);
				break;
				
				
		}
		
		return result;
	}
	

	/**
	 * A null pItem, or an al whose b() gives no Item, yields false. CAN_IMPROVE, EQUIPED_ITEM,
	 * CAN_GEM, CAN_TRADING and CAN_DECOMPOSE are answered from the entry itself; all other filters
	 * fall through to isMatchItem.
	 */
	public static boolean isMatchPlayerItem(al pItem , ItemFilterType filter) {

		boolean result = false;
		if (pItem != null) {
			Item item = pItem.b();
			if (item != null) {
				if (filter == ItemFilterType.CAN_IMPROVE) {
					result = canImprove(pItem);
				} else if (filter == ItemFilterType.EQUIPED_ITEM) {
					result = isEquiped(pItem);
				}else if (filter == ItemFilterType.CAN_GEM) {
					result = canSocketGem(pItem);
				}
				else if (filter == ItemFilterType.CAN_TRADING) {
					result = canTrading(pItem);
				}
				else if (filter == ItemFilterType.CAN_DECOMPOSE) {
					result = canDecompose(pItem);
				}
				else {
					result = isMatchItem(item , filter);	//有些filter 可以用item 表示。
				}
			} else {
				String sResult = "isMatchPlayerItem. item is null. pItem=" + pItem;
				o.a();
			}
		}
		
		return result;
	}
	
	
	public static boolean isItemUsable(Item item, ItemFilterType filter) {
		CPlayer player = World.instance().myPlayer;
		if (player == null) {
			String result = "isItemUsable. player is null. item=" + item;
			o.a();
			return false;
		}
		
		// The player decides usability for the given filter, so the same item can match
		// BATTLE_USEABLE and not WORLD_USEABLE.
		return player.itemUsable(item, filter);
	}
	
	
	private static boolean isPetItem(Item item) {
		if (item == null)
			return false;
		
		// Types 40 and 42 match at once; other items match only through a power in
		// PET_POWER_ARRAY.
		if (item.type == 40 || item.type == 42)
			return true;
		
		else return itemHasPower(item, PET_POWER_ARRAY);
	}
	
	
	private static boolean isTreasureChest(Item item) {
		if(item == null)
			return false;
		return itemHasPower(item, CHEST_POWER_ARRAY);
	}
	
	public static boolean itemHasPower(Item item , int powerId) {
		if (item == null)
			return false;
		
		// A power id counts only when the value in the same slot is positive; for power1 == 213
		// with powerValue1 == 0, the next slot is checked instead.
		if (item.power1 == powerId && item.powerValue1 > 0)
			return true;
		else if (item.power2 == powerId && item.powerValue2 > 0)
			return true;
		else if (item.power3 == powerId && item.powerValue3 > 0)
			return true;
		
		return false;
	}
	
	
	/**
	 * Stops at the first id found; an empty array gives false.
	 */
	public static boolean itemHasPower(Item item , int[] powerIdList) {
		boolean result = false;
		for (int id : powerIdList) {
			if (itemHasPower(item, id)) {
				result = true;
				break;
			}
		}

		return result;
	}
	
	
	private static boolean isFormulaBook(Item item) {
		if (item == null) {
			return false;
		}

		return item.type == 41;
	}
	
	/**
	 * Matches the Item that produces the formula, looked up by formula.itemId. A missing Item
	 * gives false for every filter, including ALL.
	 */
	public static boolean isMatchFormula(ItemFormula formula , ItemFilterType filter) {
		if (formula == null) 
			return false;

		Item formulaItem = CGameData.instance().getItem(formula.itemId); 
		if (formulaItem == null) {
			String message = "isMatchFormula: item is null, itemID=" + formula.itemId ;
			o.b();
			return false;
		}
		
		return isMatchItem(formulaItem, filter);
	}
	
	
	/**
	 * ALL returns true before the lookup, so it holds even when the Item is missing. For other
	 * filters a missing Item reaches isMatchItem as null, which returns false.
	 */
	public static boolean isMatchFormulaOld(ItemFormula formula , ItemFilterType filter) {
		if (formula == null) 
			return false;
		
		switch (filter) {
		case ALL:
			return true;			
		}
		
		
		Item formulaItem = CGameData.instance().getItem(formula.itemId); 
		if (formulaItem == null) {
			String message = "getFilterFormulaIDList, item is null, itemID=" + formula.itemId ;
			o.b();
		}
		return isMatchItem(formulaItem, filter);
	}
	
	
	
	

	/**
	 * Orders by sellPrice, then quality, then reqLevel, all ascending. Items are looked up through
	 * each entry's a field.
	 */
	protected static Comparator<al> playerItemComparator = new Comparator<al>() {
		
		@Override
		public final int compare(al pItem1, al pItem2) {
			int result = 0;
			
			Item item1 = CGameData.instance().getItem(pItem1.a);
			Item item2 = CGameData.instance().getItem(pItem2.a);
			
			// If either lookup fails, the pair compares as equal.
			if (item1 != null && item2 != null) {
				
				if (item1.sellPrice != item2.sellPrice) {
					result = item1.sellPrice - item2.sellPrice;
				} else if (item1.quality != item2.quality) {
					result = item1.quality - item2.quality;	
				} else if (item1.reqLevel != item2.reqLevel) {
					result = item1.reqLevel - item2.reqLevel;
				}
				
			}
			
			return result;
		}
	};
	
	
	/**
	 * Sorts the caller's list in place, unlike sortPlayerItem with a sort type, which builds a new
	 * list.
	 */
	public static void sortPlayerItem(List<al> pItemList) {
		Collections.sort(pItemList, playerItemComparator);
	}
	
	
	
	public static List sortItem(List<Item> itemList , ItemSortType sortType){
		return sortItem(itemList, sortType, true);
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise it returns a new list without nulls and
	 * leaves itemList unchanged; each item is inserted into the growing result.
	 */
	public static List sortItem(List<Item> itemList , ItemSortType sortType, boolean isAscending){
		if (itemList == null || itemList.size() == 0 )
			return null;
		
		java.util.ArrayList<Item> result = new java.util.ArrayList<Item>();
		
		for (Item item : itemList) {
			
			if (item == null)
				continue;
			
			if (result.size() == 0) {
				result.add(item); 
			} else {
				int idx = 0;
				
				for (Item existItem : result) {
					if (existItem == null) {
						continue;
					}
					
					// cmp is 1 when item is larger than existItem and 2 when it is smaller. With
					// isAscending, item goes before the first entry that exceeds it; otherwise it goes
					// before the first entry it exceeds. For example, with result [5] and
					// isAscending true, adding 3 gives [3, 5].
					int cmp = compare(item, existItem, sortType);
					
					if (cmp == 0) {
						// An equal item goes just after the entry it equals, e.g. [5] plus 5 gives
						// [5, 5]; when descending, [5] plus 7 gives [7, 5] through the cmp == 1
						// branch.
						result.add(idx + 1, item);
						// result is changed inside its own for-each, so leaving the loop at once
						// after each add keeps the iterator from being used again.
						break;
					} else if (cmp == 2 && isAscending) {
						result.add(idx, item);
						break;
					}
					else if (cmp == 1 && !isAscending) {
						result.add(idx, item);
						break;
					}					
					else {
						idx ++;
						// The item passed every entry, so it is appended at the end.
						if (idx >= result.size()) {
							result.add(item);
							break;
						}
					}
				}
			}
		}
		
		return result;
	}
	
	public static List sortPlayerItem(List<al> pItemList , ItemSortType sortType ){
		return sortPlayerItem(pItemList, sortType, true);
	}
	
	
	/**
	 * Same insertion algorithm as sortItem, over al entries; the comparison codes and
	 * break-after-add rule are identical.
	 */
	public static List sortPlayerItem(List<al> pItemList , ItemSortType sortType , boolean isAscending){
		if (pItemList == null || pItemList.size() == 0 )
			return null;
		
		java.util.ArrayList result = new java.util.ArrayList();
		
		for (al pItem : pItemList) {
			
			if (pItem == null)
				continue;
			
			if (result.size() == 0) {
				result.add(pItem); 
			} else {
				int idx = 0;
				
				for (Object existObj : result) {
					al existPItem = (al) existObj;
					if (existPItem == null) {
						continue;
					}
					
					int cmp = compare(pItem, existPItem, sortType);
					
					if (cmp == 0) {
						result.add(idx + 1, pItem);
						break;
					} else if (cmp == 2 && isAscending) {
						result.add(idx, pItem);
						break;
					}
					else if (cmp == 1 && !isAscending) {
						result.add(idx, pItem);
						break;
					}					
					else {
						idx ++;
						if (idx >= result.size()) {
							result.add(pItem);
							break;
						}
					}
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * COUNT compares the entries' c fields directly. Every other sort type compares the Items from
	 * b(), and any null yields 0, which places the newcomer after the entry it was compared with.
	 */
	private static int compare(al i1 , al i2 , ItemSortType sortType) {
		if (i1 == null || i2 == null) {
			return 0;
		}

		
		if (sortType == ItemSortType.COUNT)
			return compareValue(i1.c, i2.c);
		
		return compare(i1.b(), i2.b(), sortType);
	}
	
	/**
	 * COUNT cannot be judged from Item fields alone, so it falls through to 0 here; sortItem with
	 * COUNT therefore places each item after the first entry.
	 */
	private static int compare(Item i1 , Item i2, ItemSortType sortType) {
		if (i1 == null || i2 == null) {
			return 0;
		}
		
		switch (sortType) {
			case SELL_PRICE:
				return compareValue(i1.sellPrice, i2.sellPrice);
				
			case QUALILY:
				return compareValue(i1.quality, i2.quality);
				
			case LEVEL_AND_QUALTILY:
				// Level decides first; quality only breaks ties, e.g. two level-20 items with
				// quality 3 and 5 compare as 2.
				int result = compareValue(i1.reqLevel, i2.reqLevel);
								
				if (result == 0) {
					result = compareValue(i1.quality, i2.quality);
				}
				
				return result;
				
			case COUNT:
				o.b();
				break;
		}
		
		return 0;
	}
	
	
	/**
	 * The codes are not signed: compareValue(3, 7) returns 2 and compareValue(7, 3) returns 1,
	 * which the insertion sorts test for directly.
	 */
	private static int compareValue(int v1 , int v2 ) {
		//0:相等，  1:比v2 大   2: v2 比他大
		if (v1 > v2)
			return 1;
		else if (v1 < v2)
			return 2;
		else 
			return 0;
	}
	
	
	/**
	 * Filters for isMatchItem and isMatchPlayerItem; some need per-entry data and only match
	 * through isMatchPlayerItem.
	 */
	public enum ItemFilterType {
		CAN_EQUIP,
		WORLD_USEABLE,
		BATTLE_USEABLE,	
		PET_ITEM,
		PET_FRUIT,
		PET_CATCH,
		PET_SKILL_BOOK,
		PET_RECOVER,
		PET_TIREDNESS,	
		
		// equip
		CAN_IMPROVE,
		CAN_GEM,
		GEM,
		
		
		
		ALL,
		EQUIPED_ITEM,
		HELMET,
		SHOULDER,
		CHEST,
		WRIST,
		BACK,
		FEET,
		RING,
		NECK,
		EARRING,
		TRINKET,
		WEAPON,
		ARMOR,
		OFF_HAND,
		FASHION,
		
		CAN_MAKE,

		// formula
		FORMULA_BOOK,
		FORMULA_LEARN,
		FORMULA_TALENT,
		
		// item
		CONSUME,
		MISSION,
		PROP,
		CAN_TRADING,
		CAN_DECOMPOSE,

		LEVEL_10,
		LEVEL_20,
		LEVEL_30,
		LEVEL_40,
		LEVEL_50,
		LEVEL_60,
		
		
	}
	
	/**
	 * COUNT works only on al entries, through the al overload of compare.
	 */
	public enum ItemSortType {
		SELL_PRICE,
		QUALILY,
		LEVEL_AND_QUALTILY,
		COUNT,
	}
	
}
