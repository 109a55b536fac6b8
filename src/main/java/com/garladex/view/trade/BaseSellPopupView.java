/*
 * Builds the consignment sell popup: a requirement line, a separator, an after-tax total with a
 * money_1 amount, an extra money_3 amount only for ITEM goods, and a handling-fee line with a
 * money_3 amount. The layout is built once in the constructor, and the type must already be set
 * because both the rows and the requirement text branch on it. Subclasses add the name, the OK
 * button and digit-only input fields through the protected helpers. They then push computed
 * amounts into the value views with refreshMoney.
 */
package com.garladex.view.trade;

import a.a.o.m;
import a.a.o.n;
import a.a.o.w;
import a.a.o.x;

import android.content.Context;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

public class BaseSellPopupView extends PopupView {
	public static final int CLICK_ID_SELL = 0;
	private TextView sellMoney1View;
	private TextView sellMoney3View;
	private TextView processMoney3View;

	public static enum SellGoodType {
		MONEY3, ITEM
	}

	/**
	 * Read by initUI and getSellPriceLimit; neither branch matches a null type, so a null type
	 * gives an empty requirement line and no money_3 row.
	 */
	private SellGoodType type;

	public BaseSellPopupView(Context context, SellGoodType type) {
		super(context, "寄卖", PopupStyle.MID);
		// Must come before initUI, which reads type while laying out rows.
		this.type = type;
		initUI();
	}

	private void initUI() {
		// Top-down cursor starting 20 px above the vertical centre, then advanced 40, 24, 36 and
		// 36. Example with startY 0 and height 400: limit at 180, separator at 220, total at 244,
		// money_3 row at 280, fee at 316.
		int y = startY + height / 2 - 20;
		addPriceLimitTextView(y);
		y = y + 40;
		GameViewHelper.addSeparator(this, width - 26, startX + 13, y);
		y = y + 24;
		// Each row has a label column and a value column of this width; value views start
		// moneyTextViewWidth to the right of x.
		int moneyTextViewWidth = width / 2 - 13;
		addSellMoney1TextView(moneyTextViewWidth, 26,
				startX + 13, y);
		y = y + 36;
		// For MONEY3 the row stays empty but y still advances, so the fee row sits at the same
		// height for both types.
		if (type == SellGoodType.ITEM) {
			sellMoney3View = addMoneyTextView(
					R.drawable.money_3, moneyTextViewWidth, 26, startX + 13
							+ moneyTextViewWidth, y);
		}
		y = y + 36;
		addProcessFeeTextView(moneyTextViewWidth, 26, startX + 13, y);
	}

	/**
	 * Puts a 27x26 icon at (x, y) and a text view 30 px to its right that starts as "0". The
	 * parameter imageWidth is the width of that text view.
	 */
	private TextView addMoneyTextView(int moneyImage, int imageWidth,
			int textHeight, int x, int y) {
		a.a.o.x.addImageViewTo(this, moneyImage, 27, 26, x, y,
				m.CENTER, n.AUTO);
		TextView addTextViewTo = a.a.o.x.addTextViewTo(this,
				GameStyle.COLOR_TEXT_VIEW, 22, "0", imageWidth,
				textHeight, x + 30, y);
		addTextViewTo.setGravity(Gravity.CENTER_VERTICAL);
		return addTextViewTo;
	}

	private void addPriceLimitTextView(int y) {
		String sellPriceLimit = getSellPriceLimit();
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18,
				sellPriceLimit, 17, width, 40, startX, y);
	}

	/**
	 * Returns an empty string for any type other than ITEM or MONEY3. Each threshold is passed
	 * through w.b with the keyword colour and placed after its currency icon text.
	 */
	private String getSellPriceLimit() {
		StringBuilder builder = new StringBuilder();
		if (type == SellGoodType.ITEM) {
			builder.append("·");
			builder.append("商品售价");
			builder.append(GameText.getImageText(R.drawable.money_1)
					+ w.b("10",
							GameStyle.COLOR_KEYWORD_LIGHT));
			builder.append("或");
			builder.append(GameText.getImageText(R.drawable.money_3)
					+ w.b("3000",
							GameStyle.COLOR_KEYWORD_LIGHT));
			builder.append("起");
		} else if (type == SellGoodType.MONEY3) {
			builder.append("·");
			builder.append("寄卖数量");
			builder.append(GameText.getImageText(R.drawable.money_3)
					+ w.b("25000",
							GameStyle.COLOR_KEYWORD_LIGHT));
			builder.append("起,售价");
			builder.append(GameText.getImageText(R.drawable.money_1)
					+ w.b("10",
							GameStyle.COLOR_KEYWORD_LIGHT));
			builder.append("起");
		}
		return builder.toString();
	}

	private void addSellMoney1TextView(int moneyTextViewWidth,
			int textHeight, int x, int y) {
		String priceInfo = getPriceInfo();
		// This label spans half the popup from startX, not from the x argument.
		a.a.o.x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				18, priceInfo, 21, width / 2, textHeight, startX, y);
		sellMoney1View = this.addMoneyTextView(
				R.drawable.money_1, moneyTextViewWidth, textHeight, x
						+ moneyTextViewWidth, y);
	}

	private String getPriceInfo() {
		return "税后总价:";
	}

	private void addProcessFeeTextView(int moneyTextViewWidth,
			int textHeight, int x, int y) {
		a.a.o.x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				18, "手续费:", 21, moneyTextViewWidth, textHeight,
				x, y);
		processMoney3View = this
				.addMoneyTextView(R.drawable.money_3,
						moneyTextViewWidth, textHeight, x
								+ moneyTextViewWidth, y);
	}

	/**
	 * Centred 121x61 button 80 px above the bottom; CLICK_ID_SELL is its click id, so the listener
	 * can recognise it.
	 */
	protected void addOkButton(View.OnClickListener okClickListener) {
		ButtonHelper.addTextImageNormalButtonTo(this,
				okClickListener, CLICK_ID_SELL, "确定",
				121,
				61, startX
						+ (width - 121) / 2,
				startY + height - 80);
	}

	/** A money icon with a digits-only field beside it; the watcher follows what is typed. */
	protected EditText addMoneyEdit(int moneyImage, int left, int y, TextWatcher watcher) {
		// The icon is 4 px lower than the 34 px field so the two line up.
		x.addImageViewTo(this, moneyImage, 27, 26, left, y + 4, m.CENTER, n.AUTO);
		EditText edit = x.addEditTextTo(this, R.drawable.edit_box, true, "", 140, 34, left + 30, y);
		// Unsigned and non-decimal, so only the digits 0 to 9 can be typed.
		edit.setKeyListener(new DigitsKeyListener(false, false));
		edit.addTextChangedListener(watcher);
		return edit;
	}

	/** The number typed in the field, 0 when there is none. */
	protected static int getValue(EditText edit) {
		return w.c(edit.getText().toString(), 0);
	}

	protected void addNameTextView(String name,
			int nameTextViewY) {
		a.a.o.x
				.addTextViewTo(this, GameStyle.COLOR_KEYWORD_LIGHT,
						22, name, 17, width, 44, startX,
						nameTextViewY);
	}

	/**
	 * sellMoney3View exists only for ITEM, so for MONEY3 the sellMoney3 argument has no effect.
	 */
	protected void refreshMoney(int sellMoney1, int sellMoney3,
			int processMoney3) {
		if (sellMoney1View != null) {
			sellMoney1View.setText(sellMoney1 + "");
		}

		if (sellMoney3View != null) {
			sellMoney3View.setText(sellMoney3 + "");
		}

		if (processMoney3View != null) {
			processMoney3View.setText(processMoney3 + "");
		}
	}
}
