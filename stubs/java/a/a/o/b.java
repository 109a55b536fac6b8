/* Plain stand-in for the game engine: turns displayed chat text back into its raw form. */
package a.a.o;

import android.text.Spannable;
import android.text.style.ImageSpan;

public class b {

	/** The text with every inline image written back as its img tag (see w.a(int)). */
	public static String a(Spannable text) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			ImageSpan[] spans = text.getSpans(i, i + 1, ImageSpan.class);
			if (spans.length > 0 && text.getSpanStart(spans[0]) == i) {
				sb.append("<img src=\"").append(spans[0].getSource()).append("\">");
				i = Math.max(i + 1, text.getSpanEnd(spans[0]));
			} else {
				sb.append(text.charAt(i));
				i++;
			}
		}
		return sb.toString();
	}
}
