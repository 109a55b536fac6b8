/* Plain stand-in for the game engine the client is built on: another name for the text image button o. */
package a.a.p;

import android.content.Context;

public class BindButton extends TextButton {
	public BindButton(Context context, int normalResID, int pressedResID, int textColor, int textSize) {
		super(context, normalResID, pressedResID, textColor, textSize);
	}

	/** Sets the label from HTML text (the bind status comes coloured). */
	public void setText(String text) {
		a.a.o.x.setHTMLText(label, text);
	}

	public void init() {
		a();
	}
}
