/*
 * Draws a small fixed-size marker showing a newly acquired item's icon with a tip image at its
 * top-left corner. The icon gets a scale animation whenever the view is made visible. setItem
 * passes the item to the icon, and render, clean and viewLogic do nothing.
 */
package com.garladex.view.world;

import a.a.d.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.garladex.R;
import com.garladex.view.common.ItemIconView;

import empire.common.data.Item;

public class NewEquipPromptView extends j{
	
	public final static int VIEW_WIDTH = 84;
	public final static int VIEW_HEIGHT = 84;
	public final static int VIEW_X = 396;
	/**
	 * Half of 800, which is 400.
	 */
	public final static int VIEW_Y = (int)(800*0.5);
	
	private ItemIconView itemIconView;

	public NewEquipPromptView(Context context) { 
		super(context);
		initUI();
	}
	
	private void initUI(){
		itemIconView =new ItemIconView(getContext()); 
		
		int iw=64;
		int ih=64;
		// The 64-unit icon inset by 15 ends at 79, inside the 84-unit box.
		lp = k.a(iw, ih, 15, 15, m.CENTER, n.AUTO);
		addView(itemIconView, lp);
		
		int top=0;
		iw=35;
		ih=35;
		// Added after the icon, so it is drawn over the icon's corner.
		x.addImageViewTo(this, R.drawable.new_equip_tip, iw, ih, top, top, m.CENTER, n.AUTO);
	 
	}
	
	public void setItem(Item item){
		if(itemIconView != null){
			itemIconView.setItem(item);
		}
	}
	 

	@Override
	public void render(a.a.j.j g) {
		
	}

	 
	@Override
	public void clean() {
	}

	@Override
	public void viewLogic() { 
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any value other than VISIBLE clears the icon's animation.
		if (visibility == View.VISIBLE) {
			Animation emotionAni = x.createScaleAni();
			itemIconView.setAnimation(emotionAni);
		} else {
			itemIconView.setAnimation(null);
		}
		
	}
	
	 
	
 
	
}
