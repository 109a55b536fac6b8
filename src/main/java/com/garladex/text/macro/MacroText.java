/*
 * Expands slash-delimited macros embedded in text, such as "/i12/" or "/br/", into names or HTML.
 * convert collects each distinct match of PATTERN, resolves it through getValueFromCode, and
 * replaces every occurrence of it in the text. The two fixed macros are checked first. Otherwise
 * the character after the first slash selects the macro kind and the rest is its argument, which
 * convertMacro dispatches to a name lookup or to color markup. Names come from the static
 * dataSource; until setDataSource is called, placeholders such as "ITEM-12" are returned. Colored
 * output fills the colorFormat template.
 */
package com.garladex.text.macro;

import a.a.o.w;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacroText {

	public static final String COLOR_HILI1 = "fc0";
	public static final String COLOR_HILI2 = "f00";
	public static final String COLOR_HILI3 = "bf6";
	public static final String COLOR_HILI4 = "44f";

	public static final String COLOR_ITEM = "fc0";
	public static final String COLOR_MAP = "fc0";
	public static final String COLOR_MISSION = "fc0";
	public static final String COLOR_MONSTER = "f00";
	public static final String COLOR_NPC = "fc0";

	public static final String COLOR_TEXT_FORMAT = "<font color=\"#[COLOR]\">[TEXT]</font>";

	/**
	 * The non-greedy match runs from a slash to the next slash, so "a /i5/ b /br/" yields "/i5/"
	 * and "/br/".
	 */
	public static final String PATTERN_STR = "\\/.*?\\/";
	public static final Pattern PATTERN = Pattern.compile(PATTERN_STR);
	public static final char PREFIX_COLOR = 'c';
	public static final char PREFIX_HIGHLIGHT = 'h';
	public static final char PREFIX_ITEM = 'i';
	public static final char PREFIX_MAP = 'm';
	public static final char PREFIX_MISSION = 'q';
	public static final char PREFIX_MONSTER = 'o';
	public static final char PREFIX_MYPLAYER = 'p';
	public static final char PREFIX_NPC = 'n';
	public static final char PREFIX_SKILL = 's';

	public static boolean verbose = true;

	protected static MacroTextSource dataSource = null;
	/**
	 * This template is shared by every caller and is replaced through setColorTextFormat.
	 */
	protected static String colorFormat = COLOR_TEXT_FORMAT;

	public static String convert(String text) {
		return convert(text, true);
	}

	public static String convert(String text, boolean color) {
		// The set removes duplicate macros, so each is resolved once; String.replace then
		// substitutes all of its occurrences.
		Set patternSet = findMatchPatterns(text);
		if (patternSet == null || patternSet.size() == 0) return text;

		String content, target;
		Iterator it = patternSet.iterator();
		while (it.hasNext()) {
			content = (String) it.next();
			target = getValueFromCode(content, color);
			// A macro that resolves to null, such as one with an unknown prefix, stays in the text
			// unchanged.
			if (target != null) text = text.replace(content, target);
		}

		return text;
	}

	/**
	 * The first three characters are a short color and the rest is the text. For example,
	 * "f00Boss" becomes <font color="#ff0000">Boss</font>. Non-null text shorter than three
	 * characters is returned unchanged.
	 */
	public static String convertColorText(String text) {
		if (text != null && text.length() >= 3) {
			String color = fixColorStr(text.substring(0, 3));
			text = text.substring(3);
			text = createColorText(color, text);
		} else if (text == null) {
			text = "";
		}
		return text;
	}

	/**
	 * The first character picks a highlight color. "2", "3" and "4" select HILI2 to HILI4, and any
	 * other character selects HILI1. For example, "2Fire" becomes "f00Fire" and then red text.
	 */
	private static String convertHighliText(String text) {
		if (text != null && text.length() >= 2) {
			String prefix = text.substring(0, 1);
			text = text.substring(1);
			String color = COLOR_HILI1;
			if ("2".equals(prefix)) {
				color = COLOR_HILI2;
			} else if ("3".equals(prefix)) {
				color = COLOR_HILI3;
			} else if ("4".equals(prefix)) {
				color = COLOR_HILI4;
			}

			text = convertColorText(color + text);
		} else if (text == null) {
			text = "";
		}
		return text;
	}

	protected static String convertMacro(char prefix, String content, boolean color) {
		String result = null;
		// The id is computed for every prefix, but the color, highlight and player cases ignore
		// it.
		int id = w.c(content, 0);
		switch (prefix) {
			case PREFIX_COLOR:
				result = convertColorText(content);
				break;
			case PREFIX_HIGHLIGHT:
				result = convertHighliText(content);
				break;
			case PREFIX_ITEM:
				result = getItemName(id, color);
				break;
			case PREFIX_MAP:
				result = getMapName(id, color);
				break;
			case PREFIX_MISSION:
				result = getMissionName(id, color);
				break;
			case PREFIX_MONSTER:
				result = getMonsterName(id, color);
				break;
			case PREFIX_MYPLAYER:
				result = getMyPlayerName();
				break;
			case PREFIX_NPC:
				result = getNPCName(id, color);
				break;
			case PREFIX_SKILL:
				// Skill and player names are never wrapped in color, whatever the color flag says.
				result = getSkillName(id);
				break;
		}
		return result;
	}

	public static String createColorText(String color, String text) {
		// For example, color "ff0000" and text "X" give <font color="#ff0000">X</font> with the
		// default template.
		return colorFormat.replace("[COLOR]", color).replace("[TEXT]", text);
	}

	public static Set findMatchPatterns(String text) {
		if (PATTERN == null) {
			log("findMatchPatterns: PATTERN is null");
			return null;
		}
		Matcher matcher = PATTERN.matcher(text);
		if (matcher == null) {
			log("findMatchPatterns: matcher is null");
			return null;
		}
		// A HashSet keeps no order, so the macros are replaced in an unspecified order.
		Set set = new HashSet();
		while (matcher.find()) set.add(matcher.group());
		return set;
	}

	// Expands a short color like "fc0" to "ffcc00", clamping each digit to 0..f
	protected static String fixColorStr(String text) {
		if (text == null) return "";
		StringBuffer sb = new StringBuffer();
		char ch;
		// Lowercasing first makes "FC0" expand the same way as "fc0".
		text = text.toLowerCase();
		for (int i = 0; i < text.length(); i++) {
			ch = text.charAt(i);
			if (ch < '0') ch = '0';
			if (ch > 'f') ch = 'f';
			// Each character is written twice, so "fc0" becomes "ffcc00".
			sb.append(ch);
			sb.append(ch);
		}
		return sb.toString();
	}

	/**
	 * When background is true, the name is wrapped in COLOR_ITEM. Without a dataSource, the
	 * placeholder is returned uncolored either way.
	 */
	public static String getItemName(int id, boolean background) {
		if (dataSource == null) return "ITEM-" + id;
		if (background) return convertColorText(COLOR_ITEM + dataSource.getItemName(id));
		return dataSource.getItemName(id);
	}

	public static String getMapName(int id, boolean background) {
		if (dataSource == null) return "MAP-" + id;
		if (background) return convertColorText(COLOR_MAP + dataSource.getMapName(id));
		return dataSource.getMapName(id);
	}

	public static String getMissionName(int id, boolean background) {
		String missionName;
		// This follows the same rules as the other name getters: the placeholder is never colored,
		// and only a looked-up name is colored.
		if (dataSource == null) {
			missionName = "MISSION-" + id;
		} else {
			missionName = dataSource.getMissionName(id);
			if (background) missionName = convertColorText(COLOR_MISSION + missionName);
		}
		return missionName;
	}

	public static String getMonsterName(int id, boolean background) {
		if (dataSource == null) return "MONSTER-" + id;
		if (background) return convertColorText(COLOR_MONSTER + dataSource.getMonsterName(id));
		return dataSource.getMonsterName(id);
	}

	public static String getMyPlayerName() {
		return (dataSource == null ? "MYPLAYER" : dataSource.getMyPlayerName());
	}

	public static String getNPCName(int id, boolean background) {
		if (dataSource == null) return "NPC-" + id;
		if (background) return convertColorText(COLOR_NPC + dataSource.getNPCName(id));
		return dataSource.getNPCName(id);
	}

	public static String getSkillName(int id) {
		return (dataSource == null ? "SKILL-" + id : dataSource.getSkillName(id));
	}

	/**
	 * Only these exact codes match: "/br/" becomes an HTML line break and "/a/" becomes a
	 * right-arrow character.
	 */
	public static String getSpecialMacro(String code) {
		if ("/br/".equals(code))
			return "<BR/>";
		else if ("/a/".equals(code))
			return "\u2192";
		else 
			return null;
	}

	public static String getValueFromCode(String code, boolean color) {
		if (code == null) {
			log("getValueFromCode: macro is null");
			return null;
		}
		if (code.length() < 2) {
			log("getValueFromCode: macro too short");
			return null;
		}
		if (!code.startsWith("/")) {
			log("getValueFromCode: invalid format");
			return null;
		}

		String result;
		result = getSpecialMacro(code);
		if (result != null) return result;

		char prefix = code.charAt(1);
		// A trailing slash is excluded from the argument, so "/i12/" gives prefix 'i' and content
		// "12".
		int end = code.endsWith("/") ? code.length() - 1 : code.length();
		// For "//", end starts at 1 and is raised to 2, which gives empty content and prefix '/'.
		// No case matches that prefix, so the result is null.
		if (end < 2) end = 2;
		result = code.substring(2, end);
		return convertMacro(prefix, result, color);
	}

	public static void log(String text) {
		if (verbose) System.out.println("MacroText: " + text);
	}

	public static void setDataSource(MacroTextSource source) {
		dataSource = source;
	}

	/**
	 * Although this is an instance method, it changes the static template used by every call.
	 */
	public void setColorTextFormat(String text) {
		colorFormat = text;
	}

}
