/* Plain stand-in for the game engine the client is built on: an image button with a text label. */
package a.a.p;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class o extends ImageButton {
	final TextView label;

	public o(Context context, int normalResID, int pressedResID, int textColor, int textSize) {
		super(context, normalResID, pressedResID);
		label = new TextView(context);
		label.setTextColor(textColor);
		a.a.o.x.setTextSize(label, textSize);
		label.setGravity(Gravity.CENTER);
		label.setDuplicateParentStateEnabled(true);
		addView(label, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
	}

	/** Sets the label. */
	public void a(String text) {
		label.setText(text);
	}

	/** Centres the label on the button. */
	public void a() {
		label.setGravity(Gravity.CENTER);
	}

	/** Lays the label out again after padding or size changes. */
	public void b() {
		label.requestLayout();
		invalidate();
	}
}
