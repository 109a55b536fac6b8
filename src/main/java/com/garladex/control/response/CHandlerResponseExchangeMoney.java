/*
 * Handles the reply to a money exchange. A failure plays sound 15 and shows the error text.
 * Success plays sound 3, shows the server's text and refreshes the recharge popup.
 */
package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.control.CHandlerUtil;
import com.garladex.main.GameView;
import com.garladex.util.AlertHelper;

import empire.common.b.b.ExchangeMoneyResponse;
import empire.common.c.a_2;

public class CHandlerResponseExchangeMoney extends a_2 {

	public CHandlerResponseExchangeMoney(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * The new amounts arrive as player attribute changes; here c.c is shown and the recharge
	 * popup refreshes.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof ExchangeMoneyResponse))
			return 0;
		ExchangeMoneyResponse c = (ExchangeMoneyResponse) control;
		// A negative c.b marks failure, and c.c then holds the text to show.
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		GameSound.instance().play(3);
		// The same c.c field carries the success text, so it is shown on both paths.
		AlertHelper.showToast(c.c);
		// The refresh comes last, after the message has been shown.
		CHandlerUtil.updateStageView(GameView.UPDATE_RECHARGE_INFO);
		return 0;
	}

}
