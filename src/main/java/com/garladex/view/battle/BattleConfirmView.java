/*
 * Lays out a battle confirmation panel with an icon at the top left, three text lines beside it
 * and a large confirm button on the right, all inside the content view from BattlePopupView.
 * setAction fills the icon and text from BattleUtil's four-part description of a BattleUIAction
 * and keeps the action for getAction. setClickListener wires one listener to both the button and
 * the whole content area. getLP sizes the panel to its own width and height, and the one-argument
 * form centres it on a 480-wide layout.
 */
package com.garladex.view.battle;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.battle.BattleUtil;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.IconView;

public class BattleConfirmView extends BattlePopupView {
	private static final int BG_RES = 2130837580;
	public static final int PADDING_X = 5;
	public static final int PADDING_Y = 5;
	private static final int SPACING = 5;
	public static final int ICON_SIZE = 50;
	public static final int BUTTON_W = 100;
	public static final int BUTTON_H = 70;
	private static final int BUTTON_RES1 = 2130837649;
	private static final int BUTTON_RES2 = 2130837650;
	public static final int HEADING_H = 20;
	public static final int INFO_H = 20;
	
	/**
	 * Set by setAction and read back through getAction, so the caller can tell which action this
	 * panel confirms.
	 */
	private BattleUIAction battleAction;
	private IconView iconView;
	private TextView headingText;
	private TextView infoText;
	private TextView detailText;
	private o confirmButton;
	
	public BattleConfirmView(Context context, int w, int h) {
		super(context, w, h);
		
		initUI();
	}
	
	private void initUI() {
		initIcon();
		initHeading();
		initInfo();
		initDetail();
		initButton();
	}
	
	private int getTextX() {
		return PADDING_X + ICON_SIZE + SPACING;
	}
	
	/**
	 * This is the width left for text between the icon and the button. With viewW 400 it is 400 -
	 * 50 - 100 - 20 = 230, starting at getTextX() = 5 + 50 + 5 = 60.
	 */
	private int getTextWidth() {
		return viewW - ICON_SIZE - BUTTON_W - PADDING_X*4;
	}
	
	private void initIcon() {
		IconView view = new IconView(getContext());
		addViewToContent(view, getIconLP());
		iconView = view;
	}
	
	private void initHeading() {
		int textX = getTextX();
		int w = getTextWidth();
		headingText = x.addTextViewTo(getContentView(), GameStyle.COLOR_KEYWORD, 16, 
			"", w, HEADING_H, textX, 0);
		headingText.setGravity(Gravity.LEFT | Gravity.BOTTOM);
	}
	
	private void initInfo() {
		int textX = getTextX();
		int w = getTextWidth();
		infoText = x.addTextViewTo(getContentView(), Color.WHITE, 16, 
			"", w, INFO_H, textX, 0);
		// Heading and info share the same 20-pixel row at y 0. Their gravity keeps the heading on
		// the left and the info on the right.
		infoText.setGravity(Gravity.RIGHT | Gravity.TOP);
	}
	
	private void initDetail() {
		int textX = getTextX();
		int w = getTextWidth();
		// The detail fills the height below that row: h = viewH - 20, so y = viewH - h = 20.
		int h = viewH - HEADING_H;
		int y = viewH - h;
		detailText = x.addTextViewTo(getContentView(), Color.WHITE, 16, 
			"", w, h, textX, y);
		detailText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}
	
	private void initButton() {
		int x = viewW - BUTTON_W - PADDING_X;
		// The button sits 5 pixels from the right edge and is centred vertically. For example,
		// viewH 80 gives y = (80 - 70) / 2 = 5.
		int y = (viewH - BUTTON_H)/2;
		confirmButton = ButtonHelper.addTextImageButtonTo(getContentView(), null, 0, 
				BUTTON_RES1, BUTTON_RES2, 
				true, "", BUTTON_W, BUTTON_H, 
				x, y);
	}
	
	public void setAction(BattleUIAction action, boolean isPlayer) {
		this.battleAction = action;
		// info holds four strings in a fixed order: heading, right-aligned info, detail, and the
		// skill code that picks the icon frame.
		String[] info = BattleUtil.getBattleActionInfo(action, isPlayer);
		String heading = info[0]; // 标题居左
		String headingRight = info[1]; // 白体居右
		String detail = info[2]; // 白体居左
		String skillCode = info[3]; // 小标签
		
		int iconRes = battleAction.getIconRes();
		// The skill code from info[3] chooses the frame resource drawn with the action's icon.
		int iconFrameRes = BattleUtil.getSkillCodeRes(skillCode);
		iconView.setImage(iconRes, iconFrameRes);
		
		x.setHTMLText(headingText, heading);
		x.setHTMLText(detailText, detail);
		x.setHTMLText(infoText, headingRight);
	}
	
	public void setClickListener(View.OnClickListener listener) {
		// Nothing is wired when the button does not exist. Otherwise a tap on the button or
		// anywhere in the content view reaches the same listener.
		if (confirmButton != null) {
			confirmButton.setOnClickListener(listener);
			AbsoluteLayout contentView = getContentView();
			if (contentView != null) {
				contentView.setOnClickListener(listener);
			}
		}
	}
	
	public AbsoluteLayout.LayoutParams getLP(int y) {
		// Centres the panel horizontally on a 480-wide layout. For example, viewW 400 gives x =
		// (480 - 400) / 2 = 40.
		int x = (480 - viewW)/2;
		return getLP(x, y);
	}
	
	public AbsoluteLayout.LayoutParams getLP(int x, int y) {
		return k.a(viewW, viewH, x, y);
	}
	
	private AbsoluteLayout.LayoutParams getIconLP() {
		return k.a(ICON_SIZE, ICON_SIZE, PADDING_X, PADDING_Y);
	}
	
	public BattleUIAction getAction() {
		return battleAction;
	}
	
	/**
	 * Gives the icon, heading and detail solid background colours so that their bounds show on
	 * screen.
	 */
	public void showLayout() {
		iconView.setBackgroundColor(Color.RED);
		headingText.setBackgroundColor(Color.BLUE);
		detailText.setBackgroundColor(Color.GREEN);
	}
	
	private void initBackground() {
		ImageView bgView = new ImageView(getContext());
		bgView.setImageResource(BG_RES);
		bgView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(bgView, k.a_3);
	}

	@Override
	public void clean() {
	}
	
	@Override
	public void render(j canvas) {
	}

}
