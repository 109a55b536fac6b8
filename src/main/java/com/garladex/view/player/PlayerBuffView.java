/*
 * Shows up to NUM_BUFF buff slots, each an IconView with a bordered text view, in one of two
 * layouts chosen at construction. TopDown adds a background, a title row and icons at the points
 * returned by k.b(viewW). LeftRight adds a narrow title column and then a single row of icons
 * centred vertically. Both layouts create the slots through createBuffIcon, which fills
 * buffIconArray and buffTextArray at the same index. setWorldBuffList feeds setWorldBuff per slot,
 * which ends in setIconAndText, or in clearWorldBuff for a missing buff.
 */
package com.garladex.view.player;

import a.a.d.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.AbsoluteLayout;

import com.garladex.text.WorldBuffText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ResUtil;
import com.garladex.widget.IconView;

import empire.common.data.WorldBuff;
import empire.common.g.b;

import java.util.List;

/**
 * 用來顯示角色身上有的增益效果。
 * 
 */
public class PlayerBuffView extends j {

	// ////////////////////////////////////////////////////////
	// constant
	// ////////////////////////////////////////////////////////

	/** 一行空間 */
	private static final int HEADING_H = 30;
	private static final int DEFAULT_W = 150;
	private static final int DEFAULT_H = 120;
	/** icon 間距 */
	private static final int ICON_PADDING = 30;

	private static final int TEXT_OFFSET = -10;
	/** background 的圖 */
	public static final int RES_BG = 2130837539;
	/** 沒有增益時顯示的空白圖 */
	public static final int RES_EMPTY_SLOT = 2130838180;
	public static final int ICON_SIZE = 50;
	public static final int ICON_W = 50;
	public static final int ICON_H = ICON_SIZE + 20;
	public static final int BUFF_INFO_H = 30;

	private static final int NUM_BUFF = 2;
	private static final int LEFT_RIGHT_HEADING_W = 30;
	private static final int BUFF_INFO_W = 60;
	private static final int LEFT_RIGHT_SPACING = 10;
	/** icon spacing */
	private static final int SPACING = 10;
	/** buff 咒語顯示的字體大小 */
	private static final float BUFF_TEXT_SIZE = 14;

	// ////////////////////////////////////////////////////////
	// field and temp
	// ////////////////////////////////////////////////////////
	private int viewW, viewH;

	/**
	 * Indexed in step with buffTextArray; both are sized NUM_BUFF during construction, and every
	 * slot lookup goes through them.
	 */
	private IconView[] buffIconArray;

	private e[] buffTextArray;

	// ////////////////////////////////////////////////////////
	// manage method
	// ////////////////////////////////////////////////////////

	public PlayerBuffView(Context context) {
		this(context, DEFAULT_W, DEFAULT_H, PlayerBuffViewStyle.LeftRight);
	}

	public PlayerBuffView(Context context, int viewW, int viewH, PlayerBuffViewStyle style) {
		super(context);
		this.viewW = viewW;
		this.viewH = viewH;

		// Any style other than TopDown, null included, falls back to the LeftRight layout.
		if (style == PlayerBuffViewStyle.TopDown)
			initUITopDown();
		else
			initUILeftRight();
	}

	@Override
	public void viewLogic() {
	}

	@Override
	public void render(a.a.j.j renderer) {
	}

	@Override
	public void clean() {
	}

	// ////////////////////////////////////////////////////////
	// public method
	// ////////////////////////////////////////////////////////
	/**
	 * 設定增益資料。
	 * 
	 * @param worldBuff
	 */
	public void setWorldBuff(int idx, WorldBuff worldBuff) {
		if (worldBuff == null) {
			clearWorldBuff(idx);
			return;
		}

		// The icon from worldBuff.icon is immediately replaced by one looked up from
		// worldBuff.power.
		int iconImageRes = worldBuff.icon;
		iconImageRes = ResUtil.getWorldBuffIcon(worldBuff.power);
		StringBuffer sb = new StringBuffer();
		// The boolean result picks the text colour later: green when true, the alert colour when
		// false.
		boolean buffGood = WorldBuffText.getShortBuffInfo(worldBuff, sb);

		setIconAndText(idx, iconImageRes, sb.toString(), buffGood);

	}

	/**
	 * 依序將增益對應到各個圖示位置，多出的忽略。
	 * 
	 * @param buffList
	 */
	public void setWorldBuffList(List buffList) {
		// With no list, every slot keeps its current content.
		if (buffList == null) {
			o.a();
			return;
		}

		// Walks the slots, not the list, so list entries beyond the slot count are ignored and
		// slots beyond the list length are cleared through a null buff.
		for (int i = 0; i < buffIconArray.length; i++) {
			WorldBuff buff = null;
			if (i < buffList.size()) {
				buff = (WorldBuff) buffList.get(i);
			}
			setWorldBuff(i, buff);
		}
	}

	protected IconView getBuffIcon(int index) {
		// Out-of-range indexes return null, which makes setIconAndText skip that slot without
		// failing.
		if (index < 0 || index >= buffIconArray.length)
			return null;
		return buffIconArray[index];
	}

	protected e getBuffText(int index) {
		if (index < 0 || index >= buffTextArray.length)
			return null;
		return buffTextArray[index];
	}

	public void clearWorldBuff(int idx) {
		setIconAndText(idx, RES_EMPTY_SLOT, "", true);
	}

	public void refresh() {
	}

	/**
	 * 根據 {@link WorldBuff} 回傳剩餘時間或次數。
	 * 
	 * @param worldBuff
	 * @return
	 */
	private String getWorldBuffInfo(WorldBuff worldBuff) {
		if (worldBuff == null)
			return "--";

		String retStr;
		// A positive ownTime means the buff is time-limited. Otherwise it is shown as count over
		// total, for example "3/10".
		if (worldBuff.ownTime > 0) {
			// 有有效時間，表示以時間為段。
			long diff = worldBuff.expireTime - System.currentTimeMillis();
			// A buff whose expireTime has passed shows the expired text instead of a negative
			// time; otherwise the remaining milliseconds are passed with the "mm:ss" pattern.
			if(diff <= 0){
				retStr = "已过期";
			}else{
				retStr = b.a(diff, "mm:ss");
			}
		} else {
			// 有以 count 為段。
			StringBuffer sb = new StringBuffer();
			sb.append(worldBuff.count).append("/").append(worldBuff.totalValue);
			retStr = sb.toString();
		}
		return retStr;
	}

	// ////////////////////////////////////////////////////////
	// private method
	// ////////////////////////////////////////////////////////

	private void initBuffIconLeftRight(int baseX) {
		buffIconArray = new IconView[NUM_BUFF];
		buffTextArray = new e[NUM_BUFF];

		// Centres the icons vertically, so the default viewH 120 gives y = (120 - 50) / 2 = 35.
		int x = baseX, y = (viewH - ICON_SIZE) / 2;

		for (int i = 0; i < NUM_BUFF; i++) {
			createBuffIcon(i, ICON_SIZE, ICON_SIZE, x, y, true);
			// Icons step by ICON_SIZE plus 4, so starting at 40 they land at x 40 and 94.
			x += (ICON_SIZE+4);
		}
	}

	private void initBuffIcon() {
		buffIconArray = new IconView[NUM_BUFF];
		buffTextArray = new e[NUM_BUFF];

		Point[] cordArray = k.b(viewW);
		int i = 0;
		// Each returned point takes the next slot index, so the arrays sized NUM_BUFF can hold
		// only that many points.
		for (Point point : cordArray)
			createBuffIcon(i++, ICON_SIZE, ICON_H, point.x, point.y, false);
	}

	private void createBuffIcon(int idx, int w, int h, int posX, int posY, boolean horizontal) {
		AbsoluteLayout.LayoutParams lp = k.a(w, h, posX, posY);
		AbsoluteLayout l = x.addAbsoluteLayoutTo(this, lp);

		// The icon is centred horizontally in its container at the top: (w - 50) / 2.
		lp = k.a(ICON_SIZE, ICON_SIZE, (w - ICON_SIZE) / 2, 0);
		IconView iv = new IconView(getContext());
		iv.setIconWidth(ICON_SIZE);
		iv.setIconHeight(ICON_SIZE);
		iv.setIconImage(RES_EMPTY_SLOT);
		l.addView(iv, lp);

		// In horizontal mode the text overlays the icon from y 0 with height 48, bottom-aligned.
		// In vertical mode it sits below the icon at y 50 and fills the remaining h - 50, which is
		// 20 with ICON_H.
		int offY = horizontal ? 0 : ICON_SIZE;
		int align = horizontal ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
		e tv = GameViewHelper.addBorderTextViewTo(l, 1, Color.WHITE, Color.WHITE, (int) BUFF_TEXT_SIZE, "??", align, w, horizontal ? 48 : h - offY, 0, offY);

		buffIconArray[idx] = iv;
		buffTextArray[idx] = tv;
	}

	private void initBuffTitle() {
		String titleStr = "增益";
		int offY = 0;

		GameViewHelper.addBorderTextViewTo(this, 2, GameStyle.COLOR_KEYWORD, Color.WHITE, 22, titleStr, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, viewW, HEADING_H, 0, offY);

	}

	private void initUITopDown() {
		int bgRes = RES_BG;
		// The background is added before the title and icons so that those later children are
		// drawn on top of it.
		x.addBackgroundImageViewTo(this, bgRes);

		initBuffTitle();
		initBuffIcon();
	}

	private void initUILeftRight() {
		String titleStr = "增<br/>益";
		GameViewHelper.addBorderTextViewTo(this, 2, GameStyle.COLOR_KEYWORD, Color.WHITE, 22, titleStr, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, LEFT_RIGHT_HEADING_W, viewH, 0, 0);

		// Icons start after the title column plus spacing, at x 30 + 10 = 40.
		int initX = LEFT_RIGHT_HEADING_W + LEFT_RIGHT_SPACING;
		initBuffIconLeftRight(initX);
	}

	protected void setIconAndText(int idx, int iconImageRes, String text, boolean buffGood) {
		IconView buffIcon = getBuffIcon(idx);
		e buffText = getBuffText(idx);

		if (buffIcon != null) {
			// Size is reapplied before each image change, so every image shows at ICON_SIZE.
			buffIcon.setIconWidth(ICON_SIZE);
			buffIcon.setIconHeight(ICON_SIZE);
			buffIcon.setIconImage(iconImageRes);
		}
		if (buffText != null) {
			buffText.a(text);
			buffText.a(Color.BLACK, buffGood ? GameStyle.COLOR_GREEN : GameStyle.COLOR_ALERT);
		}
	}

	// ////////////////////////////////////////////////////////
	// access method
	// ////////////////////////////////////////////////////////
	/**
	 * 取得 {@link AbsoluteLayout.LayoutParams} for 這個 view.
	 * @param x
	 * @param y
	 * @return
	 */
	public AbsoluteLayout.LayoutParams getLP(int x, int y) {
		// Sized to this view's own width and height and placed at the given position, for a parent
		// that positions it absolutely.
		return k.a(viewW, viewH, x, y);
	}

	/**
	 * @return the viewH
	 */
	public int getViewH() {
		return viewH;
	}

	/**
	 * @return the viewW
	 */
	public int getViewW() {
		return viewW;
	}

	public enum PlayerBuffViewStyle {

		TopDown, LeftRight;

	}

}
