/*
 * Builds the selling tab of the trade screen. It shows a tips line, an action button, a count of
 * goods on sale, a goods menu and an info panel set to sell mode. Clicking the action button opens
 * a type-list popup. The chosen type leads to an item picker filtered by category and tradability,
 * a pet picker or a money popup, each added to the parent game view. refreshByList redraws the
 * menu, panel and count, and switches the button image once 20 goods are listed.
 */
package com.garladex.view.trade;

import a.a.j.j;
import a.a.o.o;
import a.a.o.w;
import a.a.p.d;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.TradeMgr;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.ItemFilter;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.common.menuButton.TradeGoodMenuButton.TradeGoodMenuType;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.world.World;

import empire.common.data.ah;
import empire.common.data.al;
import empire.common.data.ay;

import java.util.List;

public class SellView extends BaseTradeView {
	/**
	 * Id given to the type-list popup so it can be told apart from other popups.
	 */
	private static final int VIEW_ID_LIST_TYPE = 1;
	
	/**
	 * Picker fields hold the most recent picker of each kind, so removeSelectView can close them
	 * later; each is null until its picker is first opened.
	 */
	private SelectTradeGoodItemView selectItemView;
	private SelectTradeGoodPetView selectPetView;
	
	public SellView(Context context) {
		super(context);
		initUI();
	}
	
	private void initUI() {
		addBG();
		String tips = "请点击";
		tips += w.b("商品寄卖", 0xff0000ff);
		tips += "按钮，进行寄卖。";
		addTips(tips);
		addActionButton("商品寄卖", actionClicklistener);
		addInfoText(getSellCountText());
		addTradeGoodMenuView(null, TradeGoodMenuType.SELL);
		addTradeGoodInfoView();
		// In sell mode the info panel skips the seller line, shows the untaxed price and offers
		// only get-money, get-back or cancel buttons.
		tradeGoodInfoView.setBuyMode(false);
	}
	
	private View.OnClickListener actionClicklistener
	= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Null clicks and clicks from views that are not of type d are rejected before any
			// sound plays.
			if (v==null||!(v instanceof d)) {o.b(); return;}
			GameSound.instance().play(2);
			d selectedButton = (d)v;
			// If the button cannot be clicked, a toast is shown and no popup opens.
			if (!selectedButton.isEnableClick()) {
				AlertHelper.showToast(GameText.getText(2131035080));
				return;
			}
			addTypeListView();
		}
	};
	
	final void addTypeListView() {
		SearchTypeListView popup = new SearchTypeListView(getContext());
		popup.setId(VIEW_ID_LIST_TYPE);
		popup.setListener(popupListViewListener);
		GameView parent = getParentGameView();
		if (parent==null) {o.b(); return;}
		parent.addPopupView(popup);
	}
	
	private PopupListViewListener popupListViewListener
	= new PopupListViewListener() {
		@Override
		public void onPopupListViewClick(PopupListView popup) {
			if (popup==null) {o.b(); return;}
			// Maps the selected row to a type code. For example, code 6 opens the pet picker, code
			// 7 the money popup, and any code outside 1–7 shows all items.
			switch (TradeSearchData.getTypeByIndex(popup.getSelectedIndex())) {
				case 1:
					addSelectItemView(ItemFilterType.WEAPON);
					break;
				case 2:
					addSelectItemView(ItemFilterType.ARMOR);
					break;
				case 3:
					addSelectItemView(ItemFilterType.CONSUME);
					break;
				case 4:
					addSelectItemView(ItemFilterType.GEM);
					break;
				case 5:
					addSelectItemView(ItemFilterType.PROP);
					break;
				case 6:
					addSellPetView();
					break;
				case 7:
					addSellMoneyView();
					break;
				default:
					addSelectItemView(ItemFilterType.ALL);
			}
		}
	};
	
	final void addSelectItemView(ItemFilterType type) {
		List<al> items = World.instance().getBagItemList();
		// Two filter passes, category first and then tradability. Only goods that pass both can be
		// offered.
		items = ItemFilter.filterPlayerItem(items, type);
		items = ItemFilter.filterPlayerItem(items, ItemFilterType.CAN_TRADING);
		// A null or empty result shows a toast and creates no picker, so selectItemView keeps its
		// previous value.
		if (items==null||items.size()==0) { 
			AlertHelper.showToast(GameText.getText(2131035079));
			return; 
		}
		selectItemView =
			new SelectTradeGoodItemView(getContext());
		selectItemView.setPlayerItemList(items);
		addPopupToParent(selectItemView);
	}
	
	final void addSellPetView() {
		List<ah> items = World.instance().getMyPetList();
		if (items==null||items.size()==0) { 
			AlertHelper.showToast(GameText.getText(2131035078));
			return; 
		}
		selectPetView =
			new SelectTradeGoodPetView(getContext());
		selectPetView.setPetList(items);
		GameView view = getParentGameView();
		// With no parent game view, the picker is still stored in selectPetView but is never
		// attached.
		if (view==null) return;
		view.addPopupView(selectPetView);
	}

	final void addSellMoneyView() {
		SellMoneyPopupView popup = new SellMoneyPopupView(getContext());
		addPopupToParent(popup);
	}
	
	/**
	 * With 3 goods on sale, this yields the label, a non-breaking space and "3/20". The 20 matches
	 * the threshold in refreshByList.
	 */
	private static String getSellCountText() {
		int sellCount = TradeMgr.instance().getSellCount();
		StringBuffer buf = new StringBuffer();
		buf.append("寄卖中的商品");
		buf.append("&nbsp; ");
		buf.append(new StringBuilder().append(sellCount).append("/")
				.append(20).toString());
		return buf.toString();
	}
	
	public void refreshByList(List<ay> goods) {
		tradeGoodMenuView.refreshByList(goods);
		// A null list counts as empty. The panel then gets null, which hides it.
		int length = goods==null?0:goods.size();
		ay obj = length>0?goods.get(0):null;
		tradeGoodInfoView.refreshByObject(obj);
		this.setInfoText(getSellCountText());
		// For example, 20 goods give the DISABLE image and 19 give FILTER.
		if (length>=20) {
			setActionButtonImageType(ButtonImageType.DISABLE);
		} else {
			setActionButtonImageType(ButtonImageType.FILTER);
		}
	}
	
	public void removeSelectView() {
		if (selectItemView!=null) selectItemView.removeFromParent();
		if (selectPetView!=null) selectPetView.removeFromParent();
	}
	
	@Override
	public void render(j canvas) {
		super.render(canvas);
		// The pet picker is drawn over the base content only while it is attached to a parent; the
		// item picker is not drawn here.
		if (selectPetView!=null && selectPetView.getParent()!=null) selectPetView.render(canvas);
	}

}
