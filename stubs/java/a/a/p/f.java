/* Plain stand-in for the game engine the client is built on: a horizontal list of pages. */
package a.a.p;

import android.content.Context;
import android.widget.Gallery;

public class f extends Gallery {
	public f(Context context) {
		super(context);
	}
}
