package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;

import com.garladex.audio.GameSound;
import com.garladex.control.CHandlerUtil;
import com.garladex.data.PayMgr;
import com.garladex.main.GameView;
import com.garladex.stage.ShopStage;
import com.garladex.util.AlertHelper;
import com.garladex.view.shop.ShopView;

import empire.common.b.b.GetPayInfoResponse;
import empire.common.c.a_2;

public class CHandlerResponseGetPayInfo extends a_2 {

	public CHandlerResponseGetPayInfo(empire.common.b.a_2 response) {
		super(response);
	}

	/**
	 * Stores the pay items, then refreshes whichever recharge screen is open: the recharge popup
	 * over any stage, or the recharge tab of the shop stage.
	 */
	@Override
	public int execute() {
		if (control == null || !(control instanceof GetPayInfoResponse))
			return 0;
		GetPayInfoResponse c = (GetPayInfoResponse) control;
		if (c.b < 0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
			return 0;
		}
		PayMgr.instance().setPayInfoList(c.d);
		CHandlerUtil.updateStageView(GameView.UPDATE_RECHARGE_INFO);
		g s = d.b().e();
		if (s instanceof ShopStage) {
			s.updateDefaultView(ShopView.TAB_INDEX_RECHARGE, null);
		}
		return 0;
	}

}
