/*
 * Builds the player-facing strings for the game UI. It looks up string resources by numeric id or
 * by a prefixed key such as "pn_12", which strHashList maps to a resource id. It formats
 * durations, dates, money, percentages and power, damage, range and round values, and wraps them
 * in font, img and anchor markup. loadText fills strHashList, and until it runs every keyed lookup
 * returns the key wrapped in '#'. The add*InfoToHash methods fill a map with "[prefix+code]"
 * entries, one per field code, which replaceMacro later substitutes into a description.
 * HIGHLIGHT_COLOR and ENABLE_VALUE_HIGHLIGHT are mutable statics read by every formatting call.
 */
package com.garladex.text;

import a.a.d.d;
import a.a.g.a.a_2;
import a.a.g.b.c;
import a.a.o.w;

import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.text.macro.GameMacroTextSource;
import com.garladex.text.macro.MacroText;
import com.garladex.util.GameStyle;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.ag;
import empire.common.data.ah;
import empire.common.data.ap;
import empire.common.g.b;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * All members are static, so every caller shares the same key table and highlight settings.
 */
public class GameText {

	public static final String BUFF_STATUS_STR = "buff_";

	public static final String COMMA = "，";

	public static final String CROSS = " x ";

	private static final String DATE_FORMAT_DATE_ONLY = "y年M月d日";
	private static final String DATE_FORMAT_FULL = "y年M月d日H时m分";

	public static final String DAY = "天";

	public static final String EXPIRED = "已过期";

	public static final byte FIELD_ABSOLUTE_VALUE = 3;

	public static final byte FIELD_CHANGE_SIGN = 5;

	/**
	 * 词条对应字段名
	 */
	public static final byte FIELD_CHANGE_TEXT = 4;

	public static final byte FIELD_DESC_TEXT = 6;

	public static final byte FIELD_NAME = 1;

	public static final byte FIELD_SHORT_DESC = 8;

	public static final byte FIELD_STATUS_NAME = 7;

	public static final byte FIELD_VALUE = 2;

	public static final String HOUR = "小时";

	public static final String HTML_COPYRIGHT = "&copy;";

	public static final String HTML_NEWLINE = "<BR/>";

	public static final String HTML_SPACE = "&nbsp; ";

	public static final String ITEM_TYPE_STR = "item_";

	public static final String LEFT_BRACE = "(";

	/**
	 * 宏替换
	 */

	public static final Pattern MACRO_PATTERN = Pattern.compile("\\[.*?\\]");

	/**
	 * Same expression as MACRO_PATTERN. The reluctant ".*?" stops at the first ']', so "[a.v] and
	 * [b.n]" holds two macros rather than one long match.
	 */
	public static final String MACRO_PATTERN_STR = "\\[.*?\\]";

	public static final String MINUTE = "分钟";

	public static final String MODEL_SHORT_NAME_PREFIX = "msn_";

	public static final String MODEL_TYPE_STR = "model_";

	public static final String POWER_NAME_PREFIX = "pn_";

	public static final String POWER_TYPE_STR = "power_";

	public static final String RIGHT_ARROW = "→";

	public static final String RIGHT_BRACE = ")";

	public static final String SECOND = "秒";

	public static final String SKILL_AREA_STR = "area_";

	public static final String STATUS_NAME_PREFIX = "sn_";

	/**
	 * Each code sits at the index equal to its FIELD_* byte, for example "v" at 2 for FIELD_VALUE
	 * and "st" at 8 for FIELD_SHORT_DESC. Index 0 is empty so that no real field has code 0, and
	 * the add*InfoToHash loops skip it.
	 */
	public static final String[] FIELD_CODE = { "", "n", "v", "av", "ct", "cs", "t", "s", "st" };

	// 默认高亮color
	public static final int DEFAULT_HIGHLIGHT_COLOR = GameStyle.COLOR_KEYWORD;

	// 数值高亮开关
	public static boolean ENABLE_VALUE_HIGHLIGHT = true;
	/**
	 * Read at call time by highlightValue, getDamageInfo, getRangeInfo and replaceMacro, so
	 * setHighlightColor changes the color of all later output until restoreHighlightColor puts
	 * DEFAULT_HIGHLIGHT_COLOR back.
	 */
	public static int HIGHLIGHT_COLOR = GameStyle.COLOR_KEYWORD;
	/**
	 * replaceMacro colors a value only when its macro ends with one of these, for example
	 * "[atk.v]" or "[atk.av]". "[atkv]" does not match, because the dot before the code is part of
	 * the suffix.
	 */
	public static final String[] HIGHLIGHT_MACRO = { ".v]", ".av]" };
	public static final String COLON = "：";

	/**
	 * Maps keys of the form prefix + code, such as "model_3" or "area_7", to Integer resource ids.
	 * A later put replaces an earlier one, which is why the order of the load calls matters.
	 */
	public static Hashtable strHashList = new Hashtable();

	/**
	 * For example, "abc" becomes "(abc)", using the ASCII parentheses held in LEFT_BRACE and
	 * RIGHT_BRACE.
	 */
	public static String addBrace(final String text) {
		return new StringBuffer().append(LEFT_BRACE).append(text).append(RIGHT_BRACE).toString();
	}

	/**
	 * A color of 0 means no markup: the bare digits come back, so 0 can be used to switch coloring
	 * off.
	 */
	public static String addColor(final int _color, int value) {
		if (_color == 0) {
			return String.valueOf(value);
		} else {
			return addColor(_color, String.valueOf(value));
		}
	}

	/**
	 * A non-zero color is turned into a code string by GameStyle.getColorCode before being
	 * wrapped. Color 0 returns str unchanged.
	 */
	public static String addColor(final int _color, String str) {
		if (_color != 0) {
			String code = GameStyle.getColorCode(_color);
			return addColor(code, str);
		} else {
			return str;
		}
	}

	/**
	 * Produces "<font color=CODE>str</font>" with the code unquoted and str inserted exactly as
	 * given.
	 */
	public static String addColor(final String color_hex_code, String str) {
		final StringBuffer NODESC_CONTENT = new StringBuffer();
		NODESC_CONTENT.append("<font color=").append(color_hex_code).append(">");
		NODESC_CONTENT.append(str).append("</font>");
		return NODESC_CONTENT.toString();
	}

	/**
	 * 添加攻击伤害
	 */
	public static void addDamageInfoToHash(Map h, String prefix, byte force_attack_name, int basic_damage_value, int intensity) {
		// Writes one entry per non-empty field code, so eight keys in all. With prefix "dmg." and
		// code "v" the key is "[dmg.v]", and its value is the FIELD_VALUE text for this damage.
		for (String code : FIELD_CODE) {
			// Skips the empty placeholder at index 0 of FIELD_CODE.
			if (code.length() != 0) {
				String s = getDamageInfo(code, force_attack_name, basic_damage_value, intensity);
				h.put(addMacroBrace(prefix + code), s);
			}
		}
	}

	/**
	 * Wraps a key in square brackets, for example "dmg.v" becomes "[dmg.v]", so the key matches
	 * what MACRO_PATTERN finds in a description.
	 */
	protected static String addMacroBrace(String text) {
		StringBuffer sb = new StringBuffer();
		sb.append("[").append(text).append("]");
		return sb.toString();
	}

	/**
	 * Same loop as addDamageInfoToHash, but each value comes from getPowerInfo for this power id
	 * and value.
	 */
	public static void addPowerInfoToHash(Map h, String prefix, short power_id, int power_value, byte force_attack_name) {
		for (String code : FIELD_CODE) {
			if (code.length() != 0) {
				String s = getPowerInfo(code, power_id, power_value, force_attack_name);
				h.put(addMacroBrace(prefix + code), s);
			}
		}
	}

	/**
	 * Same loop, with values from getRangeInfo. Field codes that getRangeInfo does not handle map
	 * to "".
	 */
	public static void addRangeInfoToHash(Map h, String prefix, byte range_id) {
		for (String code : FIELD_CODE) {
			if (code.length() != 0) {
				String s = getRangeInfo(code, range_id);
				h.put(addMacroBrace(prefix + code), s);
			}
		}
	}

	/**
	 * Same loop, with values from getRoundInfo. Codes outside name, value, absolute value and long
	 * description map to "".
	 */
	public static void addRoundInfoToHash(Map h, String prefix, byte duration_round) {
		for (String code : FIELD_CODE) {
			if (code.length() != 0) {
				String s = getRoundInfo(code, duration_round);
				h.put(addMacroBrace(prefix + code), s);
			}
		}
	}

	/**
	 * Returns false for a null macro or when ENABLE_VALUE_HIGHLIGHT is off. Otherwise it returns
	 * true only when the macro ends with an entry of HIGHLIGHT_MACRO.
	 */
	private static boolean doValueHighlight(String macro) {
		boolean b = false;
		if (macro != null) {
			if (ENABLE_VALUE_HIGHLIGHT) {
				for (String s : HIGHLIGHT_MACRO) {
					if (macro.endsWith(s)) {
						b = true;
						break;
					}
				}
			}
		}
		return b;
	}

	/**
	 * 搜索描述中的宏
	 *
	 * @param desc
	 * @return set-of-macro
	 */
	public static Set findMacroInDesc(String desc) {
		// replaceMacro accepts a null result as meaning there are no macros, and casts each
		// element to String.
		return w.a(MACRO_PATTERN, desc);
	}

	/**
	 * time is in milliseconds since the epoch, as java.util.Date expects. time_suffix true picks
	 * the pattern that adds hour and minute.
	 */
	public static String formatDate(long time, boolean time_suffix) {
		String dateformat;
		if (time_suffix) {
			dateformat = DATE_FORMAT_FULL;
		} else {
			dateformat = DATE_FORMAT_DATE_ONLY;
		}
		return b.a(new Date(time), dateformat);
	}

	/**
	 * 格式化时间长度
	 * 
	 * @param duration
	 * @return
	 */
	public static String formatTimeDuration(long duration) {
		return formatTimeDuration(duration, false);
	}

	/**
	 * duration is in milliseconds, because splitTimeDuration divides by 1000. Units that come out
	 * as zero are left out: 3600000 gives "1小时", while 90061000 gives "1天1小时1分钟1秒". With
	 * remain_top set, only the largest non-zero unit is kept, here "1天".
	 */
	public static String formatTimeDuration(long duration, boolean remain_top) {
		String result;
		// Zero and negative durations are reported as expired without being split.
		if (duration <= 0) {
			result = GameText.EXPIRED;
		} else {
			int[] t = splitTimeDuration(duration);
			int d = t[0];
			int h = t[1];
			int m = t[2];
			int s = t[3];

			List tl = new ArrayList();
			{
				if (d > 0) {
					tl.add(d + DAY);
				}
				if (h > 0) {
					tl.add(h + HOUR);
				}
				if (m > 0) {
					tl.add(m + MINUTE);
				}
				if (s > 0) {
					tl.add(s + SECOND);
				}
			}
			// A positive duration under one second splits into all zeros, so it is also shown as
			// expired.
			if (tl.size() == 0) {
				result = EXPIRED;
			} else {
				if (remain_top) {
					result = (String) tl.get(0);
				} else {
					result = w.a(tl, "");
				}
			}
		}
		return result;
	}

	/**
	 * The data source is set again before every conversion, so MacroText always reads from the
	 * game source. A null input gives "" without touching MacroText.
	 */
	public static String getAnalyzeText(String s) {
		String result;
		if (s == null) {
			result = "";
		} else {
			MacroText.setDataSource(GameMacroTextSource.instance());
			result = MacroText.convert(s);
		}
		return result;
	}

	/**
	 * Only types 1, 2 and 3 have their own text; every other value, including 0, falls to the
	 * default text.
	 */
	public static String getAttackTypeName(byte type) {
		String text;
		switch (type) {
		case 1:
			text = getText(2131034476);
			break;
		case 2:
			text = getText(2131034477);
			break;
		case 3:
			text = getText(2131034475);
			break;
		default:
			text = getText(2131034329);
			break;
		}
		return text;
	}

	/**
	 * Zero counts as an increase; only strictly negative values read as a decrease.
	 */
	public static String getChangeText(int value) {
		return (value < 0) ? "减少" : "增加";
	}

	/**
	 * A negative basic_damage_value is treated as healing in both the name and the long
	 * description. Field types with no case here, such as change text, change sign, status name
	 * and short description, return "".
	 */
	public static String getDamageInfo(byte field_type, byte force_attack_name, int basic_damage_value, int intensity) {
		String txt = "";
		boolean minus = basic_damage_value < 0;
		switch (field_type) {
		case GameText.FIELD_NAME:
			// 名称
			if (minus) {
				txt = "治疗";
			} else {
				txt = getAttackTypeName(force_attack_name) + "伤害";
			}
			break;
		case GameText.FIELD_VALUE:
		case GameText.FIELD_ABSOLUTE_VALUE:
			// 值
			txt = getDamageValueText(basic_damage_value, intensity);
			break;
		case GameText.FIELD_DESC_TEXT:
			// 长描述
			{
				String v = getDamageValueText(basic_damage_value, intensity);
				// With the switch on, the value is colored here and then again inside
				// highlightValue, which also pads it with a space on each side.
				v = highlightValue(ENABLE_VALUE_HIGHLIGHT ? addColor(HIGHLIGHT_COLOR, v) : v);
				StringBuffer sb = new StringBuffer();
				if (minus) {
					sb.append("回复");
					sb.append(v);
					// Healing text ends with the model_16 entry instead of an attack type name.
					sb.append(getModelText(16));
				} else {
					sb.append("造成");
					sb.append(v);
					sb.append(getAttackTypeName(force_attack_name));
					sb.append("伤害");
				}
				txt = sb.toString();
			}
			break;
		}
		return txt;
	}

	public static String getDamageInfo(String code, byte force_attack_name, int basic_damage_value, int intensity) {
		byte field_type = getFieldByCode(code);
		return getDamageInfo(field_type, force_attack_name, basic_damage_value, intensity);
	}

	/**
	 * basic_damage_value is shown as its absolute value and intensity in ten-thousandths: -250
	 * with 1500 gives "250(+0.15)". Each part is left out when it is zero, so both zero gives "".
	 */
	protected static String getDamageValueText(int basic_damage_value, int intensity) {
		StringBuffer sb = new StringBuffer();
		if (basic_damage_value != 0) {
			sb.append(Math.abs(basic_damage_value));
		}
		if (intensity != 0) {
			sb.append(LEFT_BRACE);
			sb.append(String.format("+%.2f", intensity / 10000f));
			sb.append(RIGHT_BRACE);
		}
		return sb.toString();
	}

	/**
	 * The scan starts at index 1, so an empty code never matches the placeholder. Empty, null and
	 * unknown codes such as "x" all fall back to FIELD_NAME.
	 */
	public static byte getFieldByCode(String code) {
		byte t = 1;
		for (; t < FIELD_CODE.length; t++) {
			if (FIELD_CODE[t].equals(code)) {
				return t;
			}
		}
		// 未找到对应代码时默认为名称字段
		return FIELD_NAME;
	}

	/**
	 * For example, 125 gives "2小时5分钟" and 60 gives "1小时". Zero or negative totals give "", because
	 * neither part is positive.
	 */
	public static String getHourMinTimeText(int total_minute) {
		int h, m;
		h = total_minute / 60;
		m = total_minute % 60;

		String time = "";
		if (h > 0) {
			time += h + HOUR;
		}
		if (m > 0) {
			time += m + MINUTE;
		}

		return time;
	}

	/**
	 * 得到游戏中ICON id
	 * 
	 * */
	public static int getIconResourceID(final short _type) {
		// Returns -1 when the type has no icon. getIconText uses that value to print the bare
		// value without an image.
		int resource = -1;
		switch (_type) {
		case 2:
			resource = 2130838510;
			break;
		case 7:
			resource = 2130837955;
			break;
		case 8:
			resource = 2130837956;
			break;
		case 9:
			resource = 2130837957;
			break;
		}
		return resource;
	}

	public static String getIconText(short _type, int _value) {
		return getIconText(_type, String.valueOf(_value));
	}

	public static String getIconText(short _type, String _value) {
		StringBuffer content = new StringBuffer();
		int resource = getIconResourceID(_type);
		// Only a type with an icon gets an image prefix. For any other type the value is returned
		// unchanged.
		if (resource >= 0) {
			content.append(getImageText(resource));
			content.append(_value);
		} else {
			return _value;
		}
		return content.toString();
	}

	/**
	 * 构造图片文本
	 * */
	public static String getImageText(final int resourceId) {
		// The resource id itself is the src attribute, for example <img src="123">.
		final StringBuffer NODESC_CONTENT = new StringBuffer();
		NODESC_CONTENT.append("<img src=\"").append(resourceId).append("\">");
		return NODESC_CONTENT.toString();
	}

	/**
	 * Any filter type not listed here, including null, falls to the last id.
	 */
	private static int getItemFilterText(ItemFilterType filter_type) {
		if (filter_type == ItemFilterType.ALL) {
			return 2131034234;
		} else if (filter_type == ItemFilterType.WEAPON) {
			return 2131034539;
		} else if (filter_type == ItemFilterType.ARMOR) {
			return 2131034540;
		} else if (filter_type == ItemFilterType.CONSUME) {
			return 2131035043;
		} else if (filter_type == ItemFilterType.MISSION) {
			return 2131034396;
		} else if (filter_type == ItemFilterType.CHEST) {
			return 2131034764;
		} else if (filter_type == ItemFilterType.FORMULA_BOOK) {
			return 2131034397;
		} else if (filter_type == ItemFilterType.PET_ITEM) {
			return 2131034395;
		} else {
			return 2131035052;
		}
	}

	/**
	 * A null array gives null. Otherwise the result has the same length and order as the input,
	 * one text id per filter type.
	 */
	public static int[] getItemFilterTextArray(ItemFilterType[] filter_type_list) {
		int[] list;
		if (filter_type_list == null) {
			list = null;
		} else {
			list = new int[filter_type_list.length];
			for (int t = 0; t < filter_type_list.length; t++) {
				list[t] = getItemFilterText(filter_type_list[t]);
			}
		}
		return list;
	}

	/**
	 * A missing item yields a diagnostic string containing the id instead of null, so callers can
	 * always concatenate the result.
	 */
	public static String getItemName(int item_id) {
		Item item = CGameData.instance().getItem(item_id);
		String name = item == null ? ("null item id = " + item_id) : item.name;
		return name;
	}

	/**
	 * Job codes 1 to 4 have text; all others give "".
	 */
	public static String getJobName(byte job_name) {
		String text;
		switch (job_name) {
		case 1:
			text = getText(2131034245);
			break;
		case 2:
			text = getText(2131034246);
			break;
		case 3:
			text = getText(2131034247);
			break;
		case 4:
			text = getText(2131034248);
			break;
		default:
			text = "";
			break;
		}
		return text;
	}

	/**
	 * Replaces the [h] and [/h] markers in the resource text with a keyword-colored font tag and
	 * its close, and [br] with a line break. Null or empty text gives "".
	 */
	public static String getMacroText(int resourceId) {
		String text = d.j.getString(resourceId);
		if (text != null && text.length() != 0) {
			return text.replace("[h]", "<font color=" + GameStyle.getColorCode(GameStyle.COLOR_KEYWORD) + ">").replace("[/h]", "</font>").replace("[br]", "<br/>");
		} else {
			return "";
		}
	}

	public static String getMissionName(int mission_id) {
		a_2 mission = c.a(mission_id);
		// A missing mission yields a diagnostic string with the id, as getItemName does for items.
		String name = mission == null ? ("null mission id = " + mission_id) : mission.b();
		return name;
	}

	/**
	 * Looks up "msn_" + desc, which only loadModelShortNameText fills. An unknown code comes back
	 * as "#msn_N#".
	 */
	public static String getModelShortName(int desc) {
		String short_desc = getText(MODEL_SHORT_NAME_PREFIX + desc);
		short_desc.startsWith("#");
		return short_desc;
	}

	public static String getModelText(int modelid) {
		return getText(MODEL_TYPE_STR + modelid);
	}

	/**
	 * 构造钱的文本描述(图标)
	 * */
	public static String getMoneyHTML(final int gold, final int silver, final int copper, final int _color) {
		// Amounts that are zero or negative are left out, so 0, 5 and 20 shows only the silver and
		// copper parts. The parts are passed to w.a together with HTML_SPACE.
		List money_list = new ArrayList();
		if (gold > 0) {
			String content = getMoneyHTML((short) 7, _color, gold);
			money_list.add(content);
		}
		if (silver > 0) {
			String content = getMoneyHTML((short) 8, _color, silver);
			money_list.add(content);
		}
		if (copper > 0) {
			String content = getMoneyHTML((short) 9, _color, copper);
			money_list.add(content);
		}
		return w.a(money_list, HTML_SPACE);
	}

	/**
	 * 构造钱的文本描述(图标)
	 * */
	public static String getMoneyHTML(final short _type, final int _color, int _value) {

		final StringBuffer NODESC_CONTENT = new StringBuffer();
		int resource = -1;
		// Any type other than 7 or 8 gets the copper image, so an unexpected type still renders an
		// icon.
		switch (_type) {
		case 7: // 金
			resource = 2130837955;
			break;
		case 8: // 银
			resource = 2130837956;
			break;
		default:
			// 铜
			resource = 2130837957;
			break;
		}
		// The output is an image, a space, and then the amount colored with _color, or bare when
		// _color is 0.
		NODESC_CONTENT.append(GameText.getImageText(resource)).append(" ");
		NODESC_CONTENT.append(addColor(_color, String.valueOf(_value)));
		return NODESC_CONTENT.toString();
	}

	/**
	 * @return String
	 */
	public static String getMoneyHTML(final short _type, int _value, boolean isColor) {
		// Both choices are non-zero, so addColor always wraps the amount in a font tag here.
		return getMoneyHTML(_type, isColor ? 0xffffffff : 0xff000000, _value);
	}

	public static String getMoneyText(int value) {
		String text;
		// Only values above one million are shortened, using integer division: 1234567 gives
		// "1234k", while exactly 1000000 stays "1000000".
		if (value > 1000000) {
			text = value / 1000 + "k";
		} else {
			text = value + "";
		}
		return text;
	}

	/**
	 * 得到货币类型的描述
	 * */
	public static String getMoneyTypeText(short _type) {
		String text;
		switch (_type) {
		case 7:
			text = getText(2131034771);
			break;
		case 8:
			text = getText(2131034772);
			break;
		case 9:
			text = getText(2131034773);
			break;
		default:
			text = "货币";
			break;
		}
		return text;
	}

	/**
	 * 得到我的宝宝名字
	 * */
	public static String getMyPetName(int pet_id) {
		String name;
		// Reads the current player from the World singleton; a null player or an unknown pet gives
		// a diagnostic string instead of a name.
		CPlayer player = World.instance().myPlayer;
		if (null == player) {
			name = "myPlayer is null";
		} else {
			ah pet = player.getPetByID(pet_id);
			name = pet == null ? ("null pet id = " + pet_id) : pet.e;
		}
		return name;
	}

	public static String getPayInfoName(ag payInfo) {
		String text;
		if (null == payInfo) {
			text = "NULL";
		} else {
			// Codes 1 to 3 map onto money types 7 to 9 so they reuse getMoneyTypeText. Code 0
			// appends "元", and any other code gives "".
			short moneyType = (short) payInfo.d;
			int value = payInfo.e;
			switch (moneyType) {
			case 0:
				text = value + "元";
				break;
			case 1:
				text = value + getMoneyTypeText((short) 7);
				break;
			case 2:
				text = value + getMoneyTypeText((short) 8);
				break;
			case 3:
				text = value + getMoneyTypeText((short) 9);
				break;
			default:
				text = "";
				break;
			}
		}
		return text;

	}

	/**
	 * 百分数转换
	 * 
	 * @param numerator
	 *            分子
	 * @param denominator
	 *            分母
	 * @return 百分比
	 */
	public static String getPercentValue(int numerator, int denominator) {
		// Float division formatted to two decimals, with a trailing ".00" removed: (150, 100)
		// gives "1.50" and (200, 100) gives "2". A zero denominator makes the float infinite or
		// NaN, and that word is what gets formatted.
		float pct = (float) numerator / denominator;
		return String.format("%.2f", pct).replaceAll(".00$", "");
	}

	public static String getPowerDefaultDesc(short power_id, int power_value, byte force_attack_name) {
		// The absolute value is highlighted and padded. When it is not a percentage it gets the
		// suffix "点": 30 gives "增加 30 点" followed by the power name, and -30 gives "减少 30 点"
		// followed by the name.
		String power_value_text = getPowerValue(power_id, power_value, true);
		power_value_text = highlightValue(power_value_text, power_value_text.endsWith("%") ? "" : "点");
		String power_name = getPowerNameText(power_id);
		String text;
		String changeText = getChangeText(power_value);
		text = changeText + power_value_text + power_name;
		return text;
	}

	public static String getPowerInfo(byte field_type, short force_power_id, int power_value) {
		return getPowerInfo(field_type, force_power_id, power_value, (byte) 0);
	}

	/**
	 * The field type chooses which part of the power is rendered. Each case that builds a value
	 * goes through getPowerValue, so the percent form is decided in one place. Field types with no
	 * case return "".
	 */
	public static String getPowerInfo(byte field_type, short power_id, int power_value, byte force_attack_name) {
		String txt = "";
		switch (field_type) {
		case GameText.FIELD_NAME:
			// 名称
			txt = getPowerNameText(power_id);
			break;
		case GameText.FIELD_VALUE:
			// 值
			txt = getPowerValue(power_id, power_value, false);
			break;
		case GameText.FIELD_ABSOLUTE_VALUE:
			// 绝对数值
			txt = getPowerValue(power_id, power_value, true);
			break;
		case GameText.FIELD_CHANGE_TEXT:
			// 变化文本
			txt = getText(power_value < 0 ? 2131034419 : 2131034418);
			break;
		case GameText.FIELD_CHANGE_SIGN:
			// 变化符号
			txt = power_value < 0 ? "-" : "+";
			break;
		case GameText.FIELD_SHORT_DESC:
			// 短描述
			txt = getPowerShortDesc(power_id, power_value, force_attack_name);
			break;
		case GameText.FIELD_DESC_TEXT:
			// 描述文本：<变化描述><功力描述><功力名称>
			txt = getPowerDefaultDesc(power_id, power_value, force_attack_name);
			break;
		case GameText.FIELD_STATUS_NAME:
			// 状态名称
			txt = getPowerStatus(power_id, power_value, force_attack_name);
			break;
		}
		return txt;
	}

	public static String getPowerInfo(String code, short force_power_id, int power_value, byte force_attack_name) {
		byte field_type = getFieldByCode(code);
		return getPowerInfo(field_type, force_power_id, power_value, force_attack_name);
	}

	/**
	 * 取得 POWER 名字
	 * */
	public static String getPowerNameText(final short _id) {
		return getText(POWER_NAME_PREFIX + _id);
	}

	public static String getPowerShortDesc(short power_id, int power_value, byte force_attack_name) {
		String value_text = getPowerValue(power_id, power_value, false);
		String name_text = getPowerNameText(power_id);
		String text = value_text + " " + name_text;
		return text;
	}

	public static String getPowerStatus(short power_id, int power_value, byte force_attack_name) {
		// Power 107 treats power_value as a bit set and lists every status bit it has on. Every
		// other power names the single status whose bit number is passed in force_attack_name.
		return (107 == power_id) ? getStatusFlagText(power_value) : getStatusNameText(force_attack_name);
	}

	/**
	 * Each row is {power id, value}. Rows with id 0 are skipped, and the texts of the rest are
	 * joined with the full-width COMMA: {{0,5},{3,10},{12,-4}} yields two entries. The id is
	 * narrowed to short before use.
	 */
	public static String getPowerTextWithData(byte field_type, int[][] power_data) {
		StringBuffer buffer = new StringBuffer();
		for (int[] pair : power_data) {
			short power_id = (short) pair[0];
			int power_value = pair[1];
			if (power_id == 0) {
				continue;
			}
			String text = getPowerInfo(field_type, power_id, power_value);
			if (buffer.length() > 0) {
				buffer.append(COMMA);
			}
			buffer.append(text);
		}
		String desc = buffer.toString();
		return desc;
	}

	public static String getPowerTextWithData(int[][] power_data) {
		return getPowerTextWithData(GameText.FIELD_SHORT_DESC, power_data);
	}

	/**
	 * 取得一个power(技能)的value值
	 * 
	 * @param power_id
	 *            power id
	 * @param value
	 *            数值带符号
	 * @param absolute_value
	 *            取绝对值
	 * @return
	 */
	public static String getPowerValue(short power_id, int value, boolean absolute_value) {
		// Zero gets "+" when the sign is kept. ap.a(power_id) picks the percent form: -250 then
		// gives "-2.50%", or "2.50%" with absolute_value set, while the plain form gives "-250".
		String sign = absolute_value ? "" : ((value < 0) ? "-" : "+");
		value = Math.abs(value);
		boolean ispercent = ap.a(power_id);
		StringBuffer buffer = new StringBuffer();
		buffer.append(sign);
		if (ispercent) {
			buffer.append(getPercentValue(value, 100));
			buffer.append("%");
		} else {
			buffer.append(value);
		}
		return buffer.toString();
	}

	/**
	 * 得到攻击范围信息
	 * 
	 * @param field_type
	 * @param force_attack_range
	 * @return
	 */
	public static String getRangeInfo(byte field_type, byte force_attack_range) {
		// The name field is the fixed word "目标". Value and absolute value both give the area text,
		// and the long description adds a colored area text after "目标：". Every other field gives
		// "".
		String txt;
		switch (field_type) {
		case GameText.FIELD_NAME:
			// 名称
			txt = "目标";
			break;
		case GameText.FIELD_VALUE:
		case GameText.FIELD_ABSOLUTE_VALUE:
			// 值 / 绝对值
			txt = getRangeText(force_attack_range);
			break;
		case GameText.FIELD_DESC_TEXT:
			// 长描述
			String v = getRangeText(force_attack_range);
			v = ENABLE_VALUE_HIGHLIGHT ? addColor(HIGHLIGHT_COLOR, v) : v;
			txt = "目标：" + v;
			break;
		default:
			txt = "";
			break;
		}
		return txt;
	}

	public static String getRangeInfo(String code, byte force_attack_range) {
		byte field_type = getFieldByCode(code);
		return getRangeInfo(field_type, force_attack_range);
	}

	/**
	 * 取得 SKILL AREA 名字
	 * */
	public static String getRangeText(final byte _range) {
		// Reads "area_" + range. loadTextOld loads codes 1 to 25, and any other code comes back as
		// "#area_N#".
		return getText(SKILL_AREA_STR + _range);
	}

	/**
	 * For a duration of 3 the long description is "持续", the padded and possibly colored 3, then
	 * "回合". Because highlightValue adds its own spaces, there are two spaces on each side of the
	 * number.
	 */
	public static String getRoundInfo(byte field_type, byte duration_round) {
		String txt = "";
		switch (field_type) {
		case GameText.FIELD_NAME:
			// 名称
			txt = "回合";
			break;
		case GameText.FIELD_VALUE:
		case GameText.FIELD_ABSOLUTE_VALUE:
			// 值
			txt = String.valueOf(duration_round);
			break;
		case GameText.FIELD_DESC_TEXT:
			// 长描述
			txt = "持续 " + highlightValue(String.valueOf(duration_round)) + " 回合";
			break;
		}
		return txt;
	}

	public static String getRoundInfo(String code, byte duration_round) {
		byte field_type = getFieldByCode(code);
		return getRoundInfo(field_type, duration_round);
	}

	/**
	 * 取得玩家性别名称
	 * */
	public static String getSexName(final byte _gender) {
		// Gender 0 selects one text and every other value selects the second.
		return getText((_gender == 0) ? 2131034236 : 2131034237);
	}

	/**
	 * 取得状态位组态名称(以','分隔)
	 * 
	 * @param status_flag
	 * @return
	 */
	public static String getStatusFlagText(int status_flag) {
		// Tests bits 1 to 16 with 1 << bit, so bit 0 of status_flag is never examined. A flag of 6
		// (bits 1 and 2) yields the names for sn_1 and sn_2 joined by COMMA.
		StringBuffer buffer = new StringBuffer();
		for (byte bit = 1; bit <= 16; bit++) {
			getStatusNameText(bit);
			boolean bit_on = (status_flag & (1 << bit)) != 0;
			if (bit_on) {
				if (buffer.length() > 0) {
					buffer.append(COMMA);
				}

				buffer.append(getStatusNameText(bit));
			}
		}
		return buffer.toString();
	}

	/**
	 * 取得状态名称
	 * 
	 * @param status_bit
	 *            第几位
	 * @return 名称
	 */
	public static String getStatusNameText(byte status_bit) {
		// Bit 0 gives "" without a table lookup; other bits read "sn_" + bit, as loaded by
		// loadStatusText.
		return (status_bit == 0) ? "" : getText(STATUS_NAME_PREFIX + status_bit);
	}

	/**
	 * 根据STRING ID ARRAY构造 CONTENT ARRAY
	 * */
	public static String[] getStringArray(int[] strings) {
		// A null or empty array gives null, not an empty array, so callers must check for null.
		int size;
		String[] contents = null;
		if (strings != null && (size = strings.length) > 0) {
			contents = new String[size];
			for (int t = 0; t < size; t++) {
				contents[t] = getText(strings[t]);
			}
		}
		return contents;
	}

	/**
	 * 得到列表文本内容
	 * */
	public static ArrayList getStringList(final int[] strIds) {
		// Like getStringArray, null or empty input gives null rather than an empty list.
		ArrayList contents = null;
		if (strIds != null) {
			int size = strIds.length;
			if (size > 0) {
				contents = new ArrayList();
				for (int t = 0; t < size; t++) {
					String content = getText(strIds[t]);
					contents.add(content);
				}
			}
		}
		return contents;
	}

	/**
	 * 根据文本 ID 取得文本
	 * */
	public static String getText(final int _id) {
		// Any exception from the lookup is turned into "text-" + id, so a missing resource shows
		// up as that placeholder instead of crashing the UI.
		String text;
		try {
			text = d.j.getString(_id);
		} catch (Exception e) {
			text = "text-" + _id;
		}
		return text;
	}

	/**
	 * Two steps: key to resource id through strHashList, then id to text. A null key gives "". A
	 * key that is not in the table, or an id that resolves to null, gives "#key#", for example
	 * "#pn_999#".
	 */
	public static String getText(String key) {
		String name;
		if (key == null) {
			name = "";
		} else {
			// %name%_ID
			// 使用关键字查询字符串
			Integer r_id;
			r_id = (Integer) strHashList.get(key);
			if (r_id == null) {
				name = '#' + key + '#';
			} else {
				name = getText(r_id.intValue());
				if (name == null) {
					name = '#' + key + '#';
				}
			}
		}
		return name;
	}

	/**
	 * 构造网址文本
	 * 
	 * */
	public static String getUrlText(String _url, String _text) {
		// The URL goes inside single quotes and both arguments are inserted as given, for example
		// <a href='u'>t</a>.
		final StringBuffer NODESC_CONTENT = new StringBuffer();
		NODESC_CONTENT.append("<a href='" + _url + "'>").append(_text).append("</a>");
		return NODESC_CONTENT.toString();
	}

	/**
	 * 取得武器文本名字
	 * 
	 * @param _id
	 *            武器CODE
	 * @return 武器名字
	 */
	public static String getWeaponText(final byte _id) {
		// 武器名字
		Integer weaponid = (Integer) strHashList.get(ITEM_TYPE_STR + _id);
		int id;
		if (weaponid == null) {
			id = -1;
		} else {
			id = weaponid.intValue();
		}
		// A code with no "item_" entry gives "W-" + code, for example "W-50"; loadTextOld only
		// fills codes 1 to 42.
		if (id < 0) {
			return "W-" + _id;
		} else {
			return getText(id);
		}
	}

	/**
	 * Only the codes -21 and -22 have a message; every other code gives "", which callers can take
	 * to mean no alert.
	 */
	public static String getWorldBuffAlert(int ecode) {
		String message;
		switch (ecode) {
		case -21:
			message = "你已拥有其他有增益效果，是否继续使用？";
			break;
		case -22:
			message = "你已拥有更好的增益效果，是否继续使用？";
			break;
		default:
			message = "";
			break;
		}
		return message;
	}

	/**
	 * Goes through the keyword/keyword-light variant, so unlike highlightValue(String) it adds no
	 * padding and ignores ENABLE_VALUE_HIGHLIGHT.
	 */
	public static String highlightValue(int v, boolean is_keyword) {
		return highlightValue(String.valueOf(v), is_keyword);
	}

	/**
	 * Same as the suffix form with an empty suffix, so the result still ends with a space.
	 */
	public static String highlightValue(String v) {
		return highlightValue(v, "");
	}

	/**
	 * 数值突出显示
	 * 
	 * @param v
	 * @return
	 */
	public static String highlightValue(String v, String suffix) {
		// Always pads the value with a space on each side, colored or not: "30" with suffix "点"
		// gives " <font color=..>30</font> 点" when the switch is on, and " 30 点" when it is off.
		return " " + (ENABLE_VALUE_HIGHLIGHT ? addColor(HIGHLIGHT_COLOR, v) : v) + " " + suffix;
	}

	/**
	 * 文本高亮
	 * 
	 * @param text
	 * @param is_keyword
	 *            - keyword高亮或keyword_light高亮
	 * @return
	 */
	public static String highlightValue(String text, boolean is_keyword) {
		// Always colors, whatever ENABLE_VALUE_HIGHLIGHT says. The flag only chooses between the
		// keyword and keyword-light colors.
		int color_type;
		if (is_keyword) {
			color_type = GameStyle.COLOR_KEYWORD;
		} else {
			color_type = GameStyle.COLOR_KEYWORD_LIGHT;
		}
		return addColor(color_type, text);
	}

	public static void loadModelShortNameText() {
		// Each row {code, string id} becomes the key "msn_" + code, which getModelShortName reads.
		setupHashKeyValue(MODEL_SHORT_NAME_PREFIX, new int[][] { { 26, 2131035101 }, { 27, 2131035102 }, { 28, 2131035103 }, { 29, 2131035104 }, { 30, 2131035105 }, { 32, 2131035106 }, { 33, 2131035107 }, { 34, 2131035108 }, { 35, 2131035109 }, { 36, 2131035110 }, { 37, 2131035111 }, { 38, 2131035112 }, { 39, 2131035113 }, { 40, 2131035114 }, { 41, 2131035115 }, { 42, 2131035116 }, { 43, 2131035117 }, { 44, 2131035118 }, { 46, 2131035119 }, { 47, 2131035120 }, { 48, 2131035121 }, { 49, 2131035122 }, { 50, 2131035123 }, { 51, 2131035124 }, { 52, 2131035125 }, { 53, 2131035126 }, { 55, 2131035127 }, { 56, 2131035128 }, { 57, 2131035129 }, { 58, 2131035130 }, });

	}

	/**
	 * 读取MODEL文本
	 * */
	public static void loadModelText() {
		// Runs after loadTextOld inside loadText, so for every model code both tables list, such
		// as "model_1", the id put here is the one that stays.
		setupHashKeyValue(MODEL_TYPE_STR, new int[][] { { 1, 2131034765 }, { 2, 2131034766 }, { 3, 2131034767 }, { 4, 2131034768 }, { 5, 2131034769 }, { 6, 2131034770 }, { 7, 2131034771 }, { 8, 2131034772 }, { 9, 2131034773 }, { 11, 2131034774 }, { 12, 2131034775 }, { 13, 2131034776 }, { 14, 2131034777 }, { 15, 2131034778 }, { 16, 2131034779 }, { 17, 2131034780 }, { 18, 2131034781 }, { 19, 2131034782 }, { 20, 2131034783 }, { 21, 2131034784 }, { 22, 2131034785 }, { 23, 2131034786 }, { 24, 2131034787 }, { 26, 2131034788 }, { 27, 2131034789 }, { 28, 2131034790 }, { 29, 2131034791 }, { 30, 2131034792 }, { 32, 2131034814 }, { 33, 2131034816 }, { 34, 2131034817 }, { 35, 2131034808 }, { 36, 2131034797 }, { 37, 2131034811 }, { 38, 2131034798 }, { 39, 2131034810 }, { 40, 2131034801 }, { 41, 2131034793 }, { 42, 2131034794 }, { 43, 2131034795 }, { 44, 2131034799 }, { 46, 2131034800 }, { 47, 2131034812 }, { 48, 2131034813 }, { 49, 2131034805 }, { 50, 2131034806 }, { 51, 2131034807 }, { 52, 2131034809 }, { 53, 2131034818 }, { 55, 2131034819 }, { 56, 2131034822 }, { 57, 2131034815 }, { 58, 2131034803 }, { 59, 2131034823 }, { 60, 2131034824 }, { 63, 2131034825 }, { 64, 2131034826 }, { 66, 2131034827 }, { 67, 2131034828 }, { 68, 2131034829 }, { 69, 2131034830 }, { 70, 2131034831 }, { 71, 2131034832 },
		{ 72, 2131034833 },
		{ 73, 2131034834 },
		{ 80, 2131034835 },
		{ 81, 2131034836 },

		});
	}

	public static void loadPowerNameText() {
		// Fills the "pn_" keys that getPowerNameText and every power description read.
		setupHashKeyValue(POWER_NAME_PREFIX, new int[][] { { 0, 2131034837 }, { 1, 2131034838 }, { 2, 2131034839 }, { 3, 2131034840 }, { 4, 2131034841 }, { 5, 2131034842 }, { 6, 2131034843 }, { 9, 2131034844 }, { 10, 2131034845 }, { 11, 2131034846 }, { 12, 2131034847 }, { 13, 2131034848 }, { 14, 2131034849 }, { 15, 2131034850 }, { 16, 2131034851 }, { 17, 2131034852 }, { 18, 2131034853 }, { 19, 2131034854 }, { 20, 2131034855 }, { 21, 2131034856 }, { 22, 2131034857 }, { 23, 2131034858 }, { 24, 2131034859 }, { 25, 2131034860 }, { 26, 2131034861 }, { 27, 2131034862 }, { 28, 2131034863 }, { 29, 2131034864 }, { 30, 2131034865 }, { 31, 2131034866 }, { 32, 2131034867 }, { 33, 2131034868 }, { 34, 2131034869 }, { 35, 2131034870 }, { 36, 2131034871 }, { 37, 2131034872 }, { 38, 2131034873 }, { 39, 2131034874 }, { 40, 2131034875 }, { 43, 2131034876 }, { 44, 2131034877 }, { 45, 2131034878 }, { 46, 2131034879 }, { 47, 2131034880 }, { 48, 2131034881 }, { 49, 2131034882 }, { 50, 2131034883 }, { 51, 2131034884 }, { 52, 2131034885 }, { 53, 2131034886 }, { 54, 2131034887 }, { 55, 2131034888 }, { 56, 2131034889 }, { 57, 2131034890 }, { 100, 2131034891 }, { 101, 2131034892 }, { 102, 2131034893 }, { 103, 2131034894 }, { 104, 2131034895 }, { 105, 2131034896 }, { 106, 2131034897 }, { 107, 2131034898 }, { 108, 2131034899 }, { 109, 2131034900 }, { 110, 2131034901 }, { 111, 2131034902 }, { 112, 2131034903 }, { 113, 2131034904 }, { 114, 2131034905 }, { 115, 2131034906 }, { 116, 2131034907 }, { 117, 2131034908 }, { 118, 2131034909 }, { 119, 2131034910 }, { 120, 2131034911 }, { 121, 2131034912 }, { 122, 2131034913 }, { 123, 2131034914 }, { 124, 2131034915 }, { 125, 2131034916 }, { 126, 2131034917 }, { 127, 2131034918 }, { 128, 2131034919 }, { 129, 2131034920 }, { 130, 2131034921 }, { 131, 2131034922 }, { 132, 2131034923 }, { 133, 2131034924 }, { 134, 2131034925 }, { 135, 2131034926 }, { 136, 2131034927 }, { 137, 2131034928 }, { 138, 2131034929 }, { 139, 2131034930 }, { 140, 2131034931 }, { 141, 2131034932 }, { 142, 2131034933 }, { 143, 2131034934 }, { 144, 2131034935 }, { 145, 2131034936 }, { 200, 2131034937 }, { 201, 2131034938 }, { 202, 2131034939 }, { 203, 2131034940 }, { 204, 2131034941 }, { 205, 2131034942 }, { 206, 2131034943 }, { 207, 2131034944 }, { 208, 2131034945 }, { 209, 2131034946 }, { 210, 2131034947 }, { 211, 2131034948 }, { 212, 2131034949 }, { 213, 2131034950 }, { 214, 2131034951 }, 

		});
	}

	public static void loadStatusText() {
		// Fills "sn_0" to "sn_16". getStatusNameText reads bits 1 to 16 and returns "" for bit 0.
		setupHashKeyValue(STATUS_NAME_PREFIX, new int[][] { { 0, 2131034952 }, { 1, 2131034953 }, { 2, 2131034954 }, { 3, 2131034955 }, { 4, 2131034956 }, { 5, 2131034957 }, { 6, 2131034958 },

		{ 7, 2131034959 }, { 8, 2131034960 }, { 9, 2131034961 }, { 10, 2131034962 }, { 11, 2131034963 }, { 12, 2131034964 }, { 13, 2131034965 }, { 14, 2131034966 }, { 15, 2131034967 }, { 16, 2131034968 },

		});
	}

	/**
	 * 读取所有文本
	 * */
	public static void loadText() {
		// The order matters: the new tables are loaded second so that they override the old
		// entries for keys both define. The table is never cleared, so calling this again just
		// puts the same values back.
		loadTextOld();
		loadTextNew();
	}

	/**
	 * 采用新的方式读取文本
	 * */
	public static void loadTextNew() {
		// 读取MODEL TEXT
		loadModelText();

		// 读取POWER NAME TEXT
		loadPowerNameText();

		// 读取 status
		loadStatusText();

		// 读取 MODEL 简称
		loadModelShortNameText();
	}

	/**
	 * 采用旧的STRING ID读取文本
	 * */
	public static void loadTextOld() {
		// %name%_ID
		strHashList.put("model_1", 2131034333);
		// Old-style "model_" entries. Codes that loadModelText also lists are replaced when
		// loadText runs, while codes only listed here keep these ids.
		strHashList.put("model_2", 2131034334);
		strHashList.put("model_3", 2131034335);
		strHashList.put("model_4", 2131034336);
		strHashList.put("model_5", 2131034337);
		strHashList.put("model_6", 2131034338);
		strHashList.put("model_7", 2131034339);
		strHashList.put("model_8", 2131034340);
		strHashList.put("model_9", 2131034341);
		strHashList.put("model_10", 2131034342);
		strHashList.put("model_11", 2131034343);
		strHashList.put("model_12", 2131034344);
		strHashList.put("model_13", 2131034345);
		strHashList.put("model_14", 2131034346);
		strHashList.put("model_15", 2131034347);
		strHashList.put("model_16", 2131034348);
		strHashList.put("model_17", 2131034349);
		strHashList.put("model_18", 2131034291);
		strHashList.put("model_19", 2131034292);
		strHashList.put("model_20", 2131034350);
		strHashList.put("model_21", 2131034351);
		strHashList.put("model_22", 2131034352);
		strHashList.put("model_23", 2131034353);
		strHashList.put("model_24", 2131034354);
		strHashList.put("model_26", 2131034294);
		strHashList.put("model_27", 2131034295);
		strHashList.put("model_28", 2131034297);
		strHashList.put("model_29", 2131034298);
		strHashList.put("model_30", 2131034296);
		strHashList.put("model_32", 2131034257);
		strHashList.put("model_33", 2131034816);
		strHashList.put("model_34", 2131034817);
		strHashList.put("model_35", 2131034808);
		strHashList.put("model_36", 2131034797);
		strHashList.put("model_37", 2131034811);
		strHashList.put("model_38", 2131034820);
		strHashList.put("model_39", 2131034810);
		strHashList.put("model_40", 2131034801);
		strHashList.put("model_41", 2131034793);
		strHashList.put("model_42", 2131034794);
		strHashList.put("model_43", 2131034795);
		strHashList.put("model_44", 2131034799);
		strHashList.put("model_46", 2131034800);
		strHashList.put("model_47", 2131034812);
		strHashList.put("model_48", 2131034813);
		strHashList.put("model_49", 2131034805);
		strHashList.put("model_50", 2131034806);
		strHashList.put("model_51", 2131034807);
		strHashList.put("model_52", 2131034809);
		strHashList.put("model_53", 2131034818);
		strHashList.put("model_55", 2131034819);

		// "item_" keys for codes 1 to 42, read by getWeaponText.
		strHashList.put("item_1", 2131034356);
		strHashList.put("item_2", 2131034357);
		strHashList.put("item_3", 2131034358);
		strHashList.put("item_4", 2131034359);
		strHashList.put("item_5", 2131034360);
		strHashList.put("item_6", 2131034361);
		strHashList.put("item_7", 2131034362);
		strHashList.put("item_8", 2131034363);
		strHashList.put("item_9", 2131034364);
		strHashList.put("item_10", 2131034365);
		strHashList.put("item_11", 2131034366);
		strHashList.put("item_12", 2131034367);
		strHashList.put("item_13", 2131034368);
		strHashList.put("item_14", 2131034369);
		strHashList.put("item_15", 2131034370);
		strHashList.put("item_16", 2131034371);
		strHashList.put("item_17", 2131034372);
		strHashList.put("item_18", 2131034373);
		strHashList.put("item_19", 2131034374);
		strHashList.put("item_20", 2131034375);
		strHashList.put("item_21", 2131034376);
		strHashList.put("item_22", 2131034377);
		strHashList.put("item_23", 2131034378);
		strHashList.put("item_24", 2131034379);
		strHashList.put("item_25", 2131034380);
		strHashList.put("item_26", 2131034381);
		strHashList.put("item_27", 2131034382);
		strHashList.put("item_28", 2131034383);
		strHashList.put("item_29", 2131034384);
		strHashList.put("item_30", 2131034386);
		strHashList.put("item_31", 2131034387);
		strHashList.put("item_32", 2131034388);
		strHashList.put("item_33", 2131034389);
		strHashList.put("item_34", 2131034390);
		strHashList.put("item_35", 2131034391);
		strHashList.put("item_36", 2131034392);
		strHashList.put("item_37", 2131034393);
		strHashList.put("item_38", 2131034394);
		strHashList.put("item_39", 2131034396);
		strHashList.put("item_40", 2131034395);
		strHashList.put("item_41", 2131034397);
		strHashList.put("item_42", 2131034398);

		// "power_" keys. Several neighbouring codes share one string id, for example codes 1 and 2
		// both map to 2131034294.
		strHashList.put(POWER_TYPE_STR + 1, 2131034294);
		strHashList.put(POWER_TYPE_STR + 2, 2131034294);
		strHashList.put(POWER_TYPE_STR + 3, 2131034295);
		strHashList.put(POWER_TYPE_STR + 4, 2131034295);
		strHashList.put(POWER_TYPE_STR + 5, 2131034296);
		strHashList.put(POWER_TYPE_STR + 6, 2131034296);
		strHashList.put(POWER_TYPE_STR + 9, 2131034297);
		strHashList.put(POWER_TYPE_STR + 10, 2131034297);
		strHashList.put(POWER_TYPE_STR + 11, 2131034298);
		strHashList.put(POWER_TYPE_STR + 12, 2131034298);
		strHashList.put(POWER_TYPE_STR + 13, 2131034291);
		strHashList.put(POWER_TYPE_STR + 14, 2131034291);
		strHashList.put(POWER_TYPE_STR + 15, 2131034292);
		strHashList.put(POWER_TYPE_STR + 16, 2131034292);
		strHashList.put(POWER_TYPE_STR + 17, 2131034810);
		strHashList.put(POWER_TYPE_STR + 18, 2131034810);
		strHashList.put(POWER_TYPE_STR + 19, 2131034820);
		strHashList.put(POWER_TYPE_STR + 20, 2131034820);
		strHashList.put(POWER_TYPE_STR + 21, 2131034821);
		strHashList.put(POWER_TYPE_STR + 22, 2131034821);
		strHashList.put(POWER_TYPE_STR + 23, 2131034797);
		strHashList.put(POWER_TYPE_STR + 24, 2131034797);
		strHashList.put(POWER_TYPE_STR + 25, 2131034811);
		strHashList.put(POWER_TYPE_STR + 26, 2131034811);
		strHashList.put(POWER_TYPE_STR + 27, 2131034793);
		strHashList.put(POWER_TYPE_STR + 28, 2131034793);
		strHashList.put(POWER_TYPE_STR + 29, 2131034794);
		strHashList.put(POWER_TYPE_STR + 30, 2131034794);
		strHashList.put(POWER_TYPE_STR + 31, 2131034795);
		strHashList.put(POWER_TYPE_STR + 32, 2131034795);
		strHashList.put(POWER_TYPE_STR + 33, 2131034805);
		strHashList.put(POWER_TYPE_STR + 34, 2131034805);
		strHashList.put(POWER_TYPE_STR + 35, 2131034806);
		strHashList.put(POWER_TYPE_STR + 36, 2131034806);
		strHashList.put(POWER_TYPE_STR + 37, 2131034807);
		strHashList.put(POWER_TYPE_STR + 38, 2131034807);
		strHashList.put(POWER_TYPE_STR + 39, 2131034799);
		strHashList.put(POWER_TYPE_STR + 40, 2131034799);
		strHashList.put(POWER_TYPE_STR + 43, 2131034800);
		strHashList.put(POWER_TYPE_STR + 44, 2131034800);
		strHashList.put(POWER_TYPE_STR + 45, 2131034812);
		strHashList.put(POWER_TYPE_STR + 46, 2131034812);
		strHashList.put(POWER_TYPE_STR + 47, 2131034813);
		strHashList.put(POWER_TYPE_STR + 48, 2131034813);
		strHashList.put(POWER_TYPE_STR + 49, 2131034809);
		strHashList.put(POWER_TYPE_STR + 50, 2131034809);
		strHashList.put(POWER_TYPE_STR + 51, 2131034348);
		strHashList.put(POWER_TYPE_STR + 14, 2131034348);
		strHashList.put(POWER_TYPE_STR + 53, 2131034349);
		strHashList.put(POWER_TYPE_STR + 14, 2131034349);
		strHashList.put(POWER_TYPE_STR + 55, 2131034482);
		strHashList.put(POWER_TYPE_STR + 56, 2131034482);
		strHashList.put(POWER_TYPE_STR + 57, 2131034483);
		strHashList.put(POWER_TYPE_STR + 100, 2131034412);
		strHashList.put(POWER_TYPE_STR + 101, 2131034484);
		strHashList.put(POWER_TYPE_STR + 102, 2131034413);
		strHashList.put(POWER_TYPE_STR + 103, 2131034481);
		strHashList.put(POWER_TYPE_STR + 104, 2131034485);
		strHashList.put(POWER_TYPE_STR + 105, 2131034486);
		strHashList.put(POWER_TYPE_STR + 106, 2131034487);
		strHashList.put(POWER_TYPE_STR + 107, 2131034488);
		strHashList.put(POWER_TYPE_STR + 108, 2131034489);
		strHashList.put(POWER_TYPE_STR + 109, 2131034490);
		strHashList.put(POWER_TYPE_STR + 110, 2131034490);
		strHashList.put(POWER_TYPE_STR + 111, 2131034491);
		strHashList.put(POWER_TYPE_STR + 112, 2131034491);
		strHashList.put(POWER_TYPE_STR + 113, 2131034492);
		strHashList.put(POWER_TYPE_STR + 114, 2131034492);
		strHashList.put(POWER_TYPE_STR + 115, 2131034493);
		strHashList.put(POWER_TYPE_STR + 116, 2131034493);
		strHashList.put(POWER_TYPE_STR + 117, 2131034494);
		strHashList.put(POWER_TYPE_STR + 118, 2131034494);
		strHashList.put(POWER_TYPE_STR + 119, 2131034495);
		strHashList.put(POWER_TYPE_STR + 120, 2131034495);
		strHashList.put(POWER_TYPE_STR + 121, 2131034496);
		strHashList.put(POWER_TYPE_STR + 122, 2131034497);
		strHashList.put(POWER_TYPE_STR + 123, 2131034497);
		strHashList.put(POWER_TYPE_STR + 124, 2131034498);
		strHashList.put(POWER_TYPE_STR + 125, 2131034498);
		strHashList.put(POWER_TYPE_STR + 126, 2131034499);
		strHashList.put(POWER_TYPE_STR + 127, 2131034499);
		strHashList.put(POWER_TYPE_STR + 128, 2131034500);
		strHashList.put(POWER_TYPE_STR + 129, 2131034500);
		strHashList.put(POWER_TYPE_STR + 130, 2131034501);
		strHashList.put(POWER_TYPE_STR + 131, 2131034502);
		strHashList.put(POWER_TYPE_STR + 132, 2131034503);
		strHashList.put(POWER_TYPE_STR + 133, 2131034504);
		strHashList.put(POWER_TYPE_STR + 134, 2131034505);
		strHashList.put(POWER_TYPE_STR + 135, 2131034506);
		strHashList.put(POWER_TYPE_STR + 136, 2131034507);
		strHashList.put(POWER_TYPE_STR + 137, 2131034508);
		strHashList.put(POWER_TYPE_STR + 138, 2131034509);
		strHashList.put(POWER_TYPE_STR + 139, 2131034510);
		strHashList.put(POWER_TYPE_STR + 140, 2131034510);
		strHashList.put(POWER_TYPE_STR + 141, 2131034511);
		strHashList.put(POWER_TYPE_STR + 142, 2131034511);
		strHashList.put(POWER_TYPE_STR + 143, 2131034512);
		strHashList.put(POWER_TYPE_STR + 144, 2131034512);
		strHashList.put(POWER_TYPE_STR + 145, 2131034808);
		strHashList.put(POWER_TYPE_STR + 210, 2131034513);
		strHashList.put(POWER_TYPE_STR + 205, 2131034515);
		strHashList.put(POWER_TYPE_STR + 206, 2131034516);
		strHashList.put(POWER_TYPE_STR + 207, 2131034517);
		strHashList.put(POWER_TYPE_STR + 208, 2131034518);
		strHashList.put(POWER_TYPE_STR + 209, 2131034519);
		strHashList.put(POWER_TYPE_STR + 211, 2131034514);
		strHashList.put(POWER_TYPE_STR + 204, 2131034520);
		strHashList.put(POWER_TYPE_STR + 213, 2131034521);

		// Codes 1 to 25 for the "area_" prefix, read by getRangeText.
		strHashList.put(SKILL_AREA_STR + 1, 2131034464);
		strHashList.put(SKILL_AREA_STR + 2, 2131034448);
		strHashList.put(SKILL_AREA_STR + 3, 2131034449);
		strHashList.put(SKILL_AREA_STR + 4, 2131034465);
		strHashList.put(SKILL_AREA_STR + 5, 2131034450);
		strHashList.put(SKILL_AREA_STR + 6, 2131034451);
		strHashList.put(SKILL_AREA_STR + 7, 2131034462);
		strHashList.put(SKILL_AREA_STR + 8, 2131034459);
		strHashList.put(SKILL_AREA_STR + 9, 2131034460);
		strHashList.put(SKILL_AREA_STR + 10, 2131034463);
		strHashList.put(SKILL_AREA_STR + 11, 2131034461);
		strHashList.put(SKILL_AREA_STR + 12, 2131034458);
		strHashList.put(SKILL_AREA_STR + 13, 2131034466);
		strHashList.put(SKILL_AREA_STR + 14, 2131034468);
		strHashList.put(SKILL_AREA_STR + 15, 2131034469);
		strHashList.put(SKILL_AREA_STR + 16, 2131034471);
		strHashList.put(SKILL_AREA_STR + 17, 2131034470);
		strHashList.put(SKILL_AREA_STR + 18, 2131034467);
		strHashList.put(SKILL_AREA_STR + 19, 2131034456);
		strHashList.put(SKILL_AREA_STR + 20, 2131034453);
		strHashList.put(SKILL_AREA_STR + 21, 2131034454);
		strHashList.put(SKILL_AREA_STR + 22, 2131034457);
		strHashList.put(SKILL_AREA_STR + 23, 2131034455);
		strHashList.put(SKILL_AREA_STR + 24, 2131034452);
		strHashList.put(SKILL_AREA_STR + 25, 2131034447);

		// Codes 1 to 16 for the "buff_" prefix.
		strHashList.put(BUFF_STATUS_STR + 1, 2131034522);
		strHashList.put(BUFF_STATUS_STR + 2, 2131034523);
		strHashList.put(BUFF_STATUS_STR + 3, 2131034524);
		strHashList.put(BUFF_STATUS_STR + 4, 2131034525);
		strHashList.put(BUFF_STATUS_STR + 5, 2131034526);
		strHashList.put(BUFF_STATUS_STR + 6, 2131034527);
		strHashList.put(BUFF_STATUS_STR + 7, 2131034528);
		strHashList.put(BUFF_STATUS_STR + 8, 2131034529);
		strHashList.put(BUFF_STATUS_STR + 9, 2131034530);
		strHashList.put(BUFF_STATUS_STR + 10, 2131034531);
		strHashList.put(BUFF_STATUS_STR + 11, 2131034532);
		strHashList.put(BUFF_STATUS_STR + 12, 2131034533);
		strHashList.put(BUFF_STATUS_STR + 13, 2131034534);
		strHashList.put(BUFF_STATUS_STR + 14, 2131034535);
		strHashList.put(BUFF_STATUS_STR + 15, 2131034536);
		strHashList.put(BUFF_STATUS_STR + 16, 2131034537);

	}

	/**
	 * Drops the first and last character, so "[ab]" gives "ab". Null, and strings of length 2 or
	 * less such as "[]", are returned unchanged.
	 */
	protected static String removeBrace(String text) {
		String s;
		if (text == null || text.length() <= 2) {
			s = text;
		} else {
			s = text.substring(1, text.length() - 1);
		}
		return s;
	}

	/**
	 * 宏替换
	 * 
	 * @param desc
	 * @param replace_data
	 * @return
	 */
	public static String replaceMacro(String desc, Map replace_data) {
		// Each macro is looked up in replace_data; a missing entry becomes "". Values whose macro
		// ends in ".v]" or ".av]" are colored first. For example, "造成[d.v]点" with {"[d.v]":"120"}
		// gives "造成<font color=..>120</font>点".
		Set set = findMacroInDesc(desc);
		if (set != null) {
			for (Object obj : set) {
				String macro = (String) obj;
				if (macro != null && macro.length() != 0) {
					String v = (String) replace_data.get(macro);
					if (v == null) {
						v = "";
					}
					boolean highlight_value = doValueHighlight(macro);
					if (highlight_value) {
						v = addColor(HIGHLIGHT_COLOR, v);
					}
					// String.replace changes every occurrence, so a macro that appears several
					// times is handled in a single pass.
					desc = desc.replace(macro, v);
				}
			}
		}
		return desc;
	}

	/**
	 * 恢复高亮颜色
	 */
	public static void restoreHighlightColor() {
		// Use this after a temporary setHighlightColor so that later text gets the default keyword
		// color again.
		setHighlightColor(DEFAULT_HIGHLIGHT_COLOR);
	}

	/**
	 * 设置高亮颜色
	 * 
	 * @param color
	 */
	public static void setHighlightColor(int color) {
		// This is a global change that affects every formatting call from now on, not only the
		// caller's text.
		HIGHLIGHT_COLOR = color;
	}

	/**
	 * 设置HASH table KEY VALUE
	 * 
	 * @param type_name
	 * @param code
	 * @param strid
	 *            string resource id
	 * */
	public static void setupHashKeyValue(String type_name, int code, int strid) {
		// Builds the key by concatenation, for example ("pn_", 12, id) gives "pn_12". The id is
		// autoboxed to Integer, the type getText(String) casts back to.
		strHashList.put(type_name + code, strid);
	}

	/**
	 * 设置HASH表
	 * 
	 * @param type_name
	 *            类别(列表前缀)
	 * @param code_data
	 *            {文本内码, 文本的string表ID} 列表
	 * */
	public static void setupHashKeyValue(String type_name, int[][] code_data) {
		// Each row must hold at least two ints, {code, string id}; any extra elements are ignored.
		for (int[] data : code_data) {
			setupHashKeyValue(type_name, data[0], data[1]);
		}
	}

	/**
	 * 把时间长度分成几个单位(结果={天，小时，分，秒})
	 * 
	 * @param duration
	 * @return
	 */
	public static int[] splitTimeDuration(long duration) {
		// Milliseconds are cut to whole seconds first. 90061000 gives 90061 s, which is 1 day, 1
		// hour, 1 minute and 1 second, so {1,1,1,1}. The (long) casts keep each subtraction in
		// long arithmetic, and a negative duration gives negative parts.
		long secs = duration / 1000;
		final int a_day_secs = 24 * 60 * 60;
		final int a_hour_secs = 60 * 60;
		int days = (int) (secs / a_day_secs);
		secs = (secs - ((long) days * a_day_secs));
		int hours = (int) (secs / (a_hour_secs));
		secs = secs - ((long) hours * a_hour_secs);
		int minutes = (int) (secs / 60);
		secs = secs - ((long) minutes * 60);
		return new int[] { days, hours, minutes, (int) secs };
	}

}
