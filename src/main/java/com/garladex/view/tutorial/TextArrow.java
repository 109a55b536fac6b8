/*
 * Draws a 90 by 90 finger image that points at a given spot from one of four corners, for tutorial
 * hints. The direction picks both the drawable and where the view sits relative to the target, and
 * the result is clamped to a 480 by 800 area. startAni sets a repeating translate animation with
 * an offset along the same direction, and stopAni clears it.
 */
package com.garladex.view.tutorial;

import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Point;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

import com.garladex.R;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;

public class TextArrow extends AbsoluteLayout {
	private static final int FINGER_WIDTH = 90;
	private static final int FINGER_HEIGHT = 90;
	public enum PointToDir{
		LEFT_UP,
		LEFT_DOWN,
		RIGHT_UP,
		RIGHT_DOWN
	};
	private PointToDir pointToDir;
	private static final int OFFSET = 10;
	/**
	 * msg is not used by this constructor.
	 */
	public TextArrow(Context context, PointToDir dir, String msg){
		super(context);
		this.pointToDir = dir;
		addImageView();
	}
	private void addImageView(){
		int res = getBgImageResID();
		x.addImageViewTo(this, res, getViewWidth(), getViewHeight(), 0, 0);
	}
	private void addTextView(String msg){
		int color = GameStyle.COLOR_TEXT_BORDER;
	}
	
	private int getBgImageResID(){
		int res = 0;
		switch(pointToDir){
		case LEFT_UP:
			res = R.drawable.finger_1;
			break;
		case LEFT_DOWN:
			res = R.drawable.finger_3;
			break;
		case RIGHT_UP:
			res = R.drawable.finger_2;
			break;
		case RIGHT_DOWN:
			res = R.drawable.finger_4;
			break;
		}
		return res;
	}
	public int getViewWidth(){
		return FINGER_WIDTH;
	}
	public int getViewHeight(){
		return FINGER_HEIGHT;
	}
	/**
	 * (cx, cy) is the target point; the view is set so that the corner facing the direction's
	 * opposite touches it, e.g. LEFT_UP puts the image above and left of the point.
	 */
	public void addToParent(AbsoluteLayout parent, int cx, int cy){
		if(parent == null){
			return;
		}
		
		int width = getViewWidth();
		int height = getViewHeight();
		
		int x;
		int y;
		switch(pointToDir){
		case LEFT_UP:
			x = cx - FINGER_WIDTH;
			y = cy - FINGER_HEIGHT;
			break;
		case LEFT_DOWN:
			x = cx - FINGER_WIDTH;
			y = cy;
			break;
		case RIGHT_UP:
			x = cx;
			y = cy - FINGER_HEIGHT;
			break;
		case RIGHT_DOWN:
			x = cx;
			y = cy;
			break;
		default:
			x = 0;
			y = 0;
			break;
		}
		// Clamping can move the finger off the target near edges, e.g. RIGHT_UP at (450, 50) gives
		// (450, -40), clamped to (390, 0).
		Point pos = boundCheck(x, y);
		LayoutParams lp = k.a(width, height, pos.x, pos.y);
		parent.addView(this, lp);
	}
	/**
	 * Keeps the top-left corner in x 0..390 and y 0..710 for the 90-pixel view.
	 */
	private Point boundCheck(int x, int y){
		int width = getViewWidth();
		int height = getViewHeight();
		
		if(x < 0){
			x = 0;
		}
		if(x > 480 - width){
			x = 480 - width;
		}
		if(y < 0){
			y = 0;
		}
		if(y > 800 - height){
			y = 800 - height;
		}
		return new Point(x, y);
	}
	
	//苹果手指的偏移量
	private Point getAniOffset(){
		int x = 0;
		int y = 0;
		switch(pointToDir){
		case LEFT_DOWN:
			x = -20;
			y = 20;
			break;
		case LEFT_UP:
			x = -20;
			y = -20;
			break;
		case RIGHT_DOWN:
			x = 20;
			y = 20;
			break;
		case RIGHT_UP:
			x = 20;
			y = -20;
			break;
		}
		return new Point(x, y);
	}
	/**
	 * The offset is 20 px on each axis along the pointing direction and goes to
	 * GameViewHelper.addTranslateAnimation with 200, 0, 0 and Animation.INFINITE.
	 */
	public void startAni(){
		Point p = getAniOffset();
		if(p != null){
			GameViewHelper.addTranslateAnimation(this, 200, p.x, p.y, 0, 0, Animation.INFINITE);
		}
	}
	public void stopAni(){
		this.clearAnimation();
	}
	

}
