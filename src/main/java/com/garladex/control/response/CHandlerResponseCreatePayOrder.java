package com.garladex.control.response;

import a.a.d.b;
import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.control.CHandlerUtil;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.network.ChannelCfg;
import com.garladex.stage.ShopStage;
import com.garladex.util.AlertHelper;

import empire.common.b.b.o;
import empire.common.c.a_2;

public class CHandlerResponseCreatePayOrder extends a_2 {

	public CHandlerResponseCreatePayOrder(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * Hands the order to the pay service of this build: MM for the MM channel, otherwise
	 * Lantenor. The shop stage gets it as its pay action (224 or 225), any other stage as the
	 * recharge popup's pay update.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof o))
			return 0;
		o c = (o) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		boolean isMM = ChannelCfg.CP_ID_MM.equals(ChannelCfg.cp);
		g s = d.b().e();
		if (s instanceof ShopStage) {
			GameAction action = new GameAction(isMM ? 225 : 224);
			action.string0 = c.d;
			action.string1 = c.e;
			b.a(action);
		} else {
			CHandlerUtil.updateStageView(isMM ? GameView.UPDATE_PAY_MM : GameView.UPDATE_PAY_LANTENOR,
					new String[] { c.d, c.e });
		}
		return 0;
	}

}
