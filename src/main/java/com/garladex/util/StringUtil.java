package com.garladex.util;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * Every distinct match of pattern in src, in the order first found. Null for a null src.
	 */
	public static Set findAll(Pattern pattern, String src) {
		if (src == null) {
			return null;
		}
		Set found = new LinkedHashSet();
		Matcher matcher = pattern.matcher(src);
		while (matcher.find()) {
			found.add(matcher.group());
		}
		return found;
	}

	/**
	 * The int in text, or def when text is null or not a number.
	 */
	public static int parseIntOr(String text, int def) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
