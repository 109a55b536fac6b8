/*
 * Builds an absolutely positioned menu row of fixed size with an optional icon at the left and one
 * or two lines of text, each line with a left and a right text slot. The constructors fix the
 * width, height and the icon and line flags, and every position is worked out from those values.
 * The setLine* methods create each TextView on their first call and only replace its text after
 * that. Because positions and widths are fixed when a view is created, setDefinedHeight must come
 * before the first text call it should affect. reset empties the text and removes the icon and tag
 * so the row can be reused, and subclasses fill it through setObject.
 */
package com.garladex.widget;

import a.a.d.d;
import a.a.m.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.w;
import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.main.GameView;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;

/**
 * Subclasses implement setObject and use the protected views and flags below. Every child is
 * placed with absolute x and y coordinates inside viewWidth by viewHeight.
 */
public abstract class MenuButton extends g{
	protected IconView iconView;
	protected TextView line1LeftView;
	protected TextView line1RightView;
	protected TextView line2LeftView;
	protected TextView line2RightView;
	/**
	 * Background resources passed to the superclass by the constructor that takes only a MenuSize.
	 */
	public static final int DEFAULT_BG_RESID1 = R.drawable.listview_topline;
	public static final int DEFAULT_BG_RESID2 = R.drawable.listview_bottomline;
	
	/**
	 * Row widths, one for each MenuSize value, returned by getStyleWidth.
	 */
	public static final int WIDTH_POPUP_HALF = 186;  	// 弹窗半宽
	public static final int WIDTH_POPUP_FULL = 383;		// 弹窗全宽
	public static final int WIDTH_FULLSCREEN_HALF = 218;// 全屏半宽
	public static final int WIDTH_FULLSCREEN_FULL = 452;// 全屏全宽
	
	public static final int ICON_SIZE = 64; // 标准ICON大小
	
	/**
	 * Drives layout: with an icon the text starts ICON_SIZE further right and the separator line
	 * gets shorter. Without one, addIconView never adds the icon view.
	 */
	protected boolean hasIcon = true;
	protected boolean isTwoLine = true;
	protected float iconScale = 1;
	private static final int LINE2_PADDING = 0;
	/**
	 * Set only by setDefinedHeight. While it is false, the two -1 heights below are never read.
	 */
	protected boolean userDefineHeight = false;
	protected int definedLine1Height = -1;
	protected int definedLine2Height = -1;
	
	protected ImageView tagView;
	/**
	 * Scaled by iconScale in getIconLP. The text offsets use the constant ICON_SIZE, so changing
	 * this field moves only the icon.
	 */
	protected int iconSize = ICON_SIZE;
	
	public static final int TEXT_OFFSET_LEFT = 8;
	public static final int TEXT_OFFSET_RIGHT = 6;
	
	public static final int MASK_ICON_RES_ID = R.drawable.icon_mask3;
	public static final float MASK_ICON_SCALE = 0.92f;
	protected int viewWidth;
	protected int viewHeight;
	public static final int HEIGHT = 70;
	
	public enum MenuSize{
		POPUP_HALF,
		POPUP_FULL,
		FULLSCREEN_HALF,
		FULLSCREEN_FULL,
	}
	
	/**
	 * 按指定宽高构造按钮
	 * @param addLine 两行显示时是否加分隔线
	 */
	public MenuButton(Context context, int resIdTop, int resIdBottom, int viewWidth,
		int viewHeight, boolean hasIcon, boolean isTwoLine, boolean addLine) {
		// The width and height are stored before addLine runs because addLine sizes and centres
		// the separator from them. The separator is drawn only when the row has two lines and
		// addLine is true.
		super(context, resIdTop, resIdBottom);
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.hasIcon = hasIcon;
		this.isTwoLine = isTwoLine;
		if(isTwoLine && addLine)
			addLine();
	}
	
	public MenuButton(Context context, int resIdTop, int resIdBottom, int viewWidth,
			boolean hasIcon, boolean isTwoLine, boolean addLine) {
		// Uses the standard row height of 70.
		this(context, resIdTop, resIdBottom, viewWidth, HEIGHT, hasIcon, isTwoLine, addLine);
	}
	
	public MenuButton(Context context, int resIdTop, int resIdBottom, MenuSize menuSize, boolean hasIcon, boolean isTwoLine){
		this(context, resIdTop, resIdBottom, menuSize, hasIcon, isTwoLine, true);
	}
	
	public MenuButton(Context context, MenuSize menuSize, boolean hasIcon, boolean isTwoLine){
		this(context, MenuButton.DEFAULT_BG_RESID1, MenuButton.DEFAULT_BG_RESID2, menuSize, 
				hasIcon, isTwoLine, true);
	}
	
	/**
	 * Gets the width from the MenuSize and always uses HEIGHT for the height.
	 */
	public MenuButton(Context context, int resIdTop, int resIdBottom, MenuSize menuSize, boolean hasIcon, boolean isTwoLine, boolean addLine) {
		super(context, resIdTop, resIdBottom);
		this.viewWidth = getStyleWidth(menuSize);
		this.viewHeight = HEIGHT;
		this.hasIcon = hasIcon;
		this.isTwoLine = isTwoLine;
		if(isTwoLine && addLine)
			addLine();
	}
	
	/**
	 * All four enum values have their own case. A null menuSize throws NullPointerException at the
	 * switch rather than reaching default.
	 */
	public static int getStyleWidth(MenuSize menuSize) {
		switch(menuSize) {
		case POPUP_FULL:
			return WIDTH_POPUP_FULL;
		case POPUP_HALF:
			return WIDTH_POPUP_HALF;
		case FULLSCREEN_HALF:
			return WIDTH_FULLSCREEN_HALF;
		case FULLSCREEN_FULL:
			return WIDTH_FULLSCREEN_FULL;
		default:
			return WIDTH_POPUP_HALF;
		}
	}
	
	/**
	 * True only for the two full-width sizes.
	 */
	public static boolean isFull(MenuSize menuSize) {
		boolean isFull;
		switch(menuSize) {
		case POPUP_FULL:
		case FULLSCREEN_FULL:
			isFull = true;
			break;
		default:
			isFull = false;
		}
		return isFull;
	}

	/**
	 * Checks the field, which setIconView has already set to the same view. When hasIcon is false
	 * it calls o.b() and returns, so the view is stored but never shown.
	 */
	private void addIconView(IconView iconView) {
		if(!hasIcon){
			o.b();
			return;
		}
		if(this.iconView != null)
			addView(iconView, getIconLP());
	}
	
	// 在两行文字之间加一条居中的分隔线
	private void addLine() {
		if(!isTwoLine)
			return;
		// Example: a 186-wide row with an icon gives xPos 69 and lineWidth 186 - 10 - 64 = 112,
		// drawn 2 high at y (70 - 2) / 2 = 34.
		int xPos = 5;
		int lineWidth = viewWidth - 10;
		if(hasIcon) {
			xPos = 69;
			lineWidth -= ICON_SIZE;
		}
		x.addImageViewTo(this, 2130838222, lineWidth, 2, xPos, (viewHeight - 2) / 2, m.CENTER, n.X);
	}
	
	private TextView addLine1LeftText(String text, int width) {
		// Text starts 8 in from the left, or at 72 when there is an icon.
		int xPos = TEXT_OFFSET_LEFT + (hasIcon ? ICON_SIZE : 0);
		int yPos = getLine1Y();
		AbsoluteLayout.LayoutParams layoutParams = k.a(width, getLine1Height(), xPos, yPos);
		return addTextView(text, getLine1FontSize(), Gravity.CENTER_VERTICAL | Gravity.LEFT, layoutParams);
	}
	
	private TextView addLine1RightText(String text, int width) {
		int yPos = getLine1Y();
		// The slot's right edge sits TEXT_OFFSET_RIGHT from the row's edge. For example, width 50
		// in a 186-wide row gives x = 186 - 50 - 6 = 130.
		int xPos = viewWidth - width - TEXT_OFFSET_RIGHT;
		AbsoluteLayout.LayoutParams layoutParams = k.a(width, getLine1Height(), xPos, yPos);
		return addTextView(text, getLine1FontSize(), Gravity.CENTER_VERTICAL | Gravity.RIGHT, layoutParams);
	}
	
	private TextView addLine2LeftText(String text, int width) {
		// A single-line row returns null here, so the caller's field stays null and later calls
		// try again and return null again.
		if(!isTwoLine){
			o.b();
			return null;
		}
		int xPos = TEXT_OFFSET_LEFT + (hasIcon ? ICON_SIZE : 0) ;
		int yPos = getLine2Y();
		AbsoluteLayout.LayoutParams layoutParams = k.a(width, getLine2Height(), xPos, yPos);
		return addTextView(text, 16, Gravity.CENTER_VERTICAL | Gravity.LEFT, layoutParams);
	}
	
	private TextView addLine2RightText(String text, int width) {
		if(!isTwoLine){
			o.b();
			return null;
		}
		int xPos = viewWidth - width - TEXT_OFFSET_RIGHT;
		int yPos = getLine2Y();
		AbsoluteLayout.LayoutParams layoutParams = k.a(width, getLine2Height(), xPos, yPos);
		return addTextView(text, 16, Gravity.CENTER_VERTICAL | Gravity.RIGHT, layoutParams);
	}
	
	private TextView addTextView(String text, int textSize, int gravity, AbsoluteLayout.LayoutParams layoutParams) {
		TextView textView = new TextView(d.i_2);
		x.setTextSize(textView, textSize);
		textView.setTextColor(GameStyle.COLOR_TEXT_VIEW);
		textView.setGravity(gravity);
		textView.setSingleLine();
		// Null text leaves the new view empty.
		if(text != null)
			x.setHTMLText(textView, text);
		addView(textView, layoutParams);
		return textView;
	}
	
	private int getLine2Y() {
		return 0 + getLine1Height() + LINE2_PADDING;
	}

	public AbsoluteLayout.LayoutParams getLP(int x, int y){
		return k.a(viewWidth, viewHeight, x, y);
	}
	
	protected AbsoluteLayout.LayoutParams getIconLP(){
		// Example: with MASK_ICON_SCALE, 64 * 0.92 = 58.88 truncates to 58, which is placed at x 4
		// and y (70 - 58) / 2 = 6.
		int iconSize = (int) (this.iconSize * iconScale); 
		return k.a(iconSize, iconSize, 4, (viewHeight - iconSize) / 2);
	}
	
	public int getViewWidth() {
		return viewWidth;
	}
	
	public int getViewHeight() {
		return viewHeight;
	}
	
	protected void addSpriteHeadIconWithMask(j sprite) {
		// The scale is set before setIconView so that getIconLP sizes the view at the reduced 58
		// pixels.
		SpriteImageView imageView = new SpriteImageView(d.i_2, MASK_ICON_SCALE, MASK_ICON_RES_ID);
		imageView.setSprite(sprite, (byte) 1, true);
		setIconScale(MASK_ICON_SCALE);
		setIconView(imageView);
	}
	
	/**
	 * 在图标位置增加一个图标ImageView
	 * @param iconRes
	 */
	public void addTagIcon(int iconRes) {
		// This view is not kept in any field, so reset and setTagImage never remove it.
		AbsoluteLayout.LayoutParams layoutParams = getIconLP();
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(iconRes);
		addView(imageView, layoutParams);
	}
	
	public void addToParent(GameView parent, int x, int y){
		parent.addView(this, getLP(x, y));
	}
	
	private int getLine1FontSize(){
		return isTwoLine ? 18 : 22;
	}
	
	private int getLine1Y(){
		return isTwoLine ? 4 : 0;
	}
	
	private int getLine1Height(){
		return userDefineHeight ? definedLine1Height : isTwoLine ? viewHeight / 2 : viewHeight;
	}
	
	private int getLine2Height(){
		return userDefineHeight ? definedLine2Height : viewHeight / 2;
	}
	
	public int getTextLineWidth() {
		// Example: 186 - 64 - 8 - 6 = 108 for a full line, and 54 for the half variants below.
		int iconWidth = hasIcon ? ICON_SIZE : 0;
		return (viewWidth - iconWidth - TEXT_OFFSET_LEFT - TEXT_OFFSET_RIGHT);
	}
	
	private ImageView addTagImageView(int resId) {
		Bitmap bitmap = GameViewHelper.getBitmap(resId);
		// When the bitmap cannot be loaded it calls o.a() and returns null, so setTagImage leaves
		// tagView null.
		if(bitmap == null) {
			o.a();
			return null;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		ImageView imageView = new ImageView(d.i_2);
		imageView.setBackgroundResource(resId);
		// Sized to the bitmap and anchored to the row's bottom-right corner.
		addView(imageView, k.a(bitmapWidth, bitmapHeight, viewWidth - bitmapWidth, viewHeight - bitmapHeight));
		return imageView;
	}
	
	public void clean(){
		if(iconView != null)
			iconView.clean();
	}
	
	public abstract void setObject(Object obj);
	
	public void refresh(){
		
	}
	
	/**
	 * The text views are kept and emptied rather than removed, so later setters reuse them at
	 * their first position and width. The icon and tag are removed and set to null so they can be
	 * added again.
	 */
	public void reset(){
		if(iconView != null){
			removeView(iconView);
			iconView = null;
		}
		if(line1LeftView != null)
			line1LeftView.setText("");
		if(line1RightView != null)
			line1RightView.setText("");
		if(line2LeftView != null)
			line2LeftView.setText("");
		if(line2RightView != null)
			line2RightView.setText("");
		if(tagView != null) {
			removeView(tagView);
			tagView = null;
		}
	}
	
	/**
	 * Affects only text views created after this call, because existing views keep their layout.
	 */
	public void setDefinedHeight(int line1, int line2){
		userDefineHeight = true;
		definedLine1Height = line1;
		definedLine2Height = line2;
	}
	
	public void setIcon(int iconId) {
		setIcon(iconId, ICON_SIZE, ICON_SIZE);
	}
	
	/**
	 * Keeps the current iconScale, so a scale set earlier (for example by a masked sprite icon)
	 * still shrinks the new icon.
	 */
	public void setIcon(int iconId, int iconWidth, int iconHeight) {
		if(iconView != null){
			removeView(iconView);
			iconView = null;
		}
		IconView newIconView = new IconView(getContext());
		newIconView.setIconWidth(iconWidth);
		newIconView.setIconHeight(iconHeight);
		newIconView.setIconImage(iconId);
		setIconView(newIconView);
	}
	
	protected void setIconScale(float iconScale){
		this.iconScale = iconScale;
	}
	
	/**
	 * Removes any previous icon before storing and adding the new one, so at most one icon view
	 * sits in the row.
	 */
	public void setIconView(IconView iconView) {
		if(this.iconView != null)
			removeView(this.iconView);
		this.iconView = iconView;
		addIconView(iconView);
	}
	
	/**
	 * The scale is set first because setIconView reads it through getIconLP.
	 */
	public void setIconView(IconView iconView, float iconScale) {
		setIconScale(iconScale);
		setIconView(iconView);
	}
	

	/**
	 * width is used only when the view is first created; later calls update the text and ignore
	 * width. Null text becomes "".
	 */
	public void setLine1LeftText(String text, int width) {
		if(line1LeftView == null)
			line1LeftView = addLine1LeftText(text, width);
		else
			line1LeftView.setText(x.getSpannedText(text == null ? "" : text));
	}
	
	public void setLine1RightIcon(int iconId, int width) {
		setLine1RightText(w.a(iconId), width);
	}
	
	public void setLine1RightText(String text, int width) {
		if(line1RightView == null)
			line1RightView = addLine1RightText(text, width);
		else
			line1RightView.setText(x.getSpannedText(text == null ? "" : text));
	}
	
	public void setLine1Size(int size) {
		if(line1LeftView != null)
			x.setTextSize(line1LeftView, size);
		if(line1RightView != null)
			x.setTextSize(line1RightView, size);
	}
	
	public void setLine1RightTextSize(int size) {
		if(line1RightView != null)
			x.setTextSize(line1RightView, size);
	}
	
	public void setLine1TextColor(int color){
		if(line1LeftView != null)
			line1LeftView.setTextColor(color);
		if(line1RightView != null)
			line1RightView.setTextColor(color);
	}
	
	/**
	 * On the first call this goes through addLine2LeftText, so on a single-line row the field
	 * stays null. Updates use setHTMLText, as the first call does.
	 */
	public void setLine2LeftText(String text, int width) {
		if(line2LeftView == null)
			line2LeftView = addLine2LeftText(text, width);
		else
			x.setHTMLText(line2LeftView, text == null ? "" : text);
	}
	
	public void setLine2RightIcon(int iconId, int width) {
		setLine2RightText(w.a(iconId), width);
	}
	
	public void setLine2RightText(String text, int width) {
		if(line2RightView == null)
			line2RightView = addLine2RightText(text, width);
		else
			line2RightView.setText(x.getSpannedText(text == null ? "" : text));
	}
	
	public void setLine2Size(int size) {
		if(line2LeftView != null)
			x.setTextSize(line2LeftView, size);
		if(line2RightView != null)
			x.setTextSize(line2RightView, size);
	}
	
	public void setLine2RightTextSize(int size) {
		if(line2RightView != null)
			x.setTextSize(line2RightView, size);
	}

	public void setLine2TextColor(int color){
		if(line2LeftView != null)
			line2LeftView.setTextColor(color);
		if(line2RightView != null)
			line2RightView.setTextColor(color);
	}

	public void setLine2TextSingle(boolean line2LeftSingle, boolean line2RightSingle) {
		if(line2LeftView != null)
			line2LeftView.setSingleLine(line2LeftSingle);
		if(line2RightView != null)
			line2RightView.setSingleLine(line2RightSingle);
	}

	public void setLine1LeftTextFull(String text) {
		setLine1LeftText(text, getTextLineWidth());
	}

	public void setLine1RightTextFull(String text) {
		setLine1RightText(text, getTextLineWidth());
	}

	public void setLine1LeftTextHalf(String text) {
		setLine1LeftText(text, getTextLineWidth() / 2);
	}
	
	public void setLine1RightTextHalf(String text) {
		setLine1RightText(text, getTextLineWidth() / 2);
	}
	
	public void setLine2LeftTextFull(String text) {
		setLine2LeftText(text, getTextLineWidth());
	}
	
	public void setLine2RightTextFull(String text) {
		setLine2RightText(text, getTextLineWidth());
	}
	
	public void setLine2LeftTextHalf(String text) {
		setLine2LeftText(text, getTextLineWidth() / 2);
	}
	
	public void setLine2RightTextHalf(String text) {
		setLine2RightText(text, getTextLineWidth() / 2);
	}
	
	/**
	 * 设置显示标志
	 * @param visible 是否可视
	 */
	public void setTagVisible(boolean visible) {
		// bringToFront runs before the visibility change so the tag draws over views added after
		// it. With no tag, the call does nothing.
		if(tagView != null) {
			tagView.bringToFront();
			if(visible)
				tagView.setVisibility(View.VISIBLE);
			else
				tagView.setVisibility(View.GONE);
		}
	}
	
	public void setTagImage(int resId) {
		if(tagView != null)
			removeView(tagView);
		tagView = addTagImageView(resId);
		// A new tag starts hidden until setTagVisible(true) is called.
		setTagVisible(false);
	}
	
	public void update(a.a.j.j message) {
		// The message is passed on only when an icon view exists.
		if(iconView != null)
			iconView.update(message);
	}
}
