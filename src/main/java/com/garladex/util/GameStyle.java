/*
 * Holds the shared UI text sizes, gravity combinations, button and icon sizes, and ARGB colour
 * ints. It has two helpers: one formats a colour as a hex code, and one picks an item quality's
 * colour from COLOR_ITEM_QUALITY.
 */
package com.garladex.util;

import android.graphics.Color;
import android.view.Gravity;

public class GameStyle {



	public static final int TEXT_SIZE_VLARGE = 28;
	public static final int TEXT_SIZE_LARGE = 24;
	public static final int TEXT_SIZE_MIDDLE = 22;
	public static final int TEXT_SIZE_SMALL = 18;
	public static final int TEXT_SIZE_TINY = 16;
	public static final int TEXT_SIZE_ICON_TEXT = 14;
	public static final int TEXT_SIZE_STAT_POPUP = 14;
	public static final int LINE_HEIGHT = 14;
	public static final int BORDER_TEXT_WIDTH_SMALL = 2;
	public static final int BORDER_TEXT_WIDTH_LARGE = 4;

	/**
	 * Each ALIGN value ORs one vertical and one horizontal Gravity flag, so it can be passed
	 * wherever one gravity int is expected.
	 */
	public static final int ALIGN_TOP_LEFT = Gravity.TOP | Gravity.LEFT;
	public static final int ALIGN_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
	public static final int ALIGN_TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	public static final int ALIGN_BOTTOM_LEFT = Gravity.BOTTOM | Gravity.LEFT;
	public static final int ALIGN_BOTTOM_RIGHT = Gravity.BOTTOM | Gravity.RIGHT;
	public static final int ALIGN_BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	public static final int ALIGN_CENTER_LEFT = Gravity.CENTER_VERTICAL | Gravity.LEFT;
	public static final int ALIGN_CENTER_RIGHT = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
	public static final int ALIGN_CENTER = Gravity.CENTER;

	public static final int BUTTON_W = 120;
	public static final int BUTTON_H = 60;
	public static final byte ICON_SIZE = 64;

	
	/**
	 * convert color to color code string
	 * @param color color object (ex. GameStyle.COLOR_NORMAL)
	 * @return color code
	 */
	public static String getColorCode(int color) {
		return getColorCode(color, true);
	}
	
	/**
	 * Alpha is dropped, and each of red, green and blue becomes two lower-case hex digits. The
	 * first String.format turns %%02x into %02x and inserts the prefix; the second fills in the
	 * channels. For example, 0xFF1DC2FF yields #1dc2ff, or 1dc2ff when isHead is false.
	 */
	public static String getColorCode(int color, boolean isHead) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		String tmplate = String.format("%s%%02x%%02x%%02x", isHead ? "#" : "");
		return String.format(tmplate, r, g, b);
	}

	/**
	 * COLOR_ITEM_QUALITY has five entries, so qualities 0 to 4 each get their own colour. Any
	 * other value, such as -1 or 5, falls back to the grey at index 0.
	 */
	public static int getItemQualityColor(int quality) {
		if (quality >= 0 && quality < COLOR_ITEM_QUALITY.length) {
			return COLOR_ITEM_QUALITY[quality];
		}
		return COLOR_ITEM_QUALITY[0];
	}

	/**
	 * The 0xff top byte makes these hex literals fully opaque, the same alpha that Color.rgb gives
	 * the colours further down.
	 */
	public static final int HP_BAR_COLOR_BORDER = 0xff0c0b07;
	public static final int HP_BAR_COLOR_VALUE = 0xfffcfa26;
	public static final int HP_BAR_COLOR_CHANGE = 0xfff13614;
	public static final int HP_BAR_COLOR_EMPTY = 0xffa10e06;
	
	public static final int MP_BAR_COLOR_BORDER = 0xff0c0b07;
	public static final int MP_BAR_COLOR_VALUE = 0xff9efeff;
	public static final int MP_BAR_COLOR_CHANGE = 0xff1e67de;
	public static final int MP_BAR_COLOR_EMPTY = 0xff4a2db6;
	/*
	 * COLOR
	 */
	
	public static final int COLOR_TEXT_VIEW = Color.rgb(0x1f, 0x0c, 0x06);
	/**
	 * COLOR_NORMAL and COLOR_SAME are both opaque white. COLOR_BETTER has the same value as
	 * COLOR_BUFF and COLOR_NPC_HELPER.
	 */
	public static final int COLOR_NORMAL = Color.rgb(0xff, 0xff, 0xff);
	public static final int COLOR_WORSE = Color.rgb(0xff, 0x00, 0x00);
	public static final int COLOR_SAME = Color.rgb(0xff, 0xff, 0xff);
	public static final int COLOR_BETTER = 0xffb8fd6e;
	
	/* 黃腳 */
	public static final int COLOR_KEYWORD = Color.rgb(0xff, 0xc0, 0x00); 
	
	public static final int COLOR_ALERT = Color.rgb(0xff, 0x00, 0x00);
	public static final int COLOR_MY_NAME = 0xFF00D8FF;
	public static final int COLOR_BUFF = 0xFFb8fd6e;
	public static final int COLOR_GEM_POWER = 0xfffffc00;
	public static final int COLOR_ITEM_IMPROVE = 0xff00fff3;
	public static final int COLOR_DISABLE = Color.rgb(0xb0, 0xb0, 0xb1);

	/**
	 * The first Color.argb argument is alpha out of 255. These three are black at alpha 100, 50
	 * and 150, which is about 39, 20 and 59 percent opacity.
	 */
	public static final int COLOR_DARK_TRANSPARENT = Color.argb(100, 0x00, 0x00, 0x00);
	public static final int COLOR_VDARK_TRANSPARENT = Color.argb(50, 0x00, 0x00, 0x00);
	public static final int COLOR_BLACK_150 = Color.argb(150, 0x00, 0x00, 0x00);

	/* name */
	public static final int COLOR_NAME = Color.rgb(0xff, 0xc0, 0x00);
	
	/* 品質 */
	public static final int[] COLOR_ITEM_QUALITY = new int[] {
		Color.rgb(0xab, 0xab, 0xab),
		Color.rgb(0x90, 0xff, 0x00),
		Color.rgb(0x1d, 0xc2, 0xff),
		Color.rgb(0xdf, 0x2e, 0xff),
		Color.rgb(0xff, 0x7e, 0x00)
	};
	
	public static final int COLOR_DK_BLUE = Color.rgb(0x32, 0x32, 0xff);
	public static final int COLOR_NORMAL_LIGHT = Color.rgb(0xff, 0x7e, 0x00);
	public static final int COLOR_KEYWORD_LIGHT = Color.rgb(0x39, 0x35, 0xea);
	public static final int COLOR_DISABLE_LIGHT = Color.rgb(0x62, 0x60, 0x59);
	public static final int COLOR_NAME_LIGHT = Color.rgb(0x1f, 0x0c, 0x06);
	public static final int COLOR_TEXT_BORDER = Color.rgb(0x36, 0x11, 0x07);
	public static final int COLOR_NORMAL_DUNGEON = Color.rgb(0x54, 0xff, 0x64);
	public static final int COLOR_HERO_DUNGEON = Color.rgb(0xbc, 0x6c, 0xff);
	public static final int COLOR_NPC_HELPER = 0xFFb8fd6e;
	/**
	 * COLOR_GREEN is an alias of COLOR_NORMAL_DUNGEON, so changing that value changes both.
	 */
	public static final int COLOR_GREEN = COLOR_NORMAL_DUNGEON;
	public static final int COLOR_BETTER_LIGHT = Color.rgb(0x0, 0x64, 0x0);
}
