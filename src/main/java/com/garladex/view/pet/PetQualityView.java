/*
 * Draws a pet's quality inside a fixed area, either one centred god sign or a centred row of
 * stars. The two bitmaps are static, loaded on first construction and shared by every instance.
 * State changes go through setPetData, setGodType or setStar, each of which calls invalidate so
 * onDraw repaints. Every size is a design value multiplied by k.f.
 */
package com.garladex.view.pet;

import a.a.o.f;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.garladex.R;

public class PetQualityView extends View {
	
	public static Bitmap bitmapStar = null;
	public static Bitmap bitmapGodSign = null;
	
	protected int numStar = 0;
	protected boolean isGodType = false;
	
	public PetQualityView(Context context) {
		super(context);
		initResources();
	}
	
	public void initResources() {
		// Each bitmap is loaded only while its static field is still null, so later instances
		// reuse the first load.
		if (bitmapStar == null) {
			bitmapStar = f.a(RES_STAR);
		}
		
		if (bitmapGodSign == null) {
			bitmapGodSign = f.a(RES_GOD_SIGN);
		}
	}
	
	public void setPetData(byte type, int numStar) {
		// A type of 1 switches to the god sign and leaves the previous star count untouched; any
		// other type also takes the new count.
		isGodType = type == 1; 
		if (!isGodType) {
			this.numStar = numStar;	
		}
		invalidate();
	}
	
	public void setGodType(boolean isGod) {
		this.isGodType = isGod;
		invalidate();
	}
	
	public void setStar(int num) {
		this.numStar = num;
		invalidate();
	}
	
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (isGodType) {
			drawGodSign(canvas);
		} else {
			// A count of zero or less draws nothing.
			if (numStar > 0) {
				drawStar(canvas);
			}
		}
	}
	
	private void drawGodSign(Canvas canvas) {
		if (bitmapGodSign == null) {
			o.a();
		} else {
			float width = getResizeX(GOD_W);
			float height = getResizeY(GOD_H);
			// Centres the scaled 90x25 sign in the view.
			int sX = ((int)(getWidth() - width)) / 2;
			int sY = ((int)(getHeight() - height)) / 2;
			Rect targetRect = new Rect(sX, sY, sX + (int)width, sY + (int)height);
			canvas.drawBitmap(bitmapGodSign, null, targetRect, null);
		}
	}
	
	private void drawStar(Canvas canvas) {
		if (bitmapStar == null) {
			o.a();
		} else {
			int[] starXYs = getStarXY(numStar);
			int sX = starXYs[0];
			int sY = starXYs[1];

			int starW = (int)getResizeX(STAR_W);
			int starH = (int)getResizeY(STAR_H);
			// Each star advances by its width plus spacing. For example, with k.f = 1 the step is
			// 22, so three stars starting at x 18 sit at 18, 40 and 62.
			int starSpacing = (int)getResizeX(STAR_W + STAR_SPACING);
			
			Rect targetRect = new Rect(sX, sY, sX + starW, sY + starH);
			for (int i = 0; i < numStar; ++i ) {
				canvas.drawBitmap(bitmapStar, null, targetRect, null);
				targetRect.left += starSpacing;
				targetRect.right += starSpacing;
			}
		}
	}
	
	protected int[] getStarXY(int numStar) {
		// The row is n widths plus n - 1 gaps wide. For example, 3 stars give 60 + 4 = 64, which
		// centres at x 18 in a 100-wide view.
		float width = getResizeX(STAR_W*numStar + STAR_SPACING*(numStar-1));
		float height = getResizeY(STAR_H);
		
		int sX = (int)((getWidth() - width)/2.0f);
		int sY = (int)((getHeight() - height)/2.0f);
		
		return new int[]{sX,  sY};
	}
	
	protected float getResizeX(int value) {
		return value * k.f;
	}
	
	protected float getResizeY(int value) {
		return value * k.f;
	}
	
	/* ----- Constant Define ------------------------------ */
	 // star
	private static final int STAR_W = 20;
	private static final int STAR_H = 20;
	private static final int STAR_SPACING = 2; 
	private static final int RES_STAR = R.drawable.pet_star;
	// God Type
	private static final int GOD_W = 90;
	private static final int GOD_H = 25;
	private static final int RES_GOD_SIGN = R.drawable.god_pet;
}
