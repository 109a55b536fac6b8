/*
 * Shows one sprite as a still icon in a view. setSprite or updateSprite stores the sprite and
 * drops the current bitmap. update(drawData) then builds a new bitmap through getIconBitmap only
 * while none is held, and asks for a redraw when that succeeds. onDraw paints in a fixed order:
 * the background resource when bgRes > 0, then the icon, then the bound when showBound is set. The
 * icon is composited through a mask layer when maskResID > 0. Flip and scale come from getScaleX
 * and getScaleY and are applied about the view's center in drawScaleBitmap, so an icon appears
 * only after setSprite followed by an update call.
 */
package com.garladex.widget;

import a.a.m.j;
import a.a.o.d;
import a.a.o.f;
import a.a.o.k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garladex.util.GameImageUtil;

// 用于UI显示的Sprite Widget
public class SpriteImageView extends IconView
{
	/**
	 * Icon built for curSprite; it stays null until update builds it and is dropped again on every
	 * sprite change.
	 */
	private Bitmap bitmap = null;
	private int spriteFrameIndex = -1;
	private j curSprite;
	protected int		bgRes = -1; // if >0, draw this res as bg
	protected int		bgColor = -1; // if not -1, draw this color as bg
	private Bitmap	bgBitmap = null;
	protected boolean showBound = false;		// true则绘制View的边界
	
	// 显示时的缩放比例
	private float scale = 1f;
	
	private boolean faceRight = false; // 是否翻转
	
	/**
	 * The default 2 is the same value setSprite(j) passes; it is handed to
	 * createSpriteMugshotBitmap to pick the part drawn.
	 */
	private byte iconType = 2; // 绘制哪一部分
	
	/**
	 * 0 turns masking off; any value above 0 makes onDraw draw the icon through this mask.
	 */
	private int maskResID = 0;
	
	/**
	 * When false, cleanBitmap recycles the bitmap instead of only dropping the reference, and
	 * getIconBitmap sets it to false before each build.
	 */
	private boolean	useCache = true; // 图片是否加到cache中
	
	// constructor
	public SpriteImageView(Context context)
	{
		this(context, 1f, 0);
	}
	
	public SpriteImageView(Context context, float s)
	{
		this(context, s, 0);
	}
	
	public SpriteImageView(Context context, float s, int maskResID)
	{
		super(context);
		
		scale = s;
		this.maskResID = maskResID;
		
		// Clearing the will-not-draw flag keeps onDraw being called, so the background, icon and
		// bound get painted.
		setWillNotDraw(false);
	}
	
	public SpriteImageView(Context context, int maskResID)
	{
		this(context, 1f, maskResID);
	}
	
	/**
	 * With caching on, the bitmap is only dereferenced and never recycled; without it, an
	 * unrecycled bitmap is recycled and then released.
	 */
	private void cleanBitmap()
	{
		if (bitmap != null)
		{
			if (useCache)
			{
				// 图片会存入cache, 保持reference
				bitmap = null;
			}
			else
			{
				if (bitmap.isRecycled() == false)
				{
					bitmap.recycle();
					bitmap = null;
				}
			}
		}
	}

	private void drawBound(Canvas canvas)
	{
		// 绘制边框
		d.a(canvas, this.getWidth(), this.getHeight());		
	}

	/**
	 * Recycling and nulling the background makes the next drawBgBitmap reload it from bgRes.
	 */
	public void clean()
	{
		cleanBitmap();
		
		if (bgBitmap != null)
		{
			bgBitmap.recycle();
			bgBitmap = null;
		}
	}
	
	// 清除目前显示的画面
	public void cleanPicture()
	{
		// With no sprite, later update calls only invalidate, and drawScaleBitmap skips the null
		// bitmap, so only the background and bound stay visible.
		curSprite = null;
		cleanBitmap();
		this.postInvalidate();
	}
	
	// 画bg
	protected void drawBgBitmap(Canvas canvas)
	{
		if (canvas == null)
		{
			return;
		}
		
		// The background is loaded once and reused on every draw until clean() drops it.
		if (bgBitmap == null)
		{
			bgBitmap = f.a(bgRes);
		}
		
		if (bgBitmap != null)
		{
			// The destination covers the whole view, so the background is stretched to the view's
			// size whatever its aspect ratio.
			Rect r = new Rect();
			
			r.top = 0;
			r.left = 0;
			r.right = this.getWidth();
			r.bottom = this.getHeight();
			
			// 将画面放大缩小成跟随显示大小
			canvas.drawBitmap(bgBitmap, null, r, null);
		}		
	}
	
	// 画出人物图样
	protected void drawIconBitmap(Canvas canvas)
	{
		// 水平反转及缩放由getScaleX / getScaleY决定
		float sx = getScaleX(), sy = getScaleY();
		
		drawScaleBitmap(bitmap, canvas, true, sx, sy);
	}
	
	// 绘制mask
	protected void drawIconBitmapWithMask(Canvas canvas)
	{
		// The icon is first drawn off-screen into a view-sized ARGB buffer, so it can be combined
		// with the mask layer before reaching the real canvas.
		Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		drawIconBitmap(new Canvas(b));

		Bitmap b2 = d.a(maskResID);
		
		Bitmap b3 = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		drawMask(b2, new Canvas(b3));
		
		b = d.a(b, b3);
		canvas.drawBitmap(b, 0, 0, null);
	}
	
	// 绘制mask
	// mask缩放到view的宽度
	protected void drawMask(Bitmap b, Canvas canvas)
	{
		// The mask is scaled evenly by the width ratio: a 200-px view and a 100-px mask give 2.0
		// on both axes, so the mask's height keeps its aspect ratio.
		float scale = (float)getWidth() / b.getWidth();
		drawScaleBitmap(b, canvas, false, scale, scale);
	}
	
	// drawBgColor: 是否要画背景颜色
	// 让绘制图片有可定义scale的功能
	protected void drawScaleBitmap(Bitmap bitmap, Canvas canvas, boolean drawBgColor, float sx, float sy)
	{
		if (canvas == null || bitmap == null)
		{
			return;
		}
		
		float imgW = bitmap.getWidth(), imgH = bitmap.getHeight();
		
		// 依此画面正中点作为scale的转折点
		float centerX = getWidth() / 2;
		// Integer division happens before the float conversion, so a 101-px-wide view gives a
		// centerX of 50, not 50.5.
		float centerY = getHeight() / 2;
		
		// drawMask passes false, so the mask layer is never filled with bgColor; only the icon
		// layer gets the color underneath it.
		if (drawBgColor && bgColor != -1)
		{
			// 画背景颜色
			d.a(canvas, bgColor, 0f, 0f, this.getWidth(), this.getHeight());
		}
		
		Matrix matrix = new Matrix();
		// The translation puts the bitmap's center on the view's center, and the scale then pivots
		// on that point, so a negative sx mirrors the image in place. For example, an 80x60 image
		// in a 200x200 view is moved to (60,70), and sx = -1 maps x 60..140 onto 140..60.
		matrix.setTranslate(centerX - imgW / 2, centerY - imgH / 2);		
		matrix.postScale(sx, sy, centerX, centerY);
		
		Paint paint = d.a();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true); // 放大缩小时，让画面平滑过渡
		
		canvas.drawBitmap(bitmap, matrix, paint);
	}
	
	// 可在subclass中覆写
	protected Bitmap getIconBitmap(a.a.j.j drawData)
	{
		// The bitmap from each build is therefore never kept by cache handling and is recycled on
		// the next cleanBitmap.
		useCache = false;
		return GameImageUtil.createSpriteMugshotBitmap(drawData, curSprite, iconType, useCache);
	}
	
	public float getScaleX()
	{
		// faceRight negates only the x factor; scale from the constructor multiplies both axes.
		float sx = faceRight ? -k.f : k.f; // 水平方向反转
		return sx * scale;
	}
	
	public float getScaleY()
	{
		float sy = k.f;
		return sy * scale;
	}

	public boolean isUseCache() {
		return useCache;
	}

	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (canvas == null)
		{
			return;
		}
		
		// 先画bg，再画img
		if (bgRes > 0)
		{
			// The background comes first so the icon and bound are painted over it.
			drawBgBitmap(canvas);
		}
		
		// 画图
		if (maskResID > 0)
		{
			drawIconBitmapWithMask(canvas);			
		}
		else
		{
			drawIconBitmap(canvas);
		}
		
		if (showBound)
		{
			drawBound(canvas);
		}
	}

	
	public void render(a.a.j.j drawData)
	{
		update(drawData);
	}

	public void setBgColor(int bgColor)
	{
		this.bgColor = bgColor;
	}

	public void setBgRes(int res)
	{
		bgRes = res;
	}
	
	public void setShowBound(boolean s)
	{
		showBound = s;
	}
	
	// 用sprite来设定显示人物图样
	public void setSprite(j sprite)
	{
		setSprite(sprite, (byte) 2, false);
	}
	
	/**
	 * Sprite, icon type and facing are replaced together, then the old bitmap is discarded so the
	 * next update rebuilds it with all three.
	 */
	public void setSprite(j sprite, byte iconType, boolean faceRight)
	{
		this.curSprite = sprite;
		this.iconType = iconType;
		this.faceRight = faceRight;
		
		updateSprite(this.curSprite);
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	/**
	 * Repeated calls with an unchanged sprite do nothing once a bitmap exists; no redraw is
	 * requested if the build returns null.
	 */
	public void update(a.a.j.j drawData)
	{
		if (curSprite == null)
		{
			this.postInvalidate();	// 清背景
		}
		else
		{
			// 只需判断bitmap是否有画好就可以了
			if (bitmap == null)
			{
				bitmap = getIconBitmap(drawData);
				
				if (bitmap != null)
				{
					this.postInvalidate();
				}
			}
		}
	}
	
	/**
	 * Unlike setSprite, this keeps the current iconType and faceRight.
	 */
	public void updateSprite(j sprite)
	{
		this.curSprite = sprite;
		
		// 清bitmap，下次update时重新生成
		cleanBitmap();
	}
}
