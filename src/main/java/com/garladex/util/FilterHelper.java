/*
 * Builds the lists of filter entries that filter buttons show. Each item list comes from three
 * arrays that line up by index: filter types, string resource IDs and icon IDs. Each index becomes
 * one FilterData, and its label is looked up through GameText when the list is built. All item
 * getters go through getItemFilterDataList, which checks the three arrays. The skill list pairs
 * its text and icon in each row instead. setupFilterButton wraps a finished list in a FilterButton
 * and places it in a view.
 */
package com.garladex.util;

import a.a.d.d;
import a.a.o.o;

import android.widget.AbsoluteLayout;

import com.garladex.R;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.util.SkillFilter.SkillFilterType;
import com.garladex.view.data.FilterData;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;

import java.util.ArrayList;
import java.util.Iterator;

public class FilterHelper {

	// define type
	public static final ItemFilterType[] BASE_ITEM_FILTER_TYPE = new ItemFilterType[] {
		ItemFilterType.ALL,
		ItemFilterType.HELMET,
		ItemFilterType.SHOULDER,
		ItemFilterType.CHEST,
		ItemFilterType.WRIST,
		ItemFilterType.BACK,
		ItemFilterType.FEET,
		ItemFilterType.RING,
		ItemFilterType.NECK,
		ItemFilterType.TRINKET,
		ItemFilterType.WEAPON,
		ItemFilterType.OFF_HAND
	};
	/**
	 * Entry i labels BASE_ITEM_FILTER_TYPE[i], so a change to one of the three BASE arrays must be
	 * made at the same index in the other two; for example index 5 pairs BACK with item_cape and
	 * the icon at index 5 below.
	 */
	public static final int[] BASE_ITEM_FILTER_TEXT_ID = new int[] {
		R.string.item_all,
		R.string.item_helm,
		R.string.item_shoulder,
		R.string.item_chest,
		R.string.item_wrist,
		R.string.item_cape,
		R.string.item_boot,
		R.string.item_ring,
		R.string.item_neck,
		R.string.item_trinket,
		R.string.item_weapon,
		R.string.item_off_hand
	};
	/**
	 * Filled once when the class is initialised, with 12 entries to match the 12 types and texts.
	 * Only the first entry comes from getFilterIcon; the rest come from getSlotIcon.
	 */
	public static final int[] BASE_ITEM_FILTER_ICON_ID = new int[] {
		ResUtil.getFilterIcon(103),
		ResUtil.getSlotIcon((byte) 0),
		ResUtil.getSlotIcon((byte) 1),
		ResUtil.getSlotIcon((byte) 2),
		ResUtil.getSlotIcon((byte) 7),
		ResUtil.getSlotIcon((byte) 8),
		ResUtil.getSlotIcon((byte) 6),
		ResUtil.getSlotIcon((byte) 11),
		ResUtil.getSlotIcon((byte) 10),
		ResUtil.getSlotIcon((byte) 13),
		ResUtil.getSlotIcon((byte) 4),
		ResUtil.getSlotIcon((byte) 3),
	};
	
	// define type
	public static final ItemFilterType[] IMPROVE_ITEM_FILTER_TYPE = new ItemFilterType[] {
		ItemFilterType.CAN_EQUIP,
		ItemFilterType.EQUIPED_ITEM,
		ItemFilterType.WEAPON,
		ItemFilterType.ARMOR
	};
	/**
	 * Index 0 labels CAN_EQUIP with the item_all string, so this list starts on CAN_EQUIP rather
	 * than ALL.
	 */
	public static final int[] IMPROVE_ITEM_FILTER_TEXT_ID = new int[] {
		R.string.item_all,
		R.string.item_worn,
		R.string.item_weapon,
		R.string.item_armor
	};
	public static final int[] IMPROVE_ITEM_FILTER_ICON_ID = new int[] {
		ResUtil.getFilterIcon(103),
		ResUtil.getFilterIcon(102),
		ResUtil.getFilterIcon(4),
		ResUtil.getFilterIcon(2),
	};
	public static final ItemFilterType[] MAKE_ITEM_FILTER_TYPE = new ItemFilterType[] {
		ItemFilterType.ALL,
		ItemFilterType.WEAPON,
		ItemFilterType.ARMOR,
		ItemFilterType.GEM
	};
	public static final int[] MAKE_ITEM_FILTER_TEXT_ID = new int[] {
		R.string.item_type_all,
		R.string.item_type_weapon,
		R.string.item_type_armor,
		R.string.type_gems
	};
	public static final int[] MAKE_ITEM_FILTER_ICON_ID = new int[] {
		ResUtil.getFilterIcon(103),
		ResUtil.getFilterIcon(4),
		ResUtil.getFilterIcon(2),
		ResUtil.getFilterIcon(104),
	};
	public static final ItemFilterType[] MAKE_ITEM_LEVEL_FILTER_TYPE = new ItemFilterType[] {
		ItemFilterType.ALL,
		ItemFilterType.LEVEL_10,
		ItemFilterType.LEVEL_20,
		ItemFilterType.LEVEL_30,
		ItemFilterType.LEVEL_40,
		ItemFilterType.LEVEL_50,
		ItemFilterType.LEVEL_60
	};
	public static final int[] MAKE_ITEM_LEVEL_FILTER_TEXT_ID = new int[] {
		R.string.item_type_all2,
		R.string.item_level_10,
		R.string.item_level_20,
		R.string.item_level_30,
		R.string.item_level_40,
		R.string.item_level_50,
		R.string.item_level_60
	};
	/**
	 * Sized 7 to match the seven level types and texts, so the length check passes; every element
	 * keeps the int default of 0.
	 */
	public static final int[] MAKE_ITEM_LEVEL_FILTER_ICON_ID = new int[7];

    /**
     * Builds filter data from parallel type, text and icon arrays;
     * returns null if an array is missing, empty or the lengths differ.
     */
    public static ArrayList getItemFilterDataList(ItemFilterType[] type, int[] textId, int[] iconId){
        if(type == null){o.b();
            return null;
        }
        if(textId == null){o.b();
            return null;
        }
        if(iconId == null){o.b();
            return null;
        }
        int length = type.length;
        if(length == 0){o.b();
            return null;
        }
        if(length != textId.length || length != iconId.length){o.b();
            return null;
        }
        // A new list is built on every call, so a caller may change it, for example through
        // mergeList, without affecting lists returned to other callers.
        ArrayList filterList = new ArrayList();
        FilterData fd = null;
        for(int i=0; i<length; i++){
            fd = new FilterData(GameText.getText(textId[i]), type[i], iconId[i]);
            filterList.add(fd);
        }

		return filterList;
	}
	
    /**
     * Appends each element of addList to the end of baseList in iteration order and returns
     * baseList itself. The first argument is therefore changed in place, and duplicates are kept.
     * If either argument is null, nothing changes and null is returned.
     */
    public static ArrayList mergeList(ArrayList baseList, ArrayList addList) {
        if(baseList == null || addList == null){
            return null;
        }
		
		
        Iterator iter = addList.iterator();
        while (iter.hasNext()) {
            baseList.add(iter.next());
        }
		
        return baseList;
    }
	
	public static ArrayList getBaseItemFilterData(){
		ItemFilterType[] type = FilterHelper.BASE_ITEM_FILTER_TYPE;
		int[] textId = FilterHelper.BASE_ITEM_FILTER_TEXT_ID;
		int[] iconId = FilterHelper.BASE_ITEM_FILTER_ICON_ID;
		return getItemFilterDataList(type, textId, iconId);
	}
	
	public static ArrayList getImproveItemFilterData(){
		ItemFilterType[] type = FilterHelper.IMPROVE_ITEM_FILTER_TYPE;
		int[] textId = FilterHelper.IMPROVE_ITEM_FILTER_TEXT_ID;
		int[] iconId = FilterHelper.IMPROVE_ITEM_FILTER_ICON_ID;
		return getItemFilterDataList(type, textId, iconId);
	}

	public static ArrayList getGemItemFilterData(){
		// Gem and improve filters share the same types, texts and icons, and each call still gets
		// its own new list.
		return getImproveItemFilterData();
	}
	
	public static ArrayList getMakeItemFilterData(){
		ItemFilterType[] type = FilterHelper.MAKE_ITEM_FILTER_TYPE;
		int[] textId = FilterHelper.MAKE_ITEM_FILTER_TEXT_ID;
		int[] iconId = FilterHelper.MAKE_ITEM_FILTER_ICON_ID;
		return getItemFilterDataList(type, textId, iconId);
	}
	
	public static ArrayList getMakeItemLevelFilterData(){
		ItemFilterType[] type = FilterHelper.MAKE_ITEM_LEVEL_FILTER_TYPE;
		int[] textId = FilterHelper.MAKE_ITEM_LEVEL_FILTER_TEXT_ID;
		int[] iconId = FilterHelper.MAKE_ITEM_LEVEL_FILTER_ICON_ID;
		return getItemFilterDataList(type, textId, iconId);
	}
	
	/**
	 * 角色訊息包包 物品過濾器
	 */
	public static ArrayList getBagFilterData() {
		final ItemFilterType[] FILTER_TYPES = new ItemFilterType[] {
				ItemFilterType.ALL,
				ItemFilterType.WEAPON,
				ItemFilterType.ARMOR,
				ItemFilterType.CONSUME,
				ItemFilterType.MISSION,
				ItemFilterType.CHEST,
				ItemFilterType.FORMULA_BOOK,
				ItemFilterType.PET_ITEM,
		};

		// If this returns null, or an array whose length differs from FILTER_TYPES, the whole bag
		// list comes back null.
		int[] textId = GameText.getItemFilterTextArray(FILTER_TYPES);

		// Every element is 0; the array is sized to the type count only so the length check
		// passes.
		int[] iconId = new int[FILTER_TYPES.length];

		return getItemFilterDataList(FILTER_TYPES, textId, iconId);
	}
	
	/**
	 * This method skips getItemFilterDataList and its checks. It reads textIconIds by the type
	 * index, so textIconIds needs at least as many rows as types, or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static ArrayList getSkillFilter(){		
		
		final SkillFilterType[] types =	new SkillFilterType[]{
				SkillFilterType.ALL,
				SkillFilterType.PASSIVE,
				SkillFilterType.ACTIVE,
				SkillFilterType.ROUND,
				};
		
		// In each row, element 0 is the label's string resource and element 1 is the drawable used
		// as the icon.
		final int[][] textIconIds = new int[][]{
				{R.string.skill_filter_all, R.drawable.ui_17_btn_filter_002},
				{R.string.skill_filter_passive, R.drawable.ui_17_btn_filter_004},
				{R.string.skill_filter_active, R.drawable.ui_17_btn_filter_005},
				{R.string.skill_filter_round, R.drawable.ui_17_btn_filter_006},
		};
		
		final ArrayList filterList = new ArrayList();
		int[] textIconId;
		for(int i=0;i<types.length;i++){
			textIconId = textIconIds[i];
			FilterData fd = new FilterData(GameText.getText(textIconId[0]), types[i], textIconId[1]);
			filterList.add(fd);
		}
		return filterList;
	}

	/**
	 * The first entry of filterList is selected before the listener is attached. The button is
	 * then added to view with param and returned.
	 */
	public static FilterButton setupFilterButton(GameView view,
			AbsoluteLayout.LayoutParams param, String title, ArrayList filterList,
			FilterSelectListener listener) {
		FilterButton filBtn = new FilterButton(d.i_2, view, title, filterList);
		filBtn.setFilterAtIndex(0);
		filBtn.setFilterSelectListener(listener);
		view.addView(filBtn, param);
		return filBtn;

	}
}
