/* Plain stand-in for the game engine the client is built on: another name for the text image button o. */
package a.a.p;

import android.content.Context;

public class TextButton extends o {
	public TextButton(Context context, int normalResID, int pressedResID, int textColor, int textSize) {
		super(context, normalResID, pressedResID, textColor, textSize);
	}

	public void setText(String text) {
		a(text);
	}
}
