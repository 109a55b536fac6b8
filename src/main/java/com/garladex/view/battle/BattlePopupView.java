/*
 * Lays out a fixed-width battle popup: a background image padded around a content area, plus an
 * optional tail image hanging from the background's bottom edge. The constructor fixes size and
 * position and computes the background bounds. It then adds the background before the content
 * area, so the content is drawn above it. Subclasses place their views through addViewToContent,
 * and addTail or setTailX position the tail from the stored background bounds.
 */
package com.garladex.view.battle;

import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.widget.GameUIView;

import empire.common.g.f;

public class BattlePopupView extends GameUIView {
	
	private static final int DEFAULT_WIDTH = 460;
	private static final int BG_RES = 2130837585;
	private static final int TAIL_RES = 2130837586;
	public static final int[] TAIL_SETTING = {20, 28, 4}; // w, h, paddingY
	
	private static final int PADDING = 10, BG_PADDING = 8;

	// Views
	private ImageView tailView;
	private AbsoluteLayout contentView;

	// components
	protected int viewW = DEFAULT_WIDTH, viewH, viewX, viewY;
	private int[] backgroundLP;
	private int[] tailLP;
	
	
	public BattlePopupView(Context context, int height, int y) {
		super(context);
		
		viewH = height;
		
		// Centers the 460-wide view in a 480-wide layout, giving viewX = 10.
		viewX = (480 - viewW)/2;
		viewY = y;

		updateBackgroundLP();
		addBackground();
		addContentView();
	}

	private void addBackground() {
		ImageView bg = new ImageView(getContext());
		bg.setBackgroundResource(BG_RES);
		addView(bg, k.a(backgroundLP));
	}

	private void addContentView() {
		contentView = x.addAbsoluteLayoutTo(this, viewW, viewH, viewX, viewY);
	}
	
	private void initLPSetting() {
		updateBackgroundLP();
	}
	
	private void updateBackgroundLP() {

		if(backgroundLP == null)
			backgroundLP = new int[4];

		// The array order is width, height, x, y, and the background extends BG_PADDING on every
		// side: a 460 x 240 view at (10, y) gives 476 x 256 at (2, y - 8).
		backgroundLP[0] = viewW + BG_PADDING * 2;
		backgroundLP[1] = viewH + BG_PADDING * 2;

		backgroundLP[2] = viewX - BG_PADDING;
		backgroundLP[3] = viewY - BG_PADDING;

		String logStr = "debug: bgLP=" + f.a(backgroundLP, ", ");
		o.a();
	}

	private void updateTailLP(int x) {
		if(backgroundLP != null) {
			if(tailLP == null)
				tailLP = new int[4];
			
			tailLP[0] = TAIL_SETTING[0];
			tailLP[1] = TAIL_SETTING[1];
			tailLP[2] = x - TAIL_SETTING[0]/2;
			// The 20-wide tail is centered on x, and its top sits 4 pixels above the background's
			// bottom edge so it overlaps the frame: x = 100 gives a left edge of 90.
			tailLP[3] = backgroundLP[3] + backgroundLP[1] - TAIL_SETTING[2];
		}

		
	}

	public void addTail(int x) {

		updateTailLP(x);
		AbsoluteLayout.LayoutParams lp = k.a(tailLP);
		// The tail image is created and added once; later calls only move it.
		if(tailView == null) {
			tailView = new ImageView(getContext());
			tailView.setBackgroundResource(TAIL_RES);
			addView(tailView, lp);
		} else
			tailView.setLayoutParams(lp);
	}

	@Override
	protected AbsoluteLayout.LayoutParams getContentDisplayLP() {
		return null;
	}

	@Override
	protected AbsoluteLayout.LayoutParams getTabViewDisplayLP() {
		return null;
	}

	protected void addViewToContent(View view, AbsoluteLayout.LayoutParams lp) {
		// Adds nothing while the content area does not exist yet.
		if(contentView == null) {
			o.b();
			return;
		}
		contentView.addView(view, lp);
	}

	public AbsoluteLayout getContentView() {
		return contentView;
	}

	@Override
	public void clickBack() {
	}

	public void setTailX(int x) {
		updateTailLP(x);
		AbsoluteLayout.LayoutParams lp = k.a(tailLP);
		if(tailView != null) {
			tailView.setLayoutParams(lp);
		} else
			// 没有添加
			addTail(x);
	}

	
}
