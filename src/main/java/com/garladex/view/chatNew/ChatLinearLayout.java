/*
 * Vertical LinearLayout that, after every layout inside a ScrollView, scrolls that parent to its
 * bottom so the newest chat lines stay visible.
 */
package com.garladex.view.chatNew;

import android.content.Context;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ChatLinearLayout extends LinearLayout {

	public ChatLinearLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Let the ScrollView auto to bottom
		ViewParent parent = getParent();
		if (parent == null || !(parent instanceof ScrollView)) {	// parent not exist or not ScrollView type
			return;
		}
		ScrollView parentScrollView = (ScrollView) parent;
		// For example, 900 − 300 = 600 shows the last 300 pixels; a negative result is clamped by
		// ScrollView.
		int diff = getHeight() - parentScrollView.getHeight();
		parentScrollView.scrollTo(0, diff);
	}

}
