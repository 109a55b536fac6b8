/* Plain stand-in for the game engine the client is built on: another name for the image button h. */
package a.a.p;

import android.content.Context;

public class ScaleImageButton extends h {
	public ScaleImageButton(Context context, int resID) {
		super(context, resID);
	}
}
