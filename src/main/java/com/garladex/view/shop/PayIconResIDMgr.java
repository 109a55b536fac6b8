/*
 * Maps a pay offer to its icon and tag images using two fixed resource tables. The icon table is
 * indexed by price type and pay type. An index outside it falls back to the first icon, while a
 * tag outside its table yields 0.
 */
package com.garladex.view.shop;

import empire.common.data.ag;

public class PayIconResIDMgr {
	public static final int[] ICON_RES_ID;
	public static final int[] TAG_RES_ID;

	static {
		ICON_RES_ID = new int[] {
				2130837858
				, 2130837859
				, 2130837860
				, 2130837861
				, 2130837905
				, 2130837906
				, 2130837907
				, 2130837908
				, 2130838031
				, 2130838032
				, 2130838033
				, 2130838034
		};
		TAG_RES_ID = new int[] { 2130838530, 2130838548 };
	}

	/**
	 * Example: pay type 3 with price type 2 gives index 6. Price type 0 gives a negative index,
	 * which falls back to the first icon.
	 */
	private static int getIconResID(final byte payType, final byte priceType) {
		final int index = getIconResIndex(payType, priceType);
		if (index < 0 || index >= PayIconResIDMgr.ICON_RES_ID.length) {
			return PayIconResIDMgr.ICON_RES_ID[0];
		}
		return PayIconResIDMgr.ICON_RES_ID[index];
	}

	public static int getIconResID(final ag info) {
		return getIconResID(info.b, info.d);
	}

	// four icons per price type, both values counted from 1
	private static int getIconResIndex(final byte payType, final byte priceType) {
		return (priceType - 1) * 4 + payType - 1;
	}

	public static int getTagResID(final int tag) {
		if (tag < 0 || tag >= PayIconResIDMgr.TAG_RES_ID.length) {
			return 0;
		}
		return PayIconResIDMgr.TAG_RES_ID[tag];
	}
}
