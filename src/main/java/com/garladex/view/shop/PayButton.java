/*
 * Draws one purchase offer as a fixed 225 by 105 button with a background, pay-type icon, price
 * and pay-way texts, and an optional corner tag. The constructor runs initUI only for a non-null
 * offer, so a null offer yields an empty button. initUI gets the icon from PayIconResIDMgr using
 * the offer's pay and price types, and the tag from its c field. addToParent places the button at
 * a given position with the fixed size.
 */
package com.garladex.view.shop;

import a.a.d.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.view.View;

import com.garladex.text.GameText;
import com.garladex.util.GameStyle;

import empire.common.data.ag;

public class PayButton extends g {
	public static final int BUT_HEIGHT = 105;
	public static final int BUT_WIDTH = 225;
	public static final int ICON_HEIGHT = 78;
	public static final int ICON_WIDTH = 84;
	private static final int RES_BUT_BG_1 = 2130837645;
	private static final int RES_BUT_BG_2 = 2130837646;
	private static final int RES_RED_LINE = 2130838226;
	public static final int TAG_HEIGHT = 73;
	public static final int TAG_WIDTH = 67;

	public PayButton(final Context context, final ag payInfo) {
		super(context);
		if (payInfo != null) {
			this.initUI(payInfo);
		}
	}

	/**
	 * Chooses a label from the offer's k field for values 1 to 5; any other value gives an empty
	 * string.
	 */
	private String getPayWay(final ag payInfo) {
		String payWayText;
		switch (payInfo.k) {
			case 3: {
				payWayText = "\u8d22\u4ed8\u901a";
				break;
			}
			case 2: {
				payWayText = "\u795e\u5dde\u884c";
				break;
			}
			case 5: {
				payWayText = "\u79fb\u52a8MM";
				break;
			}
			case 1: {
				payWayText = "\u652f\u4ed8\u5b9d";
				break;
			}
			case 4: {
				payWayText = "\u9a8f\u7f51";
				break;
			}
			default: {
				payWayText = "";
				break;
			}
		}
		return payWayText;
	}

	/**
	 * Type 0 appends a fixed suffix to the number, and types 1, 2 and 3 append the money-type text
	 * for 7, 8 and 9. Example: type 2 with price 30 gives "30" followed by money-type text 8.
	 * Unknown types give an empty string.
	 */
	private static String getPriceText(final short priceType, final int price) {
		String priceText;
		switch (priceType) {
			case 0: {
				priceText = price + "\u5143";
				break;
			}
			case 1: {
				priceText = String.valueOf(price) + GameText.getMoneyTypeText((short)7);
				break;
			}
			case 2: {
				priceText = String.valueOf(price) + GameText.getMoneyTypeText((short)8);
				break;
			}
			case 3: {
				priceText = String.valueOf(price) + GameText.getMoneyTypeText((short)9);
				break;
			}
			default: {
				priceText = "";
				break;
			}
		}
		return priceText;
	}

	private void initBg() {
		this.addView(new View(this.getContext()), k.a(1, 105, 0, 0));
		this.setStateDrawable(2130837645, 2130837646);
	}

	private void initIcon(final int imageIconID) {
		// A non-positive id draws no icon.
		if (imageIconID <= 0) {
			o.b();
		} else {
			x.addImageViewTo(this, imageIconID, 84, 78, 8, 13);
		}
	}

	private void initPriceAndMoneyText(final ag payInfo) {
		final byte moneyType = payInfo.d;
		final int price = payInfo.e;
		final int point = payInfo.g;
		final byte moneyType2 = payInfo.f;
		final int price2 = payInfo.h;
		// The top line uses the d/e price pair. The bottom line shows the second pair, f/h, after
		// a fixed label.
		final String priceText = getPriceText((short)moneyType, price);
		final int color = GameStyle.COLOR_TEXT_VIEW;
		x.addTextViewTo(this, color, 22, priceText, 3, 108, 28, 108, 12);
		x.addTextViewTo(this, color, 16, this.getPayWay(payInfo), 3, 108, 24, 108, 40);
		x.addTextViewTo(this, color, 16, "\u4ef7\u683c\uff1a" + getPriceText((short)moneyType2, price2), 3, 108, 24, 108, 64);
	}

	private void initTag(final int tag) {
		final int tagImageID = PayIconResIDMgr.getTagResID(tag);
		// getTagResID returns 0 outside its table, so only tags 0 and 1 draw an image.
		if (tagImageID > 0) {
			x.addImageViewTo(this, tagImageID, 67, 73, 0, 0);
		}
	}

	private void initUI(final ag payInfo) {
		final int iconRes = PayIconResIDMgr.getIconResID(payInfo);
		final byte tag = payInfo.c;
		this.initBg();
		this.initIcon(iconRes);
		this.initPriceAndMoneyText(payInfo);
		this.initTag(tag);
	}

	public void addToParent(final j parent, final int x, final int y) {
		// A null parent is ignored.
		if (parent != null) {
			parent.addView(this, k.a(225, 105, x, y));
		}
	}
}
