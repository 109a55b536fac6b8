/*
 * Tutorial overlay that dims the 480x800 screen for enforceable steps, leaves a clear window over
 * the step's action rectangle, and places an arrow and a rotation animation there. The dimming is
 * painted into a quarter-size bitmap stretched over the view. Step widgets live in stepView, which
 * resetView empties between steps. Each touch is moved onto the action rectangle's midpoint and
 * forwarded to the view from d.b().f(). A completed press is then reported to the listener by
 * either the enforceable or the optional handler.
 */
package com.garladex.view.tutorial;

import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.v;
import a.a.o.x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.main.GameView;
import com.garladex.tutorial.data.TutorialStep;
import com.garladex.util.GameViewHelper;

public class TutorialView extends GameView {

	private TutorialStep step;

	public  static final int VIEW_WIDTH = 480;
	public  static final int VIEW_HEIGHT = 800;

	/**
	 * Bitmap-to-view ratio: the 480x800 view is backed by a 120x200 bitmap, and every fill
	 * coordinate is multiplied by this before painting.
	 */
	public  static final float BITMAP_COEFF = 0.25f;
	/**
	 * Half-transparent black for enforceable steps; optional steps use the fully transparent
	 * BG_COLOR_OPTIONAL, so nothing is dimmed.
	 */
	private static final int BG_COLOR_ENGORCEABLE =  Color.argb(127, 0, 0, 0);
	private static final int BG_COLOR_OPTIONAL =  Color.argb(0, 0, 0, 0);
	/**
	 * The action window is painted fully transparent inside a 10-pixel rim of alpha 1, both over
	 * the dim fill.
	 */
	private static final int HIGHLIGHT_COLOR =  Color.argb(0, 0, 0, 0);
	private static final int HIGHLIGHT_RIM_COLOR =  Color.argb(1, 0, 0, 0);


	public static final int DEFAULT_DES_PANEL_Y = 280;

	/**
	 * Codes for step.pointerDir read by getTextArrowDir; a negative pointerDir adds no arrow, and
	 * any other unlisted value gets LEFT_DOWN.
	 */
	public static final byte HEAD_HIDDEN = 0;
	public static final byte HEAD_AT_LEFT = 1;
	public static final byte HEAD_AT_CENTER = 2;
	public static final byte HEAD_AT_RIGHT = 3;

	private static final int DES_PANEL_WIDTH = 420;
	private static final int DES_PANEL_HEIGHT = 160;

	private static final int DIALOG_PANEL_WIDTH = 262;
	private static final int DIALOG_PANEL_HEIGHT = 84;

	private static final int DIALOG_PANEL_TAIL_WIDTH = 28;
	private static final int DIALOG_PANEL_TAIL_HEIGHT = 28;

	private AbsoluteLayout stepView;

	private Bitmap backgroundBitmap;

	private ImageView bgImageView;

	private TextArrow arrowView;

	private RotateAni rotateAni;

	/**
	 * Set on ACTION_DOWN and cleared once an ACTION_UP has fired a click, so only a press that
	 * began on this view counts.
	 */
	public boolean touchAlphaDown = false;
	/**
	 * The value of canAction recorded at ACTION_DOWN on an optional step; an ACTION_MOVE with a
	 * different value cancels the press.
	 */
	private boolean canActionState;

	private TutorialView$TutorialViewListener tutorialViewListener;

	public void setTutorialViewListener(TutorialView$TutorialViewListener t)
	{
		tutorialViewListener = t;
	}

	/**
	 * Creates neither the background bitmap nor stepView; setNewStep calls
	 * stepView.removeAllViews, so a view that changes steps needs the two-argument constructor.
	 */
	public TutorialView(Context context) {
		super(context);
	}

	public TutorialView(Context context, TutorialStep newStep) {
		super(context);

		step = newStep;

		initBackgroundView();

		setStepView();
	}



	public void setNewStep(TutorialStep newStep) {
		// Set first, so the background is repainted for the new step's enforceability.
		step = newStep;

		resetView();

		setStepView();
	}

	private boolean isEnforceable() {
		if(step == null)
			return false;
		return step.isTutorialEnforceable;
	}

	@Override
	public void render(j spritebatch) {
	}

	private void initBackgroundView() {

		backgroundBitmap =
				Bitmap.createBitmap((int) (VIEW_WIDTH * BITMAP_COEFF),
						(int) (VIEW_HEIGHT * BITMAP_COEFF),
						Bitmap.Config.ARGB_4444);

		bgImageView = GameViewHelper.addImageViewTo(this,
				backgroundBitmap,
				VIEW_WIDTH,
				VIEW_HEIGHT,
				0,
				0);

		resetBGBitmap();

		lp = k.a(VIEW_WIDTH,
				VIEW_HEIGHT,
				0,
				0);

		stepView = x.addAbsoluteLayoutTo(this, lp);
	}

	private void setStepView() {
		if(step != null) {
			setActionView();
		}
	}

	private void setActionView() {
		Rect actionRect = step.actionRect;

		if(actionRect != null) {

			if(isEnforceable()) {
				setHighlightRect(actionRect);
			}

			if(step.hasActionRotateAni)
				addActionRotateAni(actionRect);

			final byte pointerDir = step.pointerDir;
			if(pointerDir>=0)
				addAniArrow(actionRect, pointerDir);
		}
	}

	private void addActionRotateAni(Rect actionRect) {
		if(actionRect != null) {
			rotateAni = new RotateAni(getContext());
			rotateAni.addToParent(stepView, actionRect);
		}
	}



	private void addAniArrow(Rect actionRect, byte pointerDir) {
		TextArrow.PointToDir arrowDir = getTextArrowDir(pointerDir);
		String desStr = step.bigDescText;

		arrowView = new TextArrow(getContext(), arrowDir, desStr);

		Point arrowPos = getArrowPosition(actionRect, pointerDir);

		if(arrowPos != null) {
			arrowView.addToParent(stepView, arrowPos.x, arrowPos.y);
			arrowView.startAni();
		}
	}

	private TextArrow.PointToDir getTextArrowDir(byte pointerDir) {
		TextArrow.PointToDir arrowDir = null;

		switch(pointerDir) {
			case HEAD_HIDDEN:
				arrowDir = TextArrow.PointToDir.LEFT_UP;
				break;
			case HEAD_AT_LEFT:
				arrowDir = TextArrow.PointToDir.LEFT_DOWN;
				break;
			case HEAD_AT_CENTER:
				arrowDir = TextArrow.PointToDir.RIGHT_UP;
				break;
			case HEAD_AT_RIGHT:
				arrowDir = TextArrow.PointToDir.RIGHT_DOWN;
				break;
			default:
				arrowDir = TextArrow.PointToDir.LEFT_DOWN;
		}

		return arrowDir;
	}

	private Point getArrowPosition(Rect actionRect, byte pointerDir) {

		Point result = null;

		if(actionRect == null) {
			result = null;
		} else {
			int width = actionRect.width();
			int height = actionRect.height();

			int x = actionRect.left + width/2 ;
			int y = actionRect.top + height/2  ;

			result = new Point(x, y);
		}

		return result;
	}

	@Override
	public void clean() {
		safeCleanBitmap(this.backgroundBitmap);
	}

	private void safeCleanBitmap(Bitmap bitmap)  {

		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	private void resetBGBitmap() {
		// Fills the whole bitmap, erasing any earlier window: bounds 0..480 by 0..800 scale to
		// 0..120 by 0..200.
		int bgColor = BG_COLOR_ENGORCEABLE;
		if(!isEnforceable())
			bgColor = BG_COLOR_OPTIONAL;

		setBitmapPixelColor(
				backgroundBitmap, 0, VIEW_WIDTH, 0, VIEW_HEIGHT, bgColor);
	}

	private void resetView() {

		if(arrowView != null) {
			arrowView.stopAni();
		}

		if(rotateAni != null) {
			rotateAni.stopAni();
		}

		stepView.removeAllViews();

		resetBGBitmap();
	}

	private void setHighlightRect(Rect rect) {

		int hilLeft = rect.left;
		int hilTop = rect.top;
		int hilRight = rect.right;
		int hilBottom = rect.bottom;

		// The rim is painted first and the window over it. For left 100 and right 200, the window
		// covers columns 25..50 and the rim 22..52, since 90 and 210 scale to 22.5 and 52.5 and
		// truncate.
		int hilRimWidth = 10;


		setBitmapPixelColor(backgroundBitmap,
				hilLeft - hilRimWidth,
				hilRight + hilRimWidth,
				hilTop - hilRimWidth,
				hilBottom + hilRimWidth,
				HIGHLIGHT_RIM_COLOR);

		setBitmapPixelColor(backgroundBitmap,
				hilLeft,
				hilRight,
				hilTop,
				hilBottom,
				HIGHLIGHT_COLOR);
	}


	/**
	 * Fills the half-open box [left, right) by [top, bottom), given in view coordinates, after
	 * scaling and clamping to the bitmap; an empty or inverted box paints nothing.
	 */
	private void setBitmapPixelColor(
			Bitmap bitmap, int left, int right, int top, int bottom, int color) {

		if(bitmap == null)
			return;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		left = (int) (left * BITMAP_COEFF);
		right = (int) (right * BITMAP_COEFF);
		top = (int) (top * BITMAP_COEFF);
		bottom = (int) (bottom * BITMAP_COEFF);

		left = boundCheck(left, 0, width);
		right = boundCheck(right, 0, width);
		top = boundCheck(top, 0, height);
		bottom = boundCheck(bottom, 0, height);

		for(int i = left; i < right; i++) {
			for(int j = top; j < bottom; j++) {
				bitmap.setPixel(i, j, color);
			}
		}

		if(bgImageView != null)
			bgImageView.postInvalidate();
	}

	private int boundCheck(int value, int min, int max) {
		int result = value;
		if(value < min) {
			result = min;
		} else if(value > max) {
			result = max;
		}
		return result;
	}

	/**
	 * Returns true for every event, so the overlay keeps the whole gesture; what lies beneath sees
	 * only what the step handlers forward.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		MotionEvent newEvent = event;

		boolean canAction = true;

		boolean isEnforceable = isEnforceable();

		// event point convert to the middle point of the action rect;
		newEvent = convertEventPointToActionRect(event);

		if(isEnforceable )
		{
			enforceableTutorialAction(newEvent, canAction);
		}
		else {
			optionalTutorialAction(newEvent, canAction);
		}

		return true;
	}

	private boolean inActionRect(float x, float y) {

		if (step == null)
			return false;

		Rect actionRect = step.actionRect;

		x = x /v.g;
		y = y /v.h;

		boolean inActionRect = pointInRect((int)x, (int)y, actionRect);

		return inActionRect;
	}

	/**
	 * Right and bottom edges count as inside, unlike Rect.contains.
	 */
	private boolean pointInRect(int x, int y, Rect rect) {
		if(rect == null)
			return false;

		if(x >= rect.left
				&& x <= rect.right
				&& y >= rect.top
				&& y <= rect.bottom) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The move check runs before dispatch and the down flag is set after it; an ACTION_UP with the
	 * flag set goes to clickViewAction, which reports the step or, when canAction is false, ends
	 * the tutorial.
	 */
	private void optionalTutorialAction(MotionEvent event, boolean canAction) {

		if(event.getAction() == MotionEvent.ACTION_DOWN)
			canActionState = canAction;
		else if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			if(canActionState != canAction)
				touchAlphaDown = false;
		}

		d.b().f().dispatchTouchEvent(event);

		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			touchAlphaDown = true;
		}

		if(event.getAction() == MotionEvent.ACTION_UP && touchAlphaDown) {
			clickViewAction(canAction);

			touchAlphaDown = false;
		}

	}

	/**
	 * Only an ACTION_UP that follows an ACTION_DOWN reaches the listener; the early return keeps
	 * the flag through moves, and the flag is cleared only after a click or when canAction is
	 * false.
	 */
	private void enforceableTutorialAction(MotionEvent event, boolean canAction) {

		if(canAction) {

			d.b().f().dispatchTouchEvent(event);

			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				touchAlphaDown = true;
			}

			if(event.getAction() != MotionEvent.ACTION_UP || !touchAlphaDown) {
				return;
			}

			o.a();
			// tutorialViewListener is dereferenced without a null check, so
			// setTutorialViewListener must be called before the first tap completes.
			tutorialViewListener.clickAction(step);
		}

		touchAlphaDown = false;
	}

	private void clickViewAction(boolean canAction) {

		if(canAction) {
			o.a();
			tutorialViewListener.clickAction(step);
		} else {
			o.a();
			tutorialViewListener.endTutorial();
		}

	}

	/**
	 * Moves the event in place with setLocation and returns the same object; with no step or no
	 * action rectangle the original coordinates stay.
	 */
	private MotionEvent convertEventPointToActionRect(MotionEvent event) {
		if(event == null)
			return null;

		Point midPoint = getMidPointInActionRect();

		if(midPoint != null) {
			event.setLocation(midPoint.x, midPoint.y);
		}

		return event;
	}

	private Point getMidPointInActionRect() {
		Point midPoint = null;

		if(step != null) {
			Rect actionRect = step.actionRect;

			if(actionRect != null) {

				int midX = actionRect.left + actionRect.width() / 2;
				int midY = actionRect.top + actionRect.height() / 2;


				// The midpoint is multiplied by v.g and v.h; for example, rect (100, 200, 300,
				// 260) gives (200, 230) before that scaling.
				midPoint = new Point((int) (midX*v.g), (int) (midY*v.h));
			}
		}


		return midPoint;
	}
}
