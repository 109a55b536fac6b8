/*
 * Routes shop actions by ID. A purchase builds a message from seller, item and count and sends it.
 * Browse and pay-info requests start the loading indicator only when the send succeeds. The
 * payment actions switch the default view to views 10 to 13, each with its own data. Back returns
 * stage 2, and every other action returns 0.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.o;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.network.Network;
import com.garladex.util.GameViewHelper;
import com.garladex.view.shop.ShopView;

import empire.common.f.l;

public class ShopStage extends GameStage {
	public ShopStage() {
		super(9);
	}

	public void actionBrowseShop(a_2 action) {
		o.a();
		if (action == null) {
			return;
		}
		boolean res = MsgSender.sendBrowseItemShop(action.int0);
		if (res) {
			GameViewHelper.startLoading();
		}
	}

	@Override
	public void clean() {
	}

	@Override
	public int handleAction(a_2 action) {
		if (action == null) {
			o.a();
			return 0;
		}
		int viewID = 0;
		int actionID = action.actionID;
		String logMsg = "action is " + actionID;
		o.a();
		switch (actionID) {
		case GameAction.ACTION_BACK:
			viewID = 2;
			break;
		case GameAction.ACTION_BUY_ITEM: {
			int sellerID = action.int0;
			int itemID = action.int1;
			// The count is narrowed to a byte, so 200 is sent as -56.
			byte buyCount = (byte) action.int2;
			empire.common.f.a_2 msg = new l(sellerID,
					itemID, buyCount);
			// Loading starts whatever the send result, unlike the browse and pay-info cases, which
			// check it.
			Network.send(msg);
			GameViewHelper.startLoading();
			break;
		}
		case GameAction.ACTION_SHOP_BROWSE_ITEM:
			actionBrowseShop(action);
			break;
		case GameAction.ACTION_GET_PAY_INFO: {//请求充值
			if (MsgSender.sendGetPayInfo()) {
				GameViewHelper.startLoading();
			}
			break;
		}
		case GameAction.ACTION_PAY_91:
			updateDefaultView(10, action.object0);
			break;
		case GameAction.ACTION_PAY_LANTENOR:
			// The two strings are packed into one array as the data for view 11; view 12 below
			// gets the same pair.
			updateDefaultView(11, new String[]{ action.string0, action.string1});
			break;
		case GameAction.ACTION_PAY_MM:
			updateDefaultView(12, new String[]{action.string0, action.string1});
			break;
		case GameAction.ACTION_PAY_OPPO:
			updateDefaultView(13, action.object0);
			break;
		}

		return viewID;
	}

	@Override
	public void init() {
	
	}

	@Override
	public void initDefaultView() {
		view = new ShopView(d.i_2);
	}

	@Override
	public int stageLogic() {
		sync(d.b().d());
		return 0;
	}
}
