/*
 * Hosts two tabs over trade data, buying at index 0 and selling at index 1, and routes update
 * messages to whichever tab views exist. The tab listener builds each sub-view only when its tab
 * is created and stores it in buyView or sellView; updateView then reads from those fields. List
 * updates pull fresh lists from the TradeMgr singleton, while pet and money updates carry their
 * data in param.
 */
package com.garladex.view.trade;

import a.a.o.o;

import android.content.Context;

import com.garladex.data.TradeMgr;
import com.garladex.main.GameView;
import com.garladex.widget.FullView;
import com.garladex.widget.GameUIView;

import empire.common.data.ah;
import empire.common.data.ay;

import a.a.d.a_2;
import a.a.d.b;

import java.util.List;

public class TradeView extends FullView {
	BuyView buyView;
	SellView sellView;
	
	public static final byte UPDATE_TRADE_LIST = 1;
	public static final byte UPDATE_SELL_LIST = 2;
	public static final byte UPDATE_PET_INFO = 3;
	public static final byte UPDATE_GET_MONEY_INFO = 4;
	public static final byte TAB_INDEX_BUY = 0;
	public static final byte TAB_INDEX_SELL = 1;
	private static final String[] TAB_MENU = new String[]{"购买", "寄卖"};		

	/**
	 * Tab opened by the next constructor call; it is reset to 0 right after use.
	 */
	public static int defaultTabIndex = 0;
	
	private GameUIView.TabListener tabListener = new GameUIView.TabListener(){
		public GameView createSubViewByTabIndex(int tabIndex) {
			BaseTradeView subView = null;
			// Tabs other than 0 and 1 get null.
			switch(tabIndex){
			case TAB_INDEX_BUY:
				buyView = new BuyView(getContext());
				subView = buyView;
				break;
			case TAB_INDEX_SELL:
				// Runs just before each sell view is built; the buy tab has no such call.
				b.a(new a_2(108));
				sellView = new SellView(getContext());
				subView = sellView;
				break;
			}
			return subView;	
		}};
	public TradeView(Context context){
		super(context, "交易所");
		/*
		 * tabListener - 当tab改变的时候，子内容显示的view
		 */
		addTab(TAB_MENU, defaultTabIndex, tabListener);
		// Clears the one-shot choice so later views open on the buy tab unless a caller sets it
		// again.
		defaultTabIndex = 0;
	}
	
	/**
	 * Null when the current tab's view was never built or the index is neither tab.
	 */
	private BaseTradeView getCurBaseTradeView(){
		int index = getCurTabIndex();
		BaseTradeView view = null;
		if(index == TAB_INDEX_BUY){
			view = buyView;
		}else if(index == TAB_INDEX_SELL){
			view = sellView;
		}
		return view;
	}
		
	public void removeSellSelectView(){
		if(sellView != null){
			sellView.removeSelectView();
		}
	}
	@Override
	public void updateView(int msg, Object param) {
		switch(msg){
			case UPDATE_TRADE_LIST:
				// Skipped if the buy tab was never opened; load-more is stopped before the list is
				// replaced.
				if(buyView != null){
					List list = TradeMgr.instance().getBuyList();
					buyView.stopOnLoadMore();
					buyView.refreshByList(list);
				}
				break;
			case UPDATE_SELL_LIST:
				if(sellView != null){
					List list = TradeMgr.instance().getSellList();
					sellView.stopOnLoadMore();
					sellView.refreshByList(list);
				}
				break;
			case UPDATE_PET_INFO:
				// Any param that is not an ah is dropped after calling o.b().
				if(param == null || !(param instanceof ah)){
					o.b();
					break;
				}
				ah pet = (ah)param;
				//放到tradeMgr里面
				TradeMgr.instance().addSellPet(pet);
				BaseTradeView curView = getCurBaseTradeView();
				if(curView != null){
					curView.setTradeGoodPetInfo(pet);
				}
				break;
			case UPDATE_GET_MONEY_INFO:
				if(param == null || !(param instanceof ay)){
					o.b();
					break;
				}
				ay data = (ay)param;
				// curView is the variable declared in the previous case, since switch cases share
				// one scope.
				curView = getCurBaseTradeView();
				if(curView != null){
					curView.addGetMoneyInfo(data);
				}
				break;
		}
	}

}
