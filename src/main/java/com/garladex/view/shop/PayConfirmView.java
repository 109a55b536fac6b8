/*
 * Pop-up that confirms one pay offer. It shows the offer's icon and price, an optional gift item,
 * the second price with its pay way, and one confirm button. At construction the title is replaced
 * with the offer's main price text, and initUI then adds the background, button, icon and gift
 * rows in that order. Pressing the button starts loading and plays a sound. Depending on the
 * offer's a() and b() checks, it then sends a pay-order request, an exchange request, or both for
 * the offer's id, and closes the pop-up.
 */
package com.garladex.view.shop;

import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.network.MsgSender;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;

import empire.common.data.Item;
import empire.common.data.ag;

public class PayConfirmView extends PopupView {
	public static final int ICON_HEIGHT = 78;
	public static final int ICON_WIDTH = 84;
	private View.OnClickListener clickListener;
	ag payInfo;

	public PayConfirmView(final Context context, final ag payInfo) {
		super(context, "\u8d2d\u4e70", PopupView.PopupStyle.MID);
		this.payInfo = payInfo;
		// payInfo is dereferenced here, so the constructor needs a non-null offer even though
		// later methods check for null.
		this.setTitle(getPriceText((short)payInfo.d, payInfo.e));
		this.initUI();
	}

	private View.OnClickListener createListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (PayConfirmView.this.payInfo != null) {
					GameViewHelper.startLoading();
					GameSound.instance().play(2);
					// The two checks are independent: an offer passing both sends both requests,
					// and one passing neither sends nothing but still closes.
					if (PayConfirmView.this.payInfo.a()) {
						MsgSender.sendCreatePayOrder(PayConfirmView.this.payInfo.a);
					}
					if (PayConfirmView.this.payInfo.b()) {
						MsgSender.sendExchange(PayConfirmView.this.payInfo.a);
					}
					PayConfirmView.this.clickBack();
				}
			}
		};
	}

	/**
	 * Unlike PayButton's version, value 5 has no label here and gives an empty suffix; each label
	 * is wrapped in parentheses with a leading space.
	 */
	private String getPayWay(final ag payInfo) {
		String payWayText;
		switch (payInfo.k) {
			case 1: {
				payWayText = " (\u652f\u4ed8\u5b9d)";
				break;
			}
			case 2: {
				payWayText = " (\u795e\u5dde\u884c)";
				break;
			}
			case 4: {
				payWayText = " (\u9a8f\u7f51)";
				break;
			}
			case 3: {
				payWayText = " (\u8d22\u4ed8\u901a)";
				break;
			}
			default: {
				payWayText = "";
				break;
			}
		}
		return payWayText;
	}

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

	private void initGiftIcon() {
		if (this.payInfo != null) {
			final int giftItemID = this.payInfo.i;
			final Item item = CGameData.instance().getItem(giftItemID);
			// The gift row is drawn only for a nonzero id that CGameData knows; the price line
			// below is drawn either way.
			if (item != null && giftItemID != 0) {
				final String msg = "gift item id:" + giftItemID;
				o.a();
				GameViewHelper.addItemIconImageView(this, giftItemID, this.payInfo.j, 208, 380);
				final String infoText = "\u9001:" + item.name + "x" + this.payInfo.j;
				GameViewHelper.addBorderTextViewTo(this, 4, -16777216, GameStyle.COLOR_NORMAL_LIGHT, 18, infoText, 17, 480, 40, 0, 440);
			}
			final String priceText = "\u4ef7\u683c:" + getPriceText((short)this.payInfo.f, this.payInfo.h);
			final String payWayText = this.getPayWay(this.payInfo);
			final String infoText = priceText + payWayText;
			GameViewHelper.addBorderTextViewTo(this, 4, -16777216, -1, 18, infoText, 17, 480, 40, 0, 470);
		}
	}

	private void initIcon() {
		if (this.payInfo != null) {
			final int imageIconID = PayIconResIDMgr.getIconResID(this.payInfo);
			// The main price text is drawn only when the icon id is positive.
			if (imageIconID <= 0) {
				o.b();
			} else {
				x.addImageViewTo(this, imageIconID, 84, 78, 198, 253);
				final String priceText = getPriceText((short)this.payInfo.d, this.payInfo.e);
				GameViewHelper.addBorderTextViewTo(this, 4, -16777216, GameStyle.COLOR_KEYWORD, 24, priceText, 17, 480, 40, 0, 335);
			}
		}
	}

	private void initUI() {
		GameViewHelper.addImageViewTo(this, 2130837747, 380, 284, 52, 235);
		this.clickListener = this.createListener();
		ButtonHelper.addTextImageNormalButtonTo(this, this.clickListener, 0, GameText.getText(2131034310), 142, 60, 170, 534);
		this.initIcon();
		this.initGiftIcon();
	}
}
