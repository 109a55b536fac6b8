/*
 * Renders one trade good (ay) for buying or selling. setTradeGood branches on field d: 1 fills an
 * item row from CGameData, 2 a pet row and 3 a money row, while any other value fills none of
 * these. Afterwards every non-null good gets line-2 size 16 and a status on line one's right. That
 * status reads sold when o is 3, expired when u is negative, and otherwise shows the remaining
 * time. The BUY or SELL type picks which price text appears.
 */
package com.garladex.view.common.menuButton;

import a.a.d.d;
import a.a.o.o;
import a.a.o.w;

import android.content.Context;

import com.garladex.data.CGameData;
import com.garladex.text.GameText;
import com.garladex.text.ItemInfoText;
import com.garladex.text.TradeText;
import com.garladex.view.common.ItemIconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.Item;
import empire.common.data.ay;

public class TradeGoodMenuButton extends MenuButton
{
	public static final int RES_ID_EXPIRED = 2130838527;
	public static final int RES_ID_SOLD = 2130838540;
	/**
	 * Fixed at construction: BUY shows the tax price text and SELL the plain price. The
	 * one-argument constructor defaults to BUY.
	 */
	private TradeGoodMenuType type;

	public TradeGoodMenuButton(Context context)
	{
		this(context, TradeGoodMenuType.BUY);
	}

	public TradeGoodMenuButton(Context context, TradeGoodMenuType type)
	{
		super(context, MenuSize.FULLSCREEN_FULL, true, true);
		this.type = type;
	}

	private void addTradeGoodStatus(ay tradeGood)
	{
		if (tradeGood != null)
		{
			String statusText;
			// The order of checks matters: a sold good (o == 3) shows sold even if its time u is
			// negative.
			if (tradeGood.o == 3)
			{
				statusText = w.a(RES_ID_SOLD);
			} else
			{
				int remainTime = tradeGood.u;
				if (remainTime < 0)
					statusText = w.a(RES_ID_EXPIRED);
				else
					statusText = "\u5269\u4f59" + GameText.getHourMinTimeText(remainTime);
			}
			setLine1RightTextHalf(statusText);
		}
	}

	private void setItem(ay tradeGood)
	{
		if (tradeGood != null)
		{
			int itemId = tradeGood.e;
			Item item = CGameData.instance().getItem(itemId);
			// If CGameData has no item for the id, the row gets no icon or text, but setTradeGood
			// still adds the status.
			if (item == null)
			{
				String message = "TradeGoodMenuButton.setItem(), item not exist, itemID=" + itemId;
				o.b();
			} else
			{
				String nameText = TradeText.getTradeGoodNameText(tradeGood);
				String descText = ItemInfoText.getItemTradeGoodDesc(item);
				ItemIconView itemIconView = new ItemIconView(d.i_2);
				itemIconView.setItem(item);
				setIconView(itemIconView);
				setLine1LeftTextFull(nameText);
				setLine2LeftTextHalf(descText);
				setLine2RightPrice(tradeGood);
			}
		}
	}

	private void setLine2RightPrice(ay tradeGood)
	{
		if (tradeGood != null)
		{
			// -16777216 is opaque black
			String priceText;
			if (this.type == TradeGoodMenuType.BUY)
				priceText = TradeText.getTradeGoodTaxPriceText(tradeGood, -16777216);
			else
				priceText = TradeText.getTradeGoodPriceText(tradeGood, -16777216);
			setLine2RightTextFull(priceText);
		}
	}

	private void setMoney(ay tradeGood)
	{
		if (tradeGood != null)
		{
			String nameText = TradeText.getTradeGoodNameText(tradeGood);
			setIcon(2130838121);
			setLine1LeftTextFull(nameText);
			setLine2RightPrice(tradeGood);
			setLine2LeftTextHalf(GameText.getText(2131035046));
		}
	}

	private void setPet(ay tradeGood)
	{
		if (tradeGood != null)
		{
			int petIcon = tradeGood.g;
			String petName = tradeGood.r;
			String levelText = "\u5ba0\u7269 LV" + (int)tradeGood.s;
			setIconView(PetMenuButton.getPetIconView(petIcon));
			setLine1LeftTextFull(petName);
			setLine2LeftTextHalf(levelText);
			setLine2RightPrice(tradeGood);
		}
	}

	@Override
	public void setObject(Object object)
	{
		if ((object != null) && ((object instanceof ay)))
			setTradeGood((ay)object);
	}

	public void setTradeGood(ay tradeGood)
	{
		if (tradeGood != null)
		{
			// For example, d == 2 takes the pet icon from g, the name from r and the level from s.
			// d == 5 sets no icon or main text and only gets the line size and status.
			switch (tradeGood.d)
			{
			case 1:
				setItem(tradeGood);
				break;
			case 2:
				setPet(tradeGood);
				break;
			case 3:
				setMoney(tradeGood);
			}
			setLine2Size(16);
			addTradeGoodStatus(tradeGood);
		}
	}

	public enum TradeGoodMenuType
	{
		BUY, SELL;
	}
}
