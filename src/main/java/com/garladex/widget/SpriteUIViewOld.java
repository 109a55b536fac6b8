/*
 * Plays a sprite animation and caches one bitmap per frame. update runs a three-state machine.
 * STATE_INIT sizes the frame cache from getFrameCount and moves to STATE_RENDER. STATE_RENDER
 * advances the sprite by elapsed time and shows or builds the current frame's bitmap. changeSprite
 * sets STATE_CHANGE_SPR, whose next update clears the cache and returns to STATE_INIT. onDraw
 * places the shown bitmap using the layout params, and the drawing path depends on a display mode
 * read once in the constructor.
 */
package com.garladex.widget;

import a.a.d.d;
import a.a.j.k;
import a.a.m.j;
import a.a.o.o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class SpriteUIViewOld extends View
{
	// 预设的view size
	public static final int DEFAULT_SIZE = 100;
	
	/**
	 * Set only when a cached frame is shown; onDraw needs it non-null together with bitmap.
	 */
	j drawSprite;
	
	Bitmap bitmap = null;
	Bitmap[] bitmapList;	// 每一个frame一张Bitmap
	/**
	 * -1 means no frame shown yet, so the first cached hit always triggers a redraw.
	 */
	int curFrameIndex = -1;
	j curSprite;
	boolean isCanvasMode = false; // 是否为Canvas绘制模式
	
	// 状态
	private static final int STATE_INIT = 0;
	private static final int STATE_RENDER = 1;
	private static final int STATE_CHANGE_SPR = 2;
	
	int state = STATE_INIT;
	
	public SpriteUIViewOld(Context context, j sprite)
	{
		super(context);
		
		// A new sprite is built from the given sprite's data instead of keeping the given object,
		// so the flip and animation set here apply to this view's own object.
		curSprite = new j();
		curSprite.initWithSpriteData(sprite.spriteData);
		
		curSprite.flipX = true;	// 水平翻转
		curSprite.setCurrentAnimationID(0);
		
		// 查看显示模式
		k MODE = d.m.e();
		isCanvasMode = MODE == k.CANVAS;
	}
	
	private void changeState(int s)
	{
		state		= s;
	}
	
	// 清除目前的记录
	private void clean()
	{
		// Entries are only nulled, not recycled as in cleanView.
		if (bitmapList != null)
		{
			for (int i = 0; i < bitmapList.length; i++)
			{
				bitmapList[i] = null;
			}
		}
		bitmapList = null;
		curFrameIndex = -1;
	}
	
	private void init()
	{
		if (curSprite != null)
		{
			int size = curSprite.getFrameCount();
			// With zero frames bitmapList stays null, and every later update returns early from
			// updateFrameBitmap.
			if (size != 0)
			{
				bitmapList	= new Bitmap[size];
			}
		}
	}
	
	// 判断画框的部分
	private void updateFrameBitmap(a.a.j.j drawData)
	{
		if (curSprite == null)
		{
			o.b();
			return;
		}
		
		// 会自动转换画面
		float timeAmount = d.b().d();
		// The sprite is advanced before the lookup, so the index used below matches the elapsed
		// time.
		curSprite.update(timeAmount);
		
		if (bitmapList == null)
		{
			o.b();
			return;
		}
		
		// An out-of-range index leaves bitmap as it was, so the last frame stays on screen.
		if (curSprite.currentFrameIndex < 0 || 
			curSprite.currentFrameIndex >= bitmapList.length)
		{
			o.b();
		}
		else
		{
			bitmap = bitmapList[curSprite.currentFrameIndex];
			
			if (bitmap != null)
			{
				// 这个表示是有处理过图
				if (curFrameIndex != curSprite.currentFrameIndex)
				{
					curFrameIndex = curSprite.currentFrameIndex;
					drawSprite	= curSprite;
					this.postInvalidate();
				}				
			}
			else
			{
				// 还没有这个frame的图，生成后保存
				bitmap = curSprite.getFrameBitmap(drawData, curSprite.currentFrame);
				bitmapList[curSprite.currentFrameIndex] = bitmap;

			}
		}
	}
	
	// sprite data不要是refrence，要另一个copy
	public void changeSprite(j sprite)
	{
		// A new sprite object is only created when cleanView has cleared it.
		if (curSprite == null)
		{
			curSprite = new j();
		}
		
		curSprite.initWithSpriteData(sprite.spriteData);
		curSprite.setCurrentAnimationID(0);

		// 等待更新
		changeState(STATE_CHANGE_SPR);
	}
	
	public void cleanView()
	{
		// Every cached frame is recycled and the sprite dropped; the state is left unchanged, so
		// updates in STATE_RENDER return early until changeSprite.
		if (bitmapList != null)
		{
			for (int i = 0; i < bitmapList.length; i++)
			{
				bitmap = bitmapList[i];
				
				if (bitmap != null)
				{
					bitmap.recycle();
				}
			}			
		}
		
		bitmapList = null;
		bitmap = null;
		
		curFrameIndex	= -1;
		curSprite = null;
		drawSprite = null;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (canvas == null)
		{
			o.a();
			return;
		}
		
		if (bitmap != null && drawSprite != null)
		{
			int bimapH		= bitmap.getHeight();
			int frameHeight	= drawSprite.getSpriteMaxHeight();		
			int frameWidth	= drawSprite.getSpriteMaxWidth();
			
			int lp_w = getLayoutParams().width, lp_h = getLayoutParams().height;
			
			int h, w;			
			
			// Negative layout sizes, such as MATCH_PARENT or WRAP_CONTENT, fall back to
			// DEFAULT_SIZE; for a 100x100 size the bitmap goes to x 50, y 130.
			if (lp_h < 0)
			{
				// 没有指定大小时用预设值
				h	= DEFAULT_SIZE;
			}
			else
			{
				h	= lp_h;
			}
			
			if (lp_w < 0)
			{
				// 没有指定大小时用预设值
				w	= DEFAULT_SIZE;
			}
			else
			{
				w	= lp_w;
			}
			
			// 图中间
			int x 		= w / 2; 
			
			// 图脚
			int y 		= h + 30;
			
			// 依目前frame的区域做位移
			canvas.translate(drawSprite.currentFrame.e.left, drawSprite.currentFrame.e.top);
			
			// 在相同的图上面，依frame高度取出画面
			int animDiffY	= bimapH - frameHeight;
			
			// For example, a 120-px bitmap with a max frame height of 100 gives animDiffY 20,
			// which is passed to the non-canvas helper with the frame size; canvas mode draws the
			// whole bitmap.
			if (isCanvasMode)
			{
				canvas.drawBitmap(bitmap, x, y, null);
			}
			else
			{				
				a.a.o.d.a(canvas, x, y, bitmap, 0, animDiffY, frameWidth, frameHeight);
			}	
		}
	}
	
	public void update(a.a.j.j drawData)
	{
		// After a sprite change, rendering resumes only on the third update: one call clears, one
		// allocates, one renders.
		switch(state)
		{
			case STATE_INIT:
				init();
				changeState(STATE_RENDER);
				break;
			case STATE_CHANGE_SPR:
				// 清除旧有的sprite帧数资料
				clean();
				changeState(STATE_INIT);
				break;			
			case STATE_RENDER:
				updateFrameBitmap(drawData);
				break;
		}
	}
}
