/*
 * Buyer's trade screen. The action button opens a SearchMenuView prefilled with the last criteria.
 * A search there closes the popup, updates the info text, stores the criteria in curData and sends
 * browse action 100 starting at 0. Loading more sends the same action from the last listed good's
 * a field. refreshByList shows the returned page, decides whether the load-more footer appears,
 * and puts the first good into the detail view.
 */
package com.garladex.view.trade;

import a.a.d.b;
import a.a.o.w;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.TradeMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.view.common.menuButton.TradeGoodMenuButton.TradeGoodMenuType;

import empire.common.data.ay;

import java.util.List;

public class BuyView extends BaseTradeView {

	public BuyView(Context context) {
		super(context);
		initUI();
	}

	private void initUI() {
		addBG();
		addTips("请点击" + w.b("商品搜索", Color.BLUE)
				+ "按钮，进行搜索。");
		final String actionButtonText = "商品搜索";
		addActionButton(actionButtonText, actionButtonClickListener);
		addInfoText("请设置搜索条件");
		addTradeGoodMenuView(xListViewListener, TradeGoodMenuType.BUY);
		addTradeGoodInfoView();
	}

	private View.OnClickListener actionButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);
			addSearchMenuView();
		}
	};

	final void addSearchMenuView() {
		SearchMenuView searchMenuView = new SearchMenuView(getContext());
		searchMenuView.refreshSearchData(curData);
		searchMenuView.setListener(searchMenuListener);
		GameView gameView = this.getParentGameView();
		if (gameView != null) {
			gameView.addPopupView(searchMenuView);
		}
	}

	private SearchMenuView.SearchMenuListener searchMenuListener = new SearchMenuView.SearchMenuListener() {

		@Override
		public void clickSearch(SearchMenuView searchMenuView,
				TradeSearchData searchData) {
			if (searchMenuView != null) {
				searchMenuView.removeFromParent();
			}
			if (searchData != null) {
				setInfoText(searchData.getSearchFullInfo());
			}
			curData = searchData;
			createBrowseTradeListAction(searchData, false);
		}

	};

	/**
	 * Null until the first search; a load-more before then sends null criteria as object0.
	 */
	TradeSearchData curData;

	public void createBrowseTradeListAction(TradeSearchData searchData,
			boolean isLoadNextPage) {
		// A fresh search starts at 0. A next-page request starts at the a of the last listed ay
		// and stays 0 if the list is empty or its last object is not an ay.
		int start = 0;
		if (isLoadNextPage) {
			if (tradeGoodMenuView != null) {
				Object obj = tradeGoodMenuView.getLastObject();
				if (obj != null) {
					if (obj instanceof ay) {
						ay good = (ay) obj;
						start = good.a;
					}
				}
			}
		} else {
			// Only a fresh search clears TradeMgr's buy array; paging leaves it as it is.
			TradeMgr.instance().clearBuyArray();
		}
		GameAction gAction = new GameAction(
				100);
		gAction.object0 = searchData;
		gAction.int0 = start;
		b.a(gAction);
	}

	private TradeGoodListView.IXListViewListener xListViewListener = new TradeGoodListView.IXListViewListener() {

		@Override
		public void onRefresh() {
		}

		@Override
		public void onLoadMore() {
			createBrowseTradeListAction(curData, true);
		}
	};

	/**
	 * Relies on initUI having created both child views. A null or empty list puts null into the
	 * detail view.
	 */
	public void refreshByList(List goodList) {
		tradeGoodMenuView.refreshByList(goodList);
		if (needNextPage(goodList)) {
			tradeGoodMenuView.showFooterView();
		} else {
			tradeGoodMenuView.hideFooterView();
		}
		ay good = null;
		if (goodList != null) {
			if (goodList.size() > 0) {
				good = (ay) goodList.get(0);
			}
		}
		tradeGoodInfoView.refreshByObject(good);
	}

	/**
	 * True only for a positive multiple of 20: sizes 20 and 40 give true, while 0, 19 and 25 give
	 * false, which hides the footer.
	 */
	private static boolean needNextPage(List array) {
		boolean need = false;
		if (array != null) {
			int size = array.size();
			if (size >= 20 && size % 20 == 0) {
				need = true;
			}
		}
		return need;
	}
}
