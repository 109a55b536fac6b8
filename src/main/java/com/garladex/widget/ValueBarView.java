/*
 * Horizontal meter. A full background strip and a fill strip both sit at the bottom of the view,
 * barH high. setValue stores value and max, resizes the fill in proportion to value over max, and,
 * when text mode is on, shows "value / max". Drawables come from ResUtil tables indexed by type,
 * with entry 0 used for unknown types.
 */
package com.garladex.widget;

import a.a.d.j;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.util.ResUtil;

public class ValueBarView extends j
{
	public static final int TYPE_OTHER = -1;
	public static final int TYPE_HP		= 0;
	public static final int TYPE_MP		= 1;
	public static final int TYPE_EXP	= 2;
	
	/**
	 * The built-in types in table order; TYPE_OTHER is left out.
	 */
	public static final int[] DEFAULT_TYPES = {TYPE_HP, TYPE_MP, TYPE_EXP};
	
	private static final int BORDER_SIZE = 2;
	private static final int TEXT_SIZE = 16; // 预设text size
	
	private int barWidth;
	
	protected ImageView barImage	= null;
	protected ImageView bgImage		= null;
	
	private e textView			= null;
	
	public int viewWidth 	= 0;
	public int viewHeight	= 0;
	
	private int max		= 0;
	private int value	= 0;
	
	private int type		= 0;
	
	// Constructor
	// view的设定是让这个值可以显示出来的范围值(母空间)
	// 而bar的设定则是实得的大小(子空间)
	public ValueBarView(Context context, int w, int h, int type, int barH, boolean textMode)
	{
		this(context, w, h, type, barH, textMode, TEXT_SIZE);
	}
	
	public ValueBarView(Context context, int w, int h, int type, int barH, boolean textMode, int size)
	{
		super(context);
		
		this.type			= type;
		
		viewWidth			= w;
		viewHeight			= h;
		
		// refreshBar scales the fill by barWidth/viewWidth, so a full fill is one pixel narrower
		// than the background's share.
		barWidth		= viewWidth - 1;
		
		// bar放在view的底部
		int diff_h		= viewHeight - barH;

		// bg 配置满条
		bgImage			= x.addImageViewTo(this, getBarBGRes(), viewWidth, barH, 0, diff_h);
		
		// bar的宽度由refreshBar设定
		barImage		= x.addImageViewTo(this, getBarRes(), 0, barH, 1, diff_h);
		
		if (textMode)
		{
			// The text spans the whole view, not just the bar, and reads "??/??" until the first
			// setValue.
			textView = x.addBorderTextViewTo(this, 2, Color.BLACK, Color.WHITE, size, "??/??", Gravity.CENTER, viewWidth, viewHeight, 0, -2);
		}
	}
	
	private int getBarBGRes()
	{
		int rtnRes;
		// Types outside the table, TYPE_OTHER included, fall back to entry 0.
		if (type >= 0 && type < ResUtil.BAR_BG_RESID.length)
			rtnRes = ResUtil.BAR_BG_RESID[type];
		else
			rtnRes = ResUtil.BAR_BG_RESID[0];
		
		return rtnRes;
	}
	
	private int getBarRes()
	{
		int rtnRes;
		if (type >= 0 && type < ResUtil.BAR_RESID.length)
			rtnRes = ResUtil.BAR_RESID[type];
		else
			rtnRes = ResUtil.BAR_RESID[0];
		
		return rtnRes;
	}
	
	public void clean()
	{
	}
	
	public int getBarType()
	{
		return type;
	}
	
	protected void refreshBar()
	{
		// max可能是0；value超过max时以value为满值
		int safeMax = max == 0 ? 1 : max;
		// Example: max 0 and value 0 give total 1 and an empty bar; value 80 with max 60 gives
		// total 80, so the bar is full.
		int total = value > safeMax ? value : safeMax;
		
		AbsoluteLayout.LayoutParams lp_bg	= (AbsoluteLayout.LayoutParams) bgImage.getLayoutParams();
		AbsoluteLayout.LayoutParams lp_bar	= (AbsoluteLayout.LayoutParams) barImage.getLayoutParams();
		
		// The product is computed in long to avoid int overflow. With background width 101,
		// barWidth 100, viewWidth 101, value 30 and max 60 it gives 101*100*30 / (60*101) = 50 px.
		lp_bar.width		= (int) ((long) lp_bg.width * barWidth * value / ((long) total * viewWidth));
		
		barImage.setLayoutParams(lp_bar);
	}
	
	protected void refreshText()
	{
		// 没有text
		if (textView == null)
		{
			return;
		}
		
		// The text shows the raw max, even when it is 0 or below value.
		String str = String.format("%d / %d", value, max);
		textView.a(str);
	}
	
	public void render(a.a.j.j drawData)
	{
	}
	
	public void setBarResource(int bg, int res)
	{
		if (bgImage != null)
		{
			bgImage.setBackgroundResource(bg);
		}
		
		if (barImage != null)
		{
			barImage.setBackgroundResource(res);
		}
	}
	
	public void setTextAlign(int align)
	{
		// 没有text
		if (textView == null)
		{
			return;
		}
		
		textView.c(align);
	}
	
	public void setTextColor(int color, int borderColor)
	{
		// 没有text
		if (textView == null)
		{
			return;
		}
		
		textView.a(color, borderColor);
	}
	
	public void setValue(int v, int mv)
	{
		this.value	= v;
		this.max	= mv;
		
		// The bar and the text are refreshed from the same stored pair, so they always agree.
		refreshBar();
		refreshText();
	}
	
	public void viewLogic()
	{
	}
}
