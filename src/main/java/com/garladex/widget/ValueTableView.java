/*
 * Grid of TextViews at absolute positions. The constructor forces at least one row and one column,
 * allocates textArray, and initTextViewCell creates every cell with equal heights and widths that
 * are equal or taken from cw. setContent fills one cell and skips missing ones through a logging
 * helper; setContentArray fills cells in row-major order. The style setters apply to every
 * existing cell.
 */
package com.garladex.widget;

import a.a.d.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

public class ValueTableView extends j
{
	// 表格行列数
	protected int numCol = 1;
	protected int numRow = 1;
	
	protected int viewWidth = 0;
	protected int viewHeight = 0;

	protected int textSize = 0;
	protected int textColor = 0;
	
	protected TextView[][] textArray;
	
	public ValueTableView(Context context, int w, int h, int ts, int tc, int nc, int nr)
	{
		// No spacing and no widths are given, so with spacing_x 0 every cell gets a FILL_PARENT
		// width.
		this(context, w, h, ts, tc, nc, nr, 0, 0, null);
	}
	
	public ValueTableView(Context context, int w, int h, int ts, int tc, int nc, int nr, int sy, int sx)
	{
		this(context, w, h, ts, tc, nc, nr, sy, sx, null);
	}
	
	public ValueTableView(Context context, int w, int h, int ts, int tc, int nc, int nr, int sy, int sx, int[] cw)
	{
		super(context);
		
		viewWidth	= w;
		viewHeight	= h;
		textSize	= ts;
		textColor	= tc;
		
		// A count of 0 or below keeps the default 1, so the grid is never empty.
		if (nc > 0)
		{
			numCol		= nc;
		}
		
		if (nr > 0)
		{
			numRow		= nr;
		}
		
		// Rows come first, then columns; every accessor takes (r, c) in that order.
		textArray	= new TextView[numRow][numCol];
		
		initTextViewCell(sy, sx, cw);
	}
	
	public void clean()
	{
	}

	protected TextView getTextViewAtGrid(int r, int c)
	{
		TextView tv = null;
		if (textArray != null)
		{
			if (r < textArray.length)
			{
				TextView[] list_c = textArray[r];
				
				if (c < list_c.length)
				{
					tv = list_c[c];
				}
			}
		}
		
		return tv;
	}
	
	protected int getTextWidth(int col, int[] cw, int sx, int x)
	{
		// 算出單一cell w
		int w = (viewWidth - sx) / numCol - sx;
		
		// 如果有另外指定的寬度
		if (cw != null)
		{
			// Example: viewWidth 300, sx 10, cw {100}, two columns: column 0 gets 100 at x 10, and
			// the last column at x 120 gets 300-120-10 = 170. Without cw both would get
			// (300-10)/2-10 = 135.
			if (col == (numCol - 1))
			{
				// 最后一个用剩下的全部，避免除法误差
				// 用全部size扣掉目前偏移x，再扣掉右边space
				w = viewWidth - x - sx; 
			}
			else if (col < cw.length)
			{
				// Columns past cw.length that are not last keep the equal width.
				w = cw[col];
			}
		}
		
		return w;
	}
	
	/**
	 * initTextViewCell.
	 *
	 * @param rSpacing 為與table上下邊的padding及格線距離
	 * @param cSpacing 為與table左右邊的padding及格線距離
	 * @param cw 各欄的寬度，可為null
	 */
	public void initTextViewCell(int rSpacing, int cSpacing, int[] cw)
	{
		int spacing_x = cSpacing, spacing_y = rSpacing;
		
		// 算出單一cell w
		int w = viewWidth - spacing_x;	// 左邊space
		w = w / numCol;			// 分成計算的數額
		w = w - spacing_x;				// 與右邊space
		
		// 算出單一cell h
		int h = viewHeight - spacing_y;		// 上面space
		// Example: height 100, spacing 10, three rows: (100-10)/3-10 = 20, so rows sit at y 10, 40
		// and 70.
		h = h / numRow;						// 分成計算數額
		h = h - spacing_y;					// 與下面space
		
		TextView tv;
		AbsoluteLayout.LayoutParams lp;
		int r, c, cellX, cellY;
		
		cellY = spacing_y;
		
		for (r = 0; r < numRow; r++)
		{
			cellX = spacing_x;
			
			for (c = 0; c < numCol; c++)
			{
				// Each column's width comes from getTextWidth, which needs cellX so the last
				// column can take what is left.
				w = getTextWidth(c, cw, spacing_x, cellX);
				
				tv = new TextView(getContext());
				
				tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				x.setTextSize(tv, textSize);
				tv.setTextColor(textColor);
				
				// spacing_x等于0时，cell填满剩下的寬度
				lp = k.a(spacing_x == 0 ? LayoutParams.FILL_PARENT : w, h, cellX, cellY);
				addView(tv, lp);
				
				textArray[r][c] = tv;
				
				// The next x advances by w even when the cell was made FILL_PARENT.
				cellX = cellX + w + spacing_x;
			}
			
			// y offset
			cellY = cellY + h + spacing_y;
		}
	}
	
	public void render(a.a.j.j drawData)
	{
	}
	
	public void setContent(String str, int r, int c)
	{
		TextView tv = getTextViewAtGrid(r, c);
		
		if (tv == null)
		{
			String msg = "ValueTableView.setContent: tv is null. r=" + r + " c=" + c;
			o.b();
			return;
		}
		
		x.setHTMLText(tv, str);
	}
	
	public void setContentArray(String[] array)
	{
		if (array == null)
		{
			return;
		}
		
		int i = 0;
		boolean full = false;
		
		for (int r = 0; r < numRow; r++)
		{
			for (int c = 0; c < numCol; c++)
			{
				// Fewer strings than cells leave the rest untouched; extra strings are ignored.
				if (i >= array.length)
				{
					// 资料用完了
					full = true;
					break;
				}
				
				setContent(array[i], r, c);
				i++;
			}
			
			if (full)
			{
				break;
			}
		}
	}
	
	public void setContentArray(String[][] array)
	{
		for (int r = 0; r < array.length; r++)
		{
			String[] cList = array[r];
			
			// Each row uses its own length; entries past the grid reach setContent, which skips
			// them.
			for (int c = 0; c < cList.length; c++)
			{
				String cItem = cList[c];
				
				setContent(cItem, r, c);
			}
		}
	}
	
	public void setTextAlign(int a)
	{
		if (textArray == null)
		{
			return;
		}
		
		// Every cell gets the same gravity, overriding the LEFT | CENTER_VERTICAL set at creation.
		for (int r = 0; r < textArray.length; r++)
		{
			for (int c = 0; c < textArray[r].length; c++)
			{
				TextView tv = textArray[r][c];
				
				if (tv != null)
				{
					tv.setGravity(a);
				}
			}
		}
	}
	
	public void setTextBackgroundColor(int c)
	{
		if (textArray == null)
		{
			return;
		}
		
		for (int r = 0; r < textArray.length; r++)
		{
			for (int c2 = 0; c2 < textArray[r].length; c2++)
			{
				TextView tv = textArray[r][c2];
				
				if (tv != null)
				{
					tv.setBackgroundColor(c);
				}
			}
		}
	}
	
	public void viewLogic()
	{
	}
}
