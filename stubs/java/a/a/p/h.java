/* Plain stand-in for the game engine the client is built on: an image button the size of its image. */
package a.a.p;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class h extends ImageView {
	public h(Context context, int resID) {
		super(context);
		setClickable(true);
		setStateDrawable(resID, resID);
	}

	public void setStateDrawable(int normalResID, int pressedResID) {
		setImageDrawable(g.b(getContext(), normalResID, pressedResID));
	}

	/** Adds the button to parent with its top left at x, y. */
	public void a(AbsoluteLayout parent, int x, int y) {
		parent.addView(this, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, x, y));
	}
}
