/*
 * Holds one trade-search filter (name, item type, level band and grade) and the static tables that
 * link menu positions to filter codes, display text and level ranges. Menu builders turn the
 * text-id tables into string lists through GameText, and the type menu pairs each type's text with
 * its icon. The index lookups turn a picked menu position back into a code. Level, grade and type
 * codes here equal their table positions, so the same byte indexes the text tables directly.
 * getSearchFullInfo and isEqualTo work on the instance fields.
 */
package com.garladex.view.trade;

import com.garladex.R;
import com.garladex.text.GameText;
import com.garladex.text.TradeText;
import com.garladex.util.ResUtil;
import com.garladex.view.data.TextAndIconData;

import java.util.ArrayList;

public class TradeSearchData {
	public static final byte LEVEL_1_10 = 1;
	public static final byte LEVEL_10_20 = 2;
	public static final byte LEVEL_20_30 = 3;
	public static final byte LEVEL_30_40 = 4;
	public static final byte LEVEL_40_50 = 5;
	public static final byte LEVEL_50_60 = 6;
	public static final byte LEVEL_ALL = 0;
	public static final byte GRADE_5 = 5;
	public static final byte GRADE_4 = 4;
	public static final byte GRADE_3 = 3;
	public static final byte GRADE_2 = 2;
	public static final byte GRADE_1 = 1;
	public static final byte GRADE_ALL = 0;
	/**
	 * Position i holds type i, from 0 to 7, so menu index and type code are the same.
	 */
	public static final byte[] TYPE_DATA = new byte[]{
		0, 1, 2, 3, 4, 5, 6, 7
	};
	public static final byte[] LEVEL_TYPE_DATA = new byte[]{
		LEVEL_ALL, LEVEL_1_10, LEVEL_10_20, LEVEL_20_30, LEVEL_30_40,LEVEL_40_50,LEVEL_50_60
	};
	public static final int[] LEVEL_MENU_TEXT_ID = new int[]{
		R.string.str_trade_search_level_all,
		R.string.str_trade_search_level_1,
		R.string.str_trade_search_level_2,
		R.string.str_trade_search_level_3,
		R.string.str_trade_search_level_4,
		R.string.str_trade_search_level_5,
		R.string.str_trade_search_level_6,
	};
	/**
	 * Each row is a {min, max} level pair, at the same position as its LEVEL_TYPE_DATA code; row 0
	 * is the "all levels" entry, as {0,0}.
	 */
	public static final int[][] LEVEL_DATA = new int[][]{
		{0,0},
		{1,10},
		{10,20},
		{20,30},
		{30,40},
		{40,50},
		{50,60},
	};
	
	
	public static final byte[] GRADE_TYPE_DATA = new byte[]{
		GRADE_ALL, GRADE_1, GRADE_2, GRADE_3, GRADE_4, GRADE_5
	};
	public static final int[] GRADE_MENU_TEXT_ID = new int[]{
		R.string.str_trade_search_grade_all,
		R.string.str_trade_search_grade_1,
		R.string.str_trade_search_grade_2,
		R.string.str_trade_search_grade_3,
		R.string.str_trade_search_grade_4,
		R.string.str_trade_search_grade_5,
	};
	public static final int[] GRADE_MENU_SHORT_TEXT_ID = new int[]{
		R.string.str_trade_search_grade_short_all,
		R.string.str_trade_search_grade_short_1,
		R.string.str_trade_search_grade_short_2,
		R.string.str_trade_search_grade_short_3,
		R.string.str_trade_search_grade_short_4,
		R.string.str_trade_search_grade_short_5,
		
	};
	/**
	 * name starts as "" so isEqualTo can call equals on it for a new instance.
	 */
	public String name = "";
	public byte type = 0;
	public byte level = 0;
	public byte grade = 0;

	public TradeSearchData(){
		
	}

	public static ArrayList getGradeMenu() {
		return GameText.getStringList(GRADE_MENU_TEXT_ID);
	}
	/**
	 * The grade code is used as the index, e.g. 3 reads GRADE_MENU_SHORT_TEXT_ID[3]; negative or
	 * too-large codes such as 7 give "err_gr_7" instead of throwing.
	 */
	public static String getGradeShortString(byte grade){
		if(grade >= 0 && grade < GRADE_MENU_SHORT_TEXT_ID.length){
			return GameText.getText(GRADE_MENU_SHORT_TEXT_ID[grade]);
		}
		return "err_gr_" + grade;
	}

	/**
	 * Same range check as the short form, but reads the full text table.
	 */
	public static String getGradeString(byte grade) {
		if(grade >= 0 && grade < GRADE_MENU_TEXT_ID.length){
			return GameText.getText(GRADE_MENU_TEXT_ID[grade]);
		}
		return "err_gr_" + grade;
	}

	/**
	 * Out-of-range positions fall back to 0, which is GRADE_ALL.
	 */
	public static byte getGradeTypeByIndex(int index) {
		if(index >= 0 && index < GRADE_TYPE_DATA.length){
			return GRADE_TYPE_DATA[index];
		}
		return 0;
	}

	public static ArrayList getLevelMenu() {
		return GameText.getStringList(LEVEL_MENU_TEXT_ID);
	}

	/**
	 * Uses the level code as the index into LEVEL_MENU_TEXT_ID; 9 or a negative code yields
	 * "err_lv_" plus the code.
	 */
	public static String getLevelString(byte level) {
		if(level >= 0 && level < LEVEL_MENU_TEXT_ID.length){
			return GameText.getText(LEVEL_MENU_TEXT_ID[level]);
		}
		return "err_lv_" + level;
	}

	/**
	 * Out-of-range positions fall back to 0, which is LEVEL_ALL.
	 */
	public static byte getLevelTypeByIndex(int index) {
		if(index >= 0 && index < LEVEL_TYPE_DATA.length){
			return LEVEL_TYPE_DATA[index];
		}
		return 0;
	}
	/**
	 * Returns the table's own row, not a copy; any out-of-range index gets row 0, {0,0}.
	 */
	public static int[] getLevelValueByIndex(int level){
		if(level >= 0 && level < LEVEL_DATA.length){
			return LEVEL_DATA[level];
		}
		return LEVEL_DATA[0];
	}

	/**
	 * Out-of-range positions fall back to 0, the first type.
	 */
	public static byte getTypeByIndex(int index) {
		if(index >= 0 && index < TYPE_DATA.length){
			return TYPE_DATA[index];
		}
		return 0;
	}

	public static int getTypeIcon(byte type) {
		return ResUtil.getIconByTradeType(type);
	}

	/**
	 * Walks TYPE_DATA in order, so entry i of the list describes type i and matches
	 * getTypeByIndex(i).
	 */
	public static ArrayList getTypeMenuData() {
		int num = TYPE_DATA.length;
		ArrayList datas = new ArrayList();
		for (int i = 0; i < num; i ++ ) {
			byte byType = TYPE_DATA[i];
			String text = getTypeString(byType);
			int icon = getTypeIcon(byType);
			datas.add(new TextAndIconData(text, icon));
		}

		return datas;
	}
	public static String getTypeString(byte type){
		return GameText.getText(TradeText.getSearchTextID(type));
	}
	/**
	 * Joins type text, level text and short grade text with "/", one part per field.
	 */
	public String getSearchFullInfo(){
		StringBuffer buffer = new StringBuffer();
		buffer.append(getTypeString(type)).append("/").append(getLevelString(level)).append("/").append(getGradeShortString(grade));
		return buffer.toString();
	}
	/**
	 * A null argument is never equal; otherwise every field must match, with name compared by
	 * content.
	 */
	public boolean isEqualTo(TradeSearchData data){
		if(data == null){
			return false;
		}
		return this.name.equals(data.name) && this.type == data.type && this.level == data.level && this.grade == data.grade;
	}
	@Override
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("name:").append(name).append("\n");

		buffer.append("type").append(type).append("\n");
		buffer.append("level:").append(level).append("\n");
		buffer.append("grade:").append(grade).append("\n");
		buffer.append(getSearchFullInfo());
		
		return buffer.toString();
	}
}
