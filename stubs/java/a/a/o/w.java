/* Plain stand-in for the game engine: string helpers (HTML colour tags, joins, number parsing). */
package a.a.o;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class w {

	/** text in a font tag of color (ARGB; the alpha is dropped). */
	public static String b(String text, int color) {
		return b(text, String.format("#%06x", color & 0xffffff));
	}

	/** text in a font tag of color, e.g. "#ff7800". */
	public static String b(String text, String color) {
		return "<font color=\"" + color + "\">" + text + "</font>";
	}

	/** Plain text made ready for HTML display: line breaks become br tags. */
	public static String b(String text) {
		return text == null ? null : text.replace("\n", "<br/>");
	}

	/** The image tag of the drawable resId, shown inline by x.getSpannedText. */
	public static String a(int resId) {
		return "<img src=\"" + resId + "\">";
	}

	/** The items of list joined with sep. */
	public static String a(List list, String sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(sep);
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}

	/** The values joined with sep. */
	public static String a(int[] values, String sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(sep);
			}
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/** Every distinct match of pattern in text, in order. */
	public static Set a(Pattern pattern, String text) {
		Set<String> found = new LinkedHashSet<String>();
		if (text == null) {
			return found;
		}
		Matcher m = pattern.matcher(text);
		while (m.find()) {
			found.add(m.group());
		}
		return found;
	}

	/** text as an int, 0 when it is not a number. */
	public static int a(String text) {
		return c(text, 0);
	}

	/** text as an int, def when it is not a number. */
	public static int c(String text, int def) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** A name split into its lines. */
	public static String[] c(String name) {
		return name.split("\n");
	}
}
