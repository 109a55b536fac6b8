package com.garladex.view.trade;

import a.a.d.b;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.main.GameAction;
import com.garladex.util.AlertHelper;

import empire.common.data.ay;

/**
 * Lists an amount of money 3 in the trade house for a price in money 1. The price row shows what
 * a buyer pays with tax.
 */
public class SellMoneyPopupView extends BaseSellPopupView {

	private static final int MIN_AMOUNT = 25000;
	private static final int MIN_PRICE = 10;

	private EditText amountEdit;
	private EditText priceEdit;

	public SellMoneyPopupView(Context context) {
		super(context, SellGoodType.MONEY3);
		addNameTextView("银币", startY + 100);
		int y = startY + 150;
		amountEdit = addMoneyEdit(R.drawable.money_3, startX + 20, y, priceWatcher);
		priceEdit = addMoneyEdit(R.drawable.money_1, startX + 210, y, priceWatcher);
		addOkButton(okClickListener);
	}

	private TextWatcher priceWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			int price = getValue(priceEdit);
			refreshMoney(price + ay.a(price), 0, 0);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * Sends the listing and closes. An amount or price under its floor only shows a toast.
	 */
	private View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);
			int amount = getValue(amountEdit);
			int price = getValue(priceEdit);
			if (amount < MIN_AMOUNT || price < MIN_PRICE) {
				AlertHelper.showToast("数量或售价低于起售数");
				return;
			}
			// The money 3 amount, and the money 1 price it is listed at.
			GameAction action = new GameAction(GameAction.ACTION_TRADE_SELL_MONEY3);
			action.int0 = amount;
			action.int1 = price;
			b.a(action);
			removeFromParent();
		}
	};
}
