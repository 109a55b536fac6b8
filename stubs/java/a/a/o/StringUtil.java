/* Plain stand-in for the game engine: string splitting. */
package a.a.o;

import java.util.ArrayList;

public class StringUtil {

	/** text cut at every sep (plain text, not a pattern); empty pieces are kept. */
	public static String[] split(String text, String sep) {
		ArrayList<String> parts = new ArrayList<String>();
		int from = 0;
		int at;
		while ((at = text.indexOf(sep, from)) >= 0) {
			parts.add(text.substring(from, at));
			from = at + sep.length();
		}
		parts.add(text.substring(from));
		return parts.toArray(new String[parts.size()]);
	}
}
