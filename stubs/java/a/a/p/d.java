/* Plain stand-in for the game engine the client is built on: an image button with an outlined text and a small tip badge. */
package a.a.p;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class d extends ImageButton {
	private final e text;
	private TextView tip;

	public d(Context context, int normalResID, int pressedResID, int borderWidth, int borderColor, int textColor, int textSize) {
		super(context, normalResID, pressedResID);
		text = new e(context, borderWidth, borderColor, textColor, textSize);
		text.setGravity(Gravity.CENTER);
		addView(text, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
	}

	public void setText(String s) {
		text.setText(s);
	}

	/** Sets text with HTML tags. */
	public void setSpannedText(String s) {
		text.b(s);
	}

	public void setSpannedText(Spanned s) {
		text.setText(s);
	}

	public void setTextColor(int borderColor, int textColor) {
		text.a(borderColor, textColor);
	}

	public void setTextGravity(int gravity) {
		text.setGravity(gravity);
	}

	/** Shows the text in the badge at the top right corner. */
	public void setTipText(String s) {
		if (tip == null) {
			tip = new TextView(getContext());
			tip.setTextColor(Color.WHITE);
			tip.setBackgroundColor(Color.RED);
			tip.setGravity(Gravity.CENTER);
			addView(tip, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		}
		tip.setText(s);
		tip.setVisibility(VISIBLE);
		requestLayout();
	}

	public void setTipValue(int value) {
		setTipText(String.valueOf(value));
	}

	public void clearTipText() {
		if (tip != null) {
			tip.setVisibility(GONE);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (tip != null && tip.getVisibility() != GONE) {
			int w = tip.getMeasuredWidth();
			tip.layout(getWidth() - w, 0, getWidth(), tip.getMeasuredHeight());
		}
	}
}
