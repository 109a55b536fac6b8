/*
 * Small 64 by 64 download progress indicator built on g with two image resources, carrying a
 * bordered percentage label over its lower half. The label reads "--%" until setProgress is first
 * called.
 */
package com.garladex.view.world;

import a.a.j.j;
import a.a.o.m;
import a.a.o.n;
import a.a.p.e;
import a.a.p.g;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;

public class DownloadIndicator extends g {
	public static final int VIEW_START_X =  416;
	public static final int VIEW_START_Y =  120;

	public static final int VIEW_WIDTH =  64;
	public static final int VIEW_HEIGHT =  64;
	private static final int TEXT_HEIGHT =  30;

	private e progressTextView;


	public DownloadIndicator(Context context) {
		super(context, 2130838055,
		      2130838056
		);
		initUI();
	}

	private void initUI(){

		// The label sits at y 34 (64 / 2 + 2) with height 30, so it ends at the bottom edge 64 and
		// spans the full width.
		progressTextView = GameViewHelper.addBorderTextViewTo(this,
		                                                     3,
		                                                     GameStyle.COLOR_TEXT_VIEW,
		                                                     Color.WHITE,
		                                                     18,
		                                                     "--%",
		                                                     Gravity.CENTER,
		                                                     VIEW_WIDTH, TEXT_HEIGHT,
		                                                     0, VIEW_HEIGHT/2 +2,
		                                                     m.CENTER,
		                                                     n.AUTO);
	}

	@Override
	public void render(j spritebatch) {
	}



	@Override
	public void clean() {
	}

	/**
	 * Shows the value as given with a percent sign, so 42 becomes "42%"; the value is not clamped.
	 */
	public void setProgress(int i) {
		progressTextView.a(i + "%");
	}
}
