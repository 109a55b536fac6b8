/*
 * Big confirmation popup for decomposing one player item. The two-argument constructor builds an
 * info panel that shows the item and the product item side by side, adds a notice and a fee line,
 * and adds a confirm button. Clicking confirm plays a sound, hands the item to the
 * DecomposeItemListener and removes every popup from the parent game view. The click handler calls
 * the listener without a null check, so setDecomposeItemListener must be called before the button
 * can be pressed.
 */
package com.garladex.view.forge;

import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.InfoView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

import empire.common.data.Item;
import empire.common.data.al;

public class DecomposeItemPopupView extends PopupView {

	/** 分解后得到的物品ID */
	private static final int DECOMPOSE_ITEM_ID = 9000;

	public static final int INFO_PANEL_WIDTH = 392;

	public static final int INFO_PANEL_HEIGHT = 250;

	public static final int MARGIN = 10;

	public static final int SPACING = 14;

	/**
	 * Half the panel width, so the two name views sit side by side: 392 / 2 = 196 each, at x 0 and
	 * x 196.
	 */
	private static final int ITEM_NAME_WIDTH = INFO_PANEL_WIDTH / 2;

	private static final int ITEM_NAME_HEIGHT = 130;

	private static final int ITEM_NAME_Y = 50;

	public DecomposeItemListener decomposeActionListener;

	private InfoView infoView;

	/**
	 * Package-private; only the two-argument constructor sets it, and the add methods and the
	 * click handler read it.
	 */
	al playerItem = null;

	/**
	 * Order matters here. playerItem is set before addDecomposeInfo calls playerItem.b()
	 * unchecked, and addInfoView runs before addDecomposeInfo adds into infoView.
	 */
	public DecomposeItemPopupView(Context context, al item) {
		this(context, GameText.getText(R.string.DecomposeForge_2), PopupStyle.BIG);
		this.playerItem = item;
		addInfoView();
		addDecomposeInfo();
		addDecomposeText();
		addDecomposeButton();
	}

	/**
	 * Builds only the empty popup: no panel, text or button is added, and playerItem stays null.
	 */
	public DecomposeItemPopupView(Context context, String title, PopupStyle style) {
		super(context, title, style);
	}

	private void addDecomposeButton() {
		addActionButton("确定分解", 0, 0, getDecomposeButtonListener());
	}

	private void addDecomposeInfo() {
		int x = 0, y = ITEM_NAME_Y;
		ItemNameView itemNameView = new ItemNameView(getContext(), ITEM_NAME_WIDTH, ITEM_NAME_HEIGHT);
		AbsoluteLayout.LayoutParams lp = k.a(itemNameView.getViewWidth(), itemNameView.getViewHeight(), x, y);
		infoView.addView(itemNameView, lp);
		
		// The left view shows the base Item from playerItem.b() and stays empty when that is null.
		Item playerItemBase = playerItem.b();
		if (playerItemBase != null) {
			itemNameView.setItem(playerItemBase);
		}

		x = ITEM_NAME_WIDTH;
		y = ITEM_NAME_Y;
		itemNameView = new ItemNameView(getContext(), ITEM_NAME_WIDTH, ITEM_NAME_HEIGHT);
		lp = k.a(itemNameView.getViewWidth(), itemNameView.getViewHeight(), x, y);
		infoView.addView(itemNameView, lp);

		// The right view shows the item that CGameData holds under DECOMPOSE_ITEM_ID and stays
		// empty if none is found.
		Item decomposeItem = CGameData.instance().getItem(DECOMPOSE_ITEM_ID);
		if (decomposeItem != null) {
			itemNameView.setItem(decomposeItem);
		}
		
		// The 180×100 image at 39,31 is added last, so it is drawn over the name views where their
		// rectangles overlap.
		x = 39;
		y = 31;
		int w = 180;
		int h = 100;
		GameViewHelper.addImageViewTo(infoView, R.drawable.mooncard_icon_upgrade, x,
				y, w, h);

	}

	private void addDecomposeText() {
		if (playerItem != null) {
			int x = 44;
			int y = 380;
			int width = INFO_PANEL_WIDTH;
			int height = 100;
			String msg = "物品在分解后将会消失！<BR/>会分解为一定数量的魔法粉末。";
			GameViewHelper.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22, msg, 17, width, height, x, y);
			int money = playerItem.b().getDecomposeMoney3();
			// The fee comes from the base item's getDecomposeMoney3 and is formatted by
			// GameText.getMoneyHTML with a first argument of 9.
			String moneyMsg = "分解费用：" + GameText.getMoneyHTML((short) 9, GameStyle.COLOR_TEXT_VIEW, money);
			GameViewHelper.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22, moneyMsg, 17, width, height,
					x, y + 80);
		}
	}

	private void addInfoView() {
		int x, y;
		x = 44;
		// The panel's y comes from the popup's content area with argument false, and its x of 44
		// matches the text lines.
		y = getContentDesignY(false);
		this.infoView = new InfoView(getContext(), INFO_PANEL_WIDTH, INFO_PANEL_HEIGHT);
		AbsoluteLayout.LayoutParams lp = k.a(INFO_PANEL_WIDTH, INFO_PANEL_HEIGHT, x, y);
		addView(infoView, lp);
	}

	private View.OnClickListener getDecomposeButtonListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is notified before removal, and removeCurrentPopup clears every
				// popup on the parent view, not only this one.
				GameSound.instance().play(2);
				decomposeActionListener.decomposeItem(playerItem);
				removeCurrentPopup();
			}
		};
	}

	/**
	 * Without a parent game view, o.b() is called and nothing is removed.
	 */
	public void removeCurrentPopup() {
		GameView view = getParentGameView();
		if (view == null) {
			o.b();
		} else {
			view.removeAllPopupView();
		}
	}

	public void setDecomposeItemListener(DecomposeItemListener listener) {
		this.decomposeActionListener = listener;
	}

	/**
	 * Receives the item shown in this popup when the confirm button is pressed.
	 */
	public static interface DecomposeItemListener {

		public void decomposeItem(al playerItem);
	}

}
