/*
 * Turns trade-house actions into requests. Each helper copies fields from the action's int slots
 * into a MsgSender call and starts the loading indicator only when that call returns true. A
 * browse reads its filters from a TradeSearchData in object0 and sends them with a fixed page
 * size. clean empties the TradeMgr buy, sell and pet-sell arrays, so entering the stage again
 * begins with empty lists. Back returns stage 2, and every other action returns 0.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.o;

import com.garladex.data.TradeMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.util.GameViewHelper;
import com.garladex.view.trade.TradeSearchData;
import com.garladex.view.trade.TradeView;

public class TradeStage extends GameStage {
	/**
	 * Sent as the final argument of each browse request, after the value taken from action.int0.
	 */
	public static final int TRADE_PAGE_SIZE = 20;

	public TradeStage() {
		super(8);
	}

	private void actionBrowseSellList() {
		if (MsgSender.sendBrowseMyGood()) {
			GameViewHelper.startLoading();
		}
	}
	
	private void actionCancelTradeGood(a_2 action) {
		if (action != null) {
			if (MsgSender.sendTradeHouseCancel(action.int0)) {
				GameViewHelper.startLoading();
			}
		}
	}

	private void actionGetMoney(a_2 action) {
		if (action != null) {
			if (MsgSender.sendTradeHouseGetMoney(action.int0)) {
				GameViewHelper.startLoading();
			}
		}
	}
	
	private void actionGetPetInfo(a_2 action) {
		if (action != null) {
			if (MsgSender.sendGetPetInfo(action.int0)) {
				GameViewHelper.startLoading();
			}
		}
	}

	private void actionTradeBuy(a_2 action) {
		if (action != null) {
			if (MsgSender.sendTradeHouseBuy(action.int0)) {
				GameViewHelper.startLoading();
			}
		}
	}
	
	private void actionTradeSellItem(a_2 action) {
		if (action != null) {
			int bagRow = action.int0;
			int stackNum = action.int1;
			int goodID = action.int2;
			int tradeHours = action.int3;
			int money = action.int4;
			// bagRow is narrowed to short and stackNum to byte. goodID, read from int2, is passed
			// last, after hours and money.
			if (MsgSender.sendTradeHouseSellItem((short) bagRow, (byte) stackNum, tradeHours, money, goodID)) {
				GameViewHelper.startLoading();
			}
		}
	}

	private void actionTradeSellMoney3(a_2 action) {
		if (action != null) {
			if (MsgSender.sendTradeHouseSellMoney(action.int0, action.int1)) {
				GameViewHelper.startLoading();
			}
		}
	}
	
	private void actionTradeSellPet(a_2 action) {
		if (action != null) {
			if (MsgSender.sendTradeHouseSellPet(action.int0, action.int1, action.int2)) {
				GameViewHelper.startLoading();
			}
		}
	}
	
	private void actoinBrowseTradeList(a_2 action) {
		// Returns without sending unless object0 is a TradeSearchData.
		if (action == null || action.object0 == null || !(action.object0 instanceof TradeSearchData)) {
			return;
		}
		TradeSearchData data = (TradeSearchData) action.object0;
		String logMsg = "actoinBrowseTradeList, data=" + data.toString();
		o.a();
		String keyword = data.name;
		byte type = data.type;
		// Maps the selected level index to an array whose entries 0 and 1 go into the request, so
		// the array needs at least two entries.
		int[] levels = TradeSearchData.getLevelValueByIndex(data.level);
		if (MsgSender.sendBrowseGood(type, keyword, levels[0], levels[1], data.grade, action.int0, TRADE_PAGE_SIZE)) {
			GameViewHelper.startLoading();
		}
	}

	@Override
	public void clean() {
		TradeMgr.instance().clearBuyArray();
		TradeMgr.instance().clearSellArray();
		TradeMgr.instance().clearSellPetArray();
	}

	@Override
	public int handleAction(a_2 action) {
		if (action == null) {
			return 0;
		}

		int newStageID = 0;
		switch (action.actionID) {
		case GameAction.ACTION_BACK:
			newStageID = 2;
			break;
		case GameAction.ACTION_BROWSE_TRADE_LIST:
			actoinBrowseTradeList(action);
			break;
		case GameAction.ACTION_TRADE_BUY:
			actionTradeBuy(action);
			break;
		case GameAction.ACTION_TRADE_GET_MONEY:
			actionGetMoney(action);
			break;
		case GameAction.ACTION_TRADE_CANCEL:
		// Cancel and get-back share one request, keyed by action.int0.
		case GameAction.ACTION_TRADE_GET_BACK:
			actionCancelTradeGood(action);
			break;
		case GameAction.ACTION_TRADE_SELL_MONEY3:
			actionTradeSellMoney3(action);
			break;
		case GameAction.ACTION_TRADE_SELL_ITEM:
			actionTradeSellItem(action);
			break;
		case GameAction.ACTION_TRADE_SELL_PET:
			actionTradeSellPet(action);
			break;
		case GameAction.ACTION_BROWSE_SELL_LIST:
			actionBrowseSellList();
			break;
		case GameAction.ACTION_BROWSE_PET_INFO:
			actionGetPetInfo(action);
			break;
		}
		return newStageID;
	}

	@Override
	public void init() {
		
	}
	
	@Override
	public void initDefaultView() {
		view = new TradeView(d.i_2);
	}

	@Override
	public int stageLogic() {
		sync(d.b().d());
		return 0;
	}
}
