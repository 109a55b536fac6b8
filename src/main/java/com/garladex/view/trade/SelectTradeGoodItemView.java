/*
 * Builds a popup for choosing one of the player's items to put on sale. An inner BaseInfoMenuView
 * pairs an item menu with a details pane, and the details pane carries a single "寄卖" button.
 * Picking a menu entry calls refreshInfoView to show that item. The button reads the current
 * selection and opens SellItemPopupView on the parent GameView. setPlayerItemList feeds the menu
 * through baseView.
 */
package com.garladex.view.trade;

import a.a.o.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.common.menuButton.PlayerItemMenuButton;
import com.garladex.view.common.menuView.CustomItemDataMenuView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView;
import com.garladex.widget.InfoView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupView;

import empire.common.data.al;

import java.util.List;

public class SelectTradeGoodItemView extends PopupView {

	public SelectTradeGoodItemView(Context context) {
		super(context, "选择物品", PopupStyle.BIG);
		// baseView owns the menu and details layout; setPlayerItemList forwards lists to it.
		baseView = new SelectTradeGoodItemBaseView(this, context);
		addContentView(baseView);
	}

	class SelectTradeGoodItemBaseView extends BaseInfoMenuView {

		private static final int BUTTON_ID_SELL = 2;
		private static final int BUTTON_W = 116;
		private static final int BUTTON_H = 56;
		final SelectTradeGoodItemView selectView;
		public SelectTradeGoodItemBaseView(SelectTradeGoodItemView selectView, Context context) {
			super(context, BaseView.BaseViewStyle.POPUP_BIG);
			this.selectView = selectView;
			initUI();
		}
		
		private void addActionButtonTo(InfoView infoView) {
			if (infoView != null) {
				int startY = 166;
				int startX;
				int buttonW = BUTTON_W;
				int buttonH = BUTTON_H;
				
				// Places the button with a 23 inset from the right edge. For example, a width of
				// 400 gives 400 - 23 - 116 = 261.
				startX = getViewWidth() - 23 - buttonW;
				ButtonHelper.addTextImageNormalButtonTo(infoView, onClickListener, BUTTON_ID_SELL, "寄卖", buttonW, buttonH, startX, startY);
			}
		}
		
		final void addSellItemView(al item) {
			if (item != null) {
				SellItemPopupView dialog = new SellItemPopupView(getContext(), item);
				
				// The sale dialog goes to the parent GameView, not to this popup. If there is no
				// parent, nothing is shown.
				GameView parentGameView = selectView.getParentGameView();
	            if (parentGameView != null) {
	            	parentGameView.addPopupView(dialog);
	            }
			}
		}
		
		private OnClickListener onClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (view != null) {
					GameSound.instance().play(2);
					
					int viewId = view.getId();
					// The selection is read before the id switch. With nothing selected, the
					// handler calls o.b() and returns, whichever button was pressed.
					al item = getSelectedItem();
					if (item == null) {
						o.b();
						return;
					}
					switch (viewId) {
					case BUTTON_ID_SELL:
						addSellItemView(item);
						break;
					}
				}
			}
		};

		/**
		 * Returns null if menuView is absent, nothing is selected, or the selection is not an al.
		 */
		final al getSelectedItem() {
			al item = null;
			if (menuView == null) {
				o.b();
				
			} else {
				Object selectedObj = menuView.getSelectedObj();
				if (selectedObj != null) {
					if (selectedObj instanceof al) {
						item = (al) selectedObj;
					}
				}
			}
			return item;
		}

		
		private InfoView initInfoView() {
			InfoView infoView = new InfoView(getContext(), InfoView.InfoViewStyle.POPUP_SMALL);
			
			// Builds a 350 by 180 item pane with the price hidden. It is kept in a field so
			// refreshInfoView can update it.
			itemInfoView = new ItemInfoView(getContext(), 350, 180, false);
			itemInfoView.setPriceVisible(false);
			
			infoView.addView(itemInfoView);
			addActionButtonTo(infoView);
			return infoView;
		}
		
		private MenuView initMenuView() {
			MenuView cMenuView = new CustomItemDataMenuView(getContext(), null, MenuButton.MenuSize.POPUP_HALF, PlayerItemMenuButton.PlayerItemMenuType.TRADE_ITEM);
			return cMenuView;
		}
		
		private void initUI() {
			MenuView menuView = initMenuView();
			addMenuView(menuView);
			InfoView infoView = initInfoView();
			addInfoView(infoView);
		}
		
		private ItemInfoView itemInfoView;
		
		@Override
		public void refreshInfoView(Object obj) {
			// Objects that are not al are ignored, and the pane keeps its previous item.
			if (obj != null && obj instanceof al) {
				al item = (al) obj;
				if (itemInfoView != null) {
					itemInfoView.setPlayerItem(item);
				}
			}
		}
		
	}
	
	SelectTradeGoodItemBaseView baseView;
	
	/**
	 * A null or empty list returns early, so the menu keeps whatever it showed before.
	 */
	public void setPlayerItemList(List list) {
		boolean dataExist = true;
		if (list == null) {
			dataExist = false;
		}
		if (list != null && list.size() <= 0) {
			dataExist = false;
		}
		if (!dataExist) {
			return;
		}
		if (baseView != null) {
			baseView.refreshMenuView(list, false);
		}
	}
}
