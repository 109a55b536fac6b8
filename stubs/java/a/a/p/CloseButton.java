/* Plain stand-in for the game engine the client is built on: another name for the image button g, used as a close button. */
package a.a.p;

import android.content.Context;

public class CloseButton extends g {
	public CloseButton(Context context, int normalResID, int pressedResID) {
		super(context, normalResID, pressedResID);
	}
}
