/*
 * A 25 by 25 badge that shows text over an image and hides itself when there is nothing to show.
 * Numbers pass through refreshByNum into refreshByText, which sets the text and visibility.
 */
package com.garladex.widget;

import a.a.d.j;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;

public class NumberMarkedView extends j{
	public static final int VIEW_HEIGHT = 25;
	public static final int VIEW_WIDTH = 25;
	
	private e numView;

	public NumberMarkedView(Context context) {
		super(context);
		
		this.initUI();
	}
	
	private void initUI(){
		x.addImageViewTo(this,2130837547,VIEW_WIDTH,VIEW_HEIGHT,0,0,m.CENTER,n.AUTO);
		this.numView = x.addBorderTextViewTo(this, 2, Color.BLACK,  Color.WHITE,16,"",17,VIEW_WIDTH, VIEW_HEIGHT,    0,   0);
	}

	@Override
	public void clean() {
		
	}
	
	public void refreshByNum(int num){
		String text = "";
		

		// Zero or less hides the badge, and counts above 99 show a full-width exclamation mark
		// instead of three digits: 5 shows "5", 120 shows the mark.
		if(num <= 0){
			text = "";
		}else if (num > 99){
			text = "！";
		}else{
			text = String.valueOf(num);
		}
		
		refreshByText(text);
	}
	
	public void refreshByText(String text){
		// Null or empty text hides the badge with GONE, so it takes no layout space.
		if (text == null || "".equals(text)){
			this.setVisibility(GONE);
			return;
		}
		
		this.numView.b(text);
		
		this.setVisibility(VISIBLE);
	}

	@Override
	public void render(a.a.j.j c) {
		
	}
	
	public void setValue(int num){
		this.refreshByNum(num);
	}
	
	public void setValue(String value){
		this.refreshByText(value);
	}

	@Override
	public void viewLogic() {
		
	}
}
