/*
 * Shows an image spinning endlessly in place, sized size by size pixels (108 by default). init
 * builds the image view and a one-second rotation about its centre; addToParent places the image
 * view, not this layout, into a parent and starts the spin, and stopAni clears it.
 */
package com.garladex.view.tutorial;

import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.R;

public class RotateAni extends AbsoluteLayout {
	public static final int IMG_SIZE = 108;
	public static final int IMG_RES_ID = R.drawable.pic_mask_yellow_circle;
	private ImageView imgView;
	private int size;
	private RotateAnimation ani;
	public RotateAni(Context context){
		this(context, IMG_RES_ID, IMG_SIZE);
	}
	public RotateAni(Context context, int res, int size) {
		super(context);
		this.size = size;
		init(res);
	}
	private void init(int resID){
		imgView = new ImageView(getContext());
		imgView.setBackgroundResource(resID);
		
        imgView.getBackground().setColorFilter(0, PorterDuff.Mode.LIGHTEN);
		
		
		// Goes from 360 to 0 degrees around the image's own centre, so it turns counterclockwise.
		ani = new RotateAnimation(360f, 0f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		ani.setDuration(1000);
		ani.setRepeatMode(Animation.RESTART);
		ani.setRepeatCount(Animation.INFINITE);
	}
	
	/**
	 * Adds the image view itself to parent; a null parent does nothing.
	 */
	public void addToParent(AbsoluteLayout parent, int x, int y){
		if(parent == null || imgView == null){
			return;
		}
		LayoutParams lp = k.a(size, size, x, y, m.CENTER, n.AUTO);
		parent.addView(imgView, lp);
		
		String msg = "addToParent, addToParent x=" + x + " y=" + y;
		o.a();
		if(ani != null){
			imgView.startAnimation(ani);
		}
	}
	
	/**
	 * Centres the square on the rect, e.g. left 100, width 200 and size 108 give x = 100 + 100 -
	 * 54 = 146.
	 */
	public void addToParent(AbsoluteLayout parent, Rect rect){
		if(rect == null){
			return;
		}
		int width = rect.width();
		int height = rect.height();

		int cx = rect.left + width/2 - this.size/2;
		int cy = rect.top + height/2 - this.size/2;
		
		addToParent(parent, cx, cy);
	}
	/**
	 * Only stops the spin; the image stays in its parent.
	 */
	public void stopAni(){
		if(imgView != null){
			imgView.clearAnimation();
		}
	}
	
}
