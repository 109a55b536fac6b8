/*
 * Tip box made of a background image covering the view plus centered text inset by TEXT_PADDING on
 * every side. The size is either given directly or looked up from TipTextViewSize. The x and y
 * given to the constructor may be negative ALIGN_* codes, which getLP resolves against a 480x800
 * layout; other values are used as plain coordinates. clean, render and viewLogic do nothing.
 */
package com.garladex.widget;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class TipTextView extends j
{
	public static final int RES_BG = 2130837585;
	public static final int SCREEN_PADDING = 20;
	public static final int HEAD_IMAGE_OFFSET = 100;
	public static final int TEXT_PADDING = 20;
	public static final int TEXT_COLOR = -1;
	public static final int TEXT_SIZE = 22;
	
	/**
	 * The codes are negative so they cannot clash with on-screen coordinates of 0 or more; the x
	 * and y sets share -1 to -3 but with different meanings.
	 */
	public static final int ALIGN_X_LEFT	= -1;
	public static final int ALIGN_X_CENTER	= -2;
	public static final int ALIGN_X_RIGHT	= -3;
	
	public static final int ALIGN_Y_CENTER	= -2;
	public static final int ALIGN_Y_TOP		= -1;
	public static final int ALIGN_Y_BOTTOM	= -3;
	public static final int ALIGN_Y_HEAD_IMAGE	= -4;	// 与头像同高
	
	/**
	 * viewX and viewY may still hold alignment codes; only getAlignedX and getAlignedY turn them
	 * into positions.
	 */
	private int viewW, viewH, viewX, viewY;
	
	private TextView tipText;
	
	public TipTextView(Context context, int w, int h, int x, int y)
	{
		super(context);
		
		viewW	= w;
		viewH	= h;
		viewX	= x;
		viewY	= y;
		
		initBackground();
		initText();
	}
	
	public TipTextView(Context context, TipTextViewSize size, int x, int y)
	{
		this(context, getWidthForSize(size), getHeightForSize(size), x, y);
	}
	
	@Override
	public void clean()
	{
	}
	
	// 所有size同高
	public static int getHeightForSize(TipTextViewSize size)
	{
		int h;
		
		switch (size)
		{
			default:
				// Every size gets the same 130-px height.
				h = 130;
				break;
		}
		
		return h;
	}
	
	public static int getWidthForSize(TipTextViewSize size)
	{
		int w;
		
		switch (size)
		{
			// Only TipTextViewSize2 narrows the box to 280; every other size gets 400.
			case TipTextViewSize2:
				w = 280;
				break;
			default:
				w = 400;
				break;
		}
		
		return w;
	}
	
	private void initBackground()
	{
		x.addImageViewTo(this, RES_BG, viewW, viewH, 0, 0);
	}
	
	private void initText()
	{
		// For the default 400x130 box the text area is 360x90 at (20,20); "TESTING" shows until
		// setText is called.
		tipText = x.addTextViewTo(this, TEXT_COLOR, TEXT_SIZE, "TESTING", viewW - TEXT_PADDING * 2, viewH - TEXT_PADDING * 2, 
				TEXT_PADDING, TEXT_PADDING);
		
		tipText.setGravity(Gravity.CENTER);
	}
	
	protected int getAlignedX()
	{
		int x;
		
		switch (viewX)
		{
			case ALIGN_X_RIGHT:
				// For a 400-px width, right alignment gives 480-400-20 = 60 and center alignment
				// gives (480-400)/2 = 40.
				x = 480 - viewW - SCREEN_PADDING;
				break;
			case ALIGN_X_CENTER:
				x = (480 - viewW) / 2;
				break;
			case ALIGN_X_LEFT:
				x = SCREEN_PADDING; // 直接靠左
				break;
			default:
				x = viewX;
				break;
		}
		
		return x;
	}
		
	protected int getAlignedY()
	{
		int y;
		
		switch (viewY)
		{
			case ALIGN_Y_BOTTOM:
				// For a 130-px height, bottom gives 800-130-20 = 650 and center gives (800-130)/2
				// = 335.
				y = 800 - viewH - SCREEN_PADDING;
				break;
			case ALIGN_Y_CENTER:
				y = (800 - viewH) / 2;
				break;
			case ALIGN_Y_TOP:
				y = SCREEN_PADDING; // 直接靠上
				break;
			case ALIGN_Y_HEAD_IMAGE:
				// For a 130-px height this gives 366-130+100 = 336.
				y = 366 - viewH + HEAD_IMAGE_OFFSET;
				break;
			default:
				y = viewY;
				break;
		}
		
		return y;
	}
	
	public AbsoluteLayout.LayoutParams getLP()
	{
		int x = getAlignedX(), y = getAlignedY();
		
		// Both coordinates are resolved on each call, so the returned params always hold concrete
		// pixel positions.
		AbsoluteLayout.LayoutParams lp_view	= k.a(viewW, viewH, x, y);
		
		return lp_view;
	}
	
	public void render(a.a.j.j drawData)
	{
	}
	
	public void setGravity(int g)
	{
		tipText.setGravity(g);
	}
	
	public void setText(String s)
	{
		x.setHTMLText(tipText, s);
	}

	public void setTextColor(int c)
	{
		tipText.setTextColor(c);
	}
	
	public void viewLogic()
	{
	}
	
	public enum TipTextViewSize
	{
		TipTextViewSize1,
		TipTextViewSize2
	}
}
