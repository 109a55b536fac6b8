/*
 * Top-level soldier shop popup, with a helper-count line above a ShopSoldierBasePopupView that
 * fills the content area. It owns both listeners of the employ flow: it wires the employ listener
 * into the inner popup and exposes confirmViewListener and getConfirmEmployMsg to
 * ShopSoldierEmployListener. refresh reloads the inner popup and then the count text, and render
 * forwards frames to the inner popup.
 */
package com.garladex.view.shopsoldier;

import a.a.j.j;
import a.a.o.w;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.aw;

import java.util.List;

public class ShopSoldierView extends PopupView {

	private static final int CONFIRM_ID_EMPLOY_SOLDIER = 0;
	/**
	 * Shown as the denominator of the count line; the info view disables employing once the player
	 * has this many helpers.
	 */
	public static final int HELPER_NUM_MAX = 4;
	private ShopSoldierBasePopupView shopSoldierBasePopupView;
	private ShopSoldierBasePopupView$ShopSoldierBasePopupListener shopSoldierBasePopupListener = new ShopSoldierEmployListener(
			this);
	/**
	 * Package-visible because ShopSoldierEmployListener passes it to each confirm dialog it opens.
	 */
	ConfirmViewListener confirmViewListener = new ShopSoldierConfirmListener(
			this);

	private TextView soldierNumTextView;

	public ShopSoldierView(Context context, List shopList) {
		super(context, "佣兵商店", PopupStyle.BIG);
		soldierNumTextView = x
				.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18,
						getSoldierNum(), 412, 44, startX + 13, startY + 40 + 15);
		soldierNumTextView.setGravity(Gravity.CENTER_VERTICAL);

		shopSoldierBasePopupView = new ShopSoldierBasePopupView(context,
				shopList);
		shopSoldierBasePopupView
				.setShopSoldierBasePopupListener(shopSoldierBasePopupListener);
		this.addContentView(shopSoldierBasePopupView);
	}

	/**
	 * Empty text for a null soldier; otherwise a question built from the h, i, j money markup and
	 * the soldier's b_3, both in the light keyword color.
	 */
	final String getConfirmEmployMsg(aw shopSoldier) {
		if (shopSoldier == null) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("你要花费"
					+ GameText.getMoneyHTML(shopSoldier.h, shopSoldier.i,
							shopSoldier.j, GameStyle.COLOR_KEYWORD_LIGHT)
					+ "雇佣"
					+ w.b(
							shopSoldier.b_3,
							GameStyle.COLOR_KEYWORD_LIGHT) + "吗？");
			return sb.toString();
		}

	}

	/**
	 * E.g. 2 helpers give the prefix followed by 2/4; a missing player gives an error string
	 * instead.
	 */
	private String getSoldierNum() {
		StringBuilder sb = new StringBuilder();
		CPlayer player = World.instance().myPlayer;
		if (player == null) {
			sb.append("error: myPlayer is null");
		} else {
			sb.append("·您当前助手数目：" + (player.getHelperNum()) + "/"
					+ HELPER_NUM_MAX);
		}
		return sb.toString();
	}

	public void refresh() {
		shopSoldierBasePopupView.refresh();
		String newSoldierNum = getSoldierNum();
		soldierNumTextView.setText(newSoldierNum);
	}

	public void render(j g) {
		if (shopSoldierBasePopupView != null) {
			shopSoldierBasePopupView.render(g);
		}
	}
}
