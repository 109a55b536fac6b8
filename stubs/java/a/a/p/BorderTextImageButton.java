/* Plain stand-in for the game engine the client is built on: another name for the outlined text image button d. */
package a.a.p;

import android.content.Context;

public class BorderTextImageButton extends d {
	public BorderTextImageButton(Context context, int normalResID, int pressedResID, int borderWidth, int borderColor, int textColor, int textSize) {
		super(context, normalResID, pressedResID, borderWidth, borderColor, textColor, textSize);
	}
}
