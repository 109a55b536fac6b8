package com.garladex.view.trade;

import a.a.d.b;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.main.GameAction;
import com.garladex.util.AlertHelper;

import empire.common.data.Item;
import empire.common.data.ah;
import empire.common.data.al;
import empire.common.data.ay;

/**
 * Lists one bag item (the whole stack) or one pet in the trade house. The seller types a price in
 * money 1 or in money 3, never both; the rows below show what a buyer pays with tax.
 */
public class SellItemPopupView extends BaseSellPopupView {

	private static final int MIN_PRICE_1 = 10;
	private static final int MIN_PRICE_3 = 3000;
	private static final int PRICE_TYPE_1 = 1;
	private static final int PRICE_TYPE_3 = 3;

	private al item;
	private ah pet;
	private EditText price1Edit;
	private EditText price3Edit;

	public SellItemPopupView(Context context, al item) {
		super(context, SellGoodType.ITEM);
		this.item = item;
		Item data = CGameData.instance().getItem(item.a);
		String name = data == null ? "" : data.name;
		initUI(item.c > 1 ? name + " x " + item.c : name);
	}

	public SellItemPopupView(Context context, ah pet) {
		super(context, SellGoodType.ITEM);
		this.pet = pet;
		initUI(pet.e);
	}

	private void initUI(String name) {
		addNameTextView(name, startY + 100);
		int y = startY + 150;
		price1Edit = addMoneyEdit(R.drawable.money_1, startX + 20, y, priceWatcher);
		price3Edit = addMoneyEdit(R.drawable.money_3, startX + 210, y, priceWatcher);
		addOkButton(okClickListener);
	}

	private TextWatcher priceWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			int price1 = getValue(price1Edit);
			int price3 = getValue(price3Edit);
			refreshMoney(price1 + ay.a(price1), price3 + ay.a(price3), 0);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * Sends the listing and closes. Both prices or neither, or a price under its floor, only
	 * shows a toast.
	 */
	private View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);
			int price1 = getValue(price1Edit);
			int price3 = getValue(price3Edit);
			if ((price1 > 0) == (price3 > 0)) {
				AlertHelper.showToast("请只填写一种货币的售价");
				return;
			}
			if (price1 > 0 ? price1 < MIN_PRICE_1 : price3 < MIN_PRICE_3) {
				AlertHelper.showToast("售价低于起售价");
				return;
			}
			int price = price1 > 0 ? price1 : price3;
			int priceType = price1 > 0 ? PRICE_TYPE_1 : PRICE_TYPE_3;
			GameAction action;
			if (item != null) {
				// Item: bag slot, stack count, the item id the good is listed under, price, type.
				action = new GameAction(GameAction.ACTION_TRADE_SELL_ITEM);
				action.int0 = item.b_3;
				action.int1 = item.c;
				action.int2 = item.a;
				action.int3 = price;
				action.int4 = priceType;
			} else {
				action = new GameAction(GameAction.ACTION_TRADE_SELL_PET);
				action.int0 = pet.c;
				action.int1 = price;
				action.int2 = priceType;
			}
			b.a(action);
			// the item or pet picker that led here closes with it
			if (getParentGameView() instanceof TradeView)
				((TradeView) getParentGameView()).removeSellSelectView();
			removeFromParent();
		}
	};
}
