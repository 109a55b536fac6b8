/*
 * A card-flip button for the dungeon lottery with three states (normal, selected and opened), each
 * shown by its own background resource. The setters change the state and the background together.
 * setOpenedState also clears the padding and adds the won item's icon, count and name inside the
 * card.
 */
package com.garladex.view.Dungeon;

import a.a.o.Logger;
import a.a.o.ViewUtil;
import a.a.p.ImageButton;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.garladex.data.CGameData;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;

import empire.common.data.Item;

/**
 * 副本抽奖按钮（翻牌）
 * 
 */

public class DungeonLotteryButton extends ImageButton {
	public static final int WIDTH = 121;
	public static final int HEIGHT = 155;
	private static final int CARD_NORMAL_RESID = 2130837976;
	private static final int CARD_SELECTED_RESID = 2130837977;
	private static final int CARD_OPENED_RESID = 2130837982;
	private static final byte CARD_NORMAL_STATE = 0;
	private static final byte CARD_SELECTED_STATE = 1;
	private static final byte CARD_OPENED_STATE = 2;
	
	
	/**
	 * Tracked apart from the background, so isSelectedState can answer without reading the
	 * drawable.
	 */
	private byte state;

	public DungeonLotteryButton(Context context) {
		super(context);
		setNormalState();
	}

	public boolean isSelectedState() {
		return state == CARD_SELECTED_STATE;
	}

	public void setNormalState() {
		state = CARD_NORMAL_STATE;
		setBackgroundResource(CARD_NORMAL_RESID);
	}

	public void setSelectedState() {
		state = CARD_SELECTED_STATE;
		setBackgroundResource(CARD_SELECTED_RESID);
	}

	public void setOpenedState(int itemID, int num) {
		state = CARD_OPENED_STATE;
		this.setBackgroundResource(CARD_OPENED_RESID);
		this.setPadding(0, 0, 0, 0);
		addItemUI(itemID, num);
	}
	
	private void addItemUI(int itemID, int num) {
		CGameData gameData = CGameData.instance();
		Item item = gameData.getItem(itemID);
		// An unknown item ID is logged, and the card keeps its opened background with no item
		// shown.
		if (item == null) {
			String msg = "addItemUI, item not exist, itemiD=" + itemID;
			Logger.error(msg);
			return;
		}
		// 道具图标
		GameViewHelper.addItemIconImageView(this, itemID, num, 28, 23);
		// 物品名字
		int BORDER_WIDTH = 101;
		int BORDER_HEIGHT = 44;
		int top = 10;
		int left = 87;
		TextView nameView = ViewUtil.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 16, item.name,
				BORDER_WIDTH, BORDER_HEIGHT, top, left);
		nameView.setGravity(Gravity.CENTER);
	}
}
