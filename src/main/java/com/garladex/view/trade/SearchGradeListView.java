/*
 * Popup list whose entries come from TradeSearchData.getGradeMenu(), at full popup size and with
 * no attached object. createMenuView shows those entries through a TextMenuView, so each entry
 * appears as a text menu button.
 */
package com.garladex.view.trade;

import android.content.Context;

import com.garladex.view.common.menuView.TextMenuView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;

import java.util.ArrayList;

public class SearchGradeListView extends PopupListView {

	public SearchGradeListView(Context context) {
		super(context, "选择稀有度", TradeSearchData.getGradeMenu(),
				MenuSize.POPUP_FULL, null);
	}

	@Override
	public MenuView createMenuView(ArrayList menuList,
			MenuSize menuButtonStyle, Object usedOfObj) {
		return new TextMenuView(getContext(), menuList, menuButtonStyle);
	}
}
