/*
 * Large popup that combines a ShopSoldierInfoView, a fixed explanatory text and a
 * ShopSoldierMenuView over the given soldier list. refresh reloads the menu from CGameData's shop
 * data and then refreshes the info panel. The employ listener set here is what the info view's
 * click handler calls.
 */
package com.garladex.view.shopsoldier;

import a.a.o.w;
import a.a.o.x;

import android.content.Context;

import com.garladex.data.CGameData;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.at;

import java.util.List;

public class ShopSoldierBasePopupView extends BaseInfoMenuView {
	/**
	 * Package-visible and null until setShopSoldierBasePopupListener is called; while it is null,
	 * ShopSoldierInfoClickListener drops employ clicks.
	 */
	ShopSoldierBasePopupView$ShopSoldierBasePopupListener shopSoldierBasePopupListener = null;

	public ShopSoldierBasePopupView(Context context, List shopList) {
		super(context, BaseViewStyle.POPUP_BIG);
		addInfoView(new ShopSoldierBasePopupView$ShopSoldierInfoView(this, context));
		x.addTextViewTo(this,
				GameStyle.COLOR_TEXT_VIEW, 18, getExplainText(), viewWidth,
				46, 0, getStyleFilterButtonY());
		addMenuView(new ShopSoldierMenuView(context, shopList,
				MenuSize.POPUP_HALF));
	}

	private String getExplainText() {
		StringBuilder sb = new StringBuilder();
		sb.append("·组队时助手不会参战；<br/>" + w
				.b("·助手已满时", GameStyle.COLOR_KEYWORD_LIGHT) + "，剧情NPC将无法加入您的队伍");
		return sb.toString();
	}

	/**
	 * Does nothing without a menu view or shop data; an empty shop shows a toast and leaves the
	 * menu and info panel unchanged.
	 */
	public void refresh() {
		if (menuView != null) {
			at shopList = CGameData.instance().shop;
			if (shopList != null) {
				if (shopList.size() > 0) {
					menuView.refreshByList(shopList);
					if (infoView != null) {
						infoView.refresh();
					}
				} else {
					AlertHelper.showToast("目前还没有任何佣兵可出售");
				}
			}
		}
	}

	public void setShopSoldierBasePopupListener(
			ShopSoldierBasePopupView$ShopSoldierBasePopupListener shopSoldierBasePopupListener) {
		this.shopSoldierBasePopupListener = shopSoldierBasePopupListener;
	}

}
