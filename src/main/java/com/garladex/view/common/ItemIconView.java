/*
 * Extends the icon view for bag items. setItem and setItemIcon pass the quality and bag icon
 * resource IDs from ResUtil to setImage, setNumber overlays a count text, and setSelect with
 * setSelectAlign draws a shared selection bitmap in one corner after the base drawing. Setters
 * that change drawn state call postInvalidate so onDraw runs again.
 */
package com.garladex.view.common;

import a.a.o.d;
import a.a.o.f;
import a.a.o.o;
import a.a.o.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.util.ResUtil;
import com.garladex.widget.IconView;

import empire.common.data.Item;

/*
 * 显示物品的图标视图
 * 比IconView显示多：物品品质
 */
public class ItemIconView extends IconView
{	
	private static final int NUM_TEXT_SIZE = (int)(18 * v.g);
	private static final int NUM_OFFSET = (int)(8 * v.g);
	/**
	 * Loaded once for all instances; drawSelection does nothing when it is null.
	 */
	private static final Bitmap BITMAP_SELECTED = f.a(R.drawable.skill_select);
	
	public static enum SelectAlign
	{
		TOP_LEFT, TOP_RIGHT,
		BOTTOM_LEFT, BOTTOM_RIGHT
	}
	
	protected String numStr = "";
	protected boolean isDisplayNum = false;
	protected boolean isSelect = false;
	protected SelectAlign selectAlign = SelectAlign.BOTTOM_LEFT;
	private TextView numText;

    public ItemIconView(Context context)
    {
        this(context, false);
    }

    public ItemIconView(Context context, boolean isSmall)
    {
        super(context, isSmall);
    }

    /**
     * 画角落的数字
     * @param c
     */
    private void drawNumber(Canvas c)
    {
        Paint paint = d.a();
        paint.setTextSize(NUM_TEXT_SIZE);
        int w = d.a(numStr, paint);
        // Right-aligns the text: with width 100, text width 20 and offset 8, x is 100 - 20 - 8 =
        // 72, and y sits the offset above the bottom edge.
        int x = getWidth() - w - NUM_OFFSET;
        int y = getHeight() - NUM_OFFSET;
    	int paddingX = 2;
        d.a(c, Color.BLACK, Color.WHITE, numStr, x, y, paddingX, NUM_TEXT_SIZE);
    }
    
    /**
     * 画选项选中的图标
     * @param c
     */
    private void drawSelection(Canvas c)
    {
    	if (BITMAP_SELECTED == null)
    		return;
    	
    	int W = BITMAP_SELECTED.getWidth();
    	int H = BITMAP_SELECTED.getHeight();
    	
    	int x = 0, y = 0;
    	// Puts the bitmap flush to the chosen corner; a 24-wide bitmap on an 80-wide view with
    	// TOP_RIGHT lands at x = 56.
    	switch (selectAlign) {
		case TOP_LEFT:
			break;
		case TOP_RIGHT:
	    	x = getWidth() - W;
			break;
		case BOTTOM_LEFT:
	    	y = getHeight() - H;
			break;
		case BOTTOM_RIGHT:
	    	x = getWidth() - W;
	    	y = getHeight() - H;
			break;
		default:
			break;
		}
    	
        c.drawBitmap(BITMAP_SELECTED, x, y, null);
    }
    
    
    public boolean isDisplayNum()
    {
        return isDisplayNum;
    }
    
    public boolean isSelect()
    {
        return isSelect;
    }
    
    @Override
    public void onDraw(Canvas c)
    {
        // The selection is drawn after the base content so it sits on top.
        super.onDraw(c);
        if(c == null) o.a();
        else if(this.isSelect())
        	drawSelection(c);//画选中的效果
    }

    public void setIcon(int iconID)
    {
    	this.setIconImage(iconID);
    	// 0 clears any quality background left by setItemIcon.
    	this.setBackgroundImage(0);
    }
    
    public void setIsDisplayNum(boolean isDisplayNum)
    {
        this.isDisplayNum = isDisplayNum;
        postInvalidate();
    }
    
    public void setItem(Item item)
    {
        // A null item leaves the current icon unchanged.
        if (item != null)
            setItemIcon(item.bagIcon, item.quality);
    }

    //seticon实际是显示物品图标
    public void setItemIcon(short itemIconType, byte quality)
    {
        setImage(ResUtil.getItemQualityResID(quality), ResUtil.getBagIconResID(itemIconType));
    }
    
    //设置空物品
    public void setNullItem()
    {
        setBackgroundImage(R.drawable.icon_bg_null);
    }

    //设置数量，在右下角
    public void setNumber(int number)
    {
    	// Any negative number shows an empty text instead.
    	if (number < 0)
    		this.numStr = "";
    	else
    		this.numStr = String.valueOf(number);
    	
    	// The overlay text is created on the first call only; later calls just update its text.
    	if (this.numText == null)
    		this.numText = this.addOnOverText(numStr, 85, Color.WHITE, 14);
    	else
    		this.numText.setText(numStr);
    }
    
    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
        postInvalidate();
    }
    
    public void setSelectAlign(SelectAlign align)
    {
    	this.selectAlign = align;
        postInvalidate();
    }
}
