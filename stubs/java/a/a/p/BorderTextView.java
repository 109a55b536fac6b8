/* Plain stand-in for the game engine the client is built on: another name for the outlined text view e. */
package a.a.p;

import android.content.Context;

public class BorderTextView extends e {
	public BorderTextView(Context context, int borderWidth, int borderColor, int textColor, int textSize) {
		super(context, borderWidth, borderColor, textColor, textSize);
	}
}
