/* Plain stand-in for the game engine the client is built on: an image button (normal and pressed images), a game view with children at absolute positions. */
package a.a.p;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class g extends a.a.d.j {
	private boolean enableClick = true;
	private boolean scaleAni;

	public g(Context context) {
		super(context);
	}

	public g(Context context, int normalResID, int pressedResID) {
		this(context);
		setStateDrawable(normalResID, pressedResID);
	}

	/** The drawable of resID, or a plain colour when the id is unknown. */
	static Drawable a(Context context, int resID, int color) {
		try {
			Drawable drawable = context.getResources().getDrawable(resID);
			if (drawable != null) {
				return drawable;
			}
		} catch (RuntimeException e) {
		}
		return new ColorDrawable(color);
	}

	/** Pressed or selected shows the second image. */
	static StateListDrawable b(Context context, int normalResID, int pressedResID) {
		StateListDrawable states = new StateListDrawable();
		Drawable pressed = a(context, pressedResID, 0xA0505050);
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[] { android.R.attr.state_selected }, pressed);
		states.addState(new int[0], a(context, normalResID, 0x80808080));
		return states;
	}

	public void setStateDrawable(int normalResID, int pressedResID) {
		setBackgroundDrawable(b(getContext(), normalResID, pressedResID));
	}

	public void setEnableClick(boolean enableClick) {
		this.enableClick = enableClick;
	}

	public boolean isEnableClick() {
		return enableClick;
	}

	/** Shrinks the button a little while it is pressed. */
	public void setScaleAni(boolean scaleAni) {
		this.scaleAni = scaleAni;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (scaleAni) {
			float scale = pressed ? 0.9f : 1f;
			setScaleX(scale);
			setScaleY(scale);
		}
	}

	public void setColorFilterGray() {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		if (getBackground() != null) {
			getBackground().setColorFilter(new ColorMatrixColorFilter(matrix));
		}
	}

	public void clearColorFilter() {
		if (getBackground() != null) {
			getBackground().clearColorFilter();
		}
	}
}
