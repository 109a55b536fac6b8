/* Plain stand-in for the game engine the client is built on: another name for the image button g. */
package a.a.p;

import android.content.Context;

public class ImageButton extends g {
	public ImageButton(Context context) {
		super(context);
	}

	public ImageButton(Context context, int normalResID, int pressedResID) {
		super(context, normalResID, pressedResID);
	}
}
