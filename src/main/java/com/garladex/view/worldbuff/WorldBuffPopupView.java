/*
 * Builds a big popup with two stacked areas: the player's current world buffs on top, and below
 * them a shop menu of buffs to buy. The constructor lays out the static widgets first and then
 * fills both areas from World.instance(). Tapping a shop entry leads to confirmWorldBuffBuy. That
 * method either only informs the player or stores the entry in selectedBuff and shows a confirm
 * dialog. Pressing OK calls buyWorldBuff, which sends an ACTION_BUY_BUFF GameAction. refresh()
 * rebuilds only the player-buff area; the shop is filled only by refreshShop.
 */
package com.garladex.view.worldbuff;

import a.a.d.b;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.common.GameCommon;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.data.WorldBuff;
import empire.common.data.at;
import empire.common.data.au;

import java.util.ArrayList;
import java.util.List;

public class WorldBuffPopupView extends PopupView {

	public static final int CONTENT_W = 392;
	
	public static final int PADDING_X = 10;
	public static final int PADDING_Y = 5;
	
	public static final int BUFF_X = 0;
	public static final int BUFF_Y = PADDING_Y;
	public static final int BUFF_W = CONTENT_W;
	public static final int BUFF_H = 220;
	
	public static final int BUFF_DETAIL_X = 2;
	public static final int BUFF_DETAIL_Y = PADDING_Y + 30;
	public static final int BUFF_DETAIL_SPACING = 10;
	
	public static final int BUFF_HEADING_X = 0;
	public static final int BUFF_HEADING_Y = PADDING_Y + 5;
	public static final int BUFF_HEADING_W = CONTENT_W;
	public static final int BUFF_HEADING_H = 20;
	
	public static final int SPACING = 5;
	
	public static final int SHOP_HEADING_X = 0;
	/**
	 * Sits just below the buff panel: 5 + 220 + 5 = 230.
	 */
	public static final int SHOP_HEADING_Y = BUFF_Y + BUFF_H + SPACING;
	public static final int SHOP_HEADING_W = CONTENT_W;
	public static final int SHOP_HEADING_H = 20;
	
	public static final int SHOP_OFFSET_Y = 30;
	
	public static final int SHOP_X = 5;
	/**
	 * 230 + 20 + 5 = 255, so the shop menu starts just under its heading.
	 */
	public static final int SHOP_Y = SHOP_HEADING_Y + SHOP_HEADING_H + SPACING;
	public static final int SHOP_W = CONTENT_W;
	public static final int SHOP_H = 367;
	
	// resources
	private static final int RES_BUFF_BG = 2130837746;
	
	// max
	private static final int MAX_BUFF_COUNT = 2;
	
	/**
	 * Holds the buff buttons currently added to contentPanel so that clearPlayerBuffList can
	 * remove exactly those views.
	 */
	@SuppressWarnings("rawtypes")
	private List playerBuffButtonList = new ArrayList();
	
	// Shop
	private ShopBuffMenuView shopMenu;
	
	// Buff
	private TextView noBuffText;
	
	// Confirm
	au selectedBuff = null;
	
	/**
	 * Buys whatever selectedBuff holds when OK is pressed; the field is set only on the path that
	 * shows this confirm dialog.
	 */
	private ConfirmView.ConfirmViewListener confirmListener = new ConfirmView.ConfirmViewListener() {
		public void onConfirmOKClick(ConfirmView cv) {
			if (selectedBuff != null) {
				buyWorldBuff(selectedBuff);
			}
		}
	};
	
	
	/**
	 * Constructor
	 */
	public WorldBuffPopupView(Context context) {
		super(context, "增益祝福", PopupView.PopupStyle.BIG, false);
		// initUI must run first because it creates shopMenu, which refreshShop dereferences.
		initUI();
		refreshShop();
		refreshPlayerBuff();
	}
	
	/**
	 * UI
	 */
	private void initUI() {
		addContentPanel();
		addBuffBackground();
		addBuffHeading();
		addShopHeading();
		addShopMenuView();
	}
	
	/**
	 * Buff panel
	 */
	private void addBuffBackground() {
		x.addImageViewTo(contentPanel, RES_BUFF_BG, BUFF_W, BUFF_H, BUFF_X, BUFF_Y);
	}
	
	/**
	 * Buff heading
	 */
	private void addBuffHeading() {
		TextView tv = x.addTextViewTo(contentPanel, Color.WHITE, 18, "当前增益效果", BUFF_HEADING_W, BUFF_HEADING_H, BUFF_HEADING_X, BUFF_HEADING_Y);
		tv.setGravity(Gravity.CENTER);
	}

	/**
	 * Shop heading
	 */
	private void addShopHeading() {
		TextView tv = x.addTextViewTo(contentPanel, Color.BLACK, 18, "增益效果列表", SHOP_HEADING_W, SHOP_HEADING_H, SHOP_HEADING_X, SHOP_HEADING_Y);
		tv.setGravity(Gravity.CENTER);
	}
	
	/**
	 * Shop menuview
	 */
	@SuppressWarnings("deprecation")
	private void addShopMenuView() {
		ShopBuffMenuView view = new ShopBuffMenuView(getContext());
		view.setMenuViewListener(getMenuViewListener());
		// Width comes from the menu view itself, while the height is the fixed SHOP_H.
		lp = k.a(view.getViewWidth(), SHOP_H, SHOP_X, SHOP_Y);
		contentPanel.addView(view, lp);
		shopMenu = view;
	}
	
	private MenuView.MenuViewListener getMenuViewListener() {
		return new MenuView.MenuViewListener() {
			public void onMenuViewClick(MenuView mView) {
				au buff = ((ShopBuffMenuView) mView).getSelectedShopBuff();
				confirmWorldBuffBuy(buff);
			}
		};
	}
	
	/**
	 * Asks the player to confirm the purchase, or only informs when a better buff is already owned.
	 */
	protected void confirmWorldBuffBuy(au buff) {
		// A null entry or a missing player ends the flow without showing any dialog.
		if (buff == null) {
			o.a();
			return;
		}

		CPlayer player = World.instance().myPlayer;
		if (player == null) {
			o.a();
			return;
		}
		
		// -1 aborts; -22 gets an information popup with no purchase; every other status leads to a
		// confirm dialog.
		int status = World.instance().checkWorldBuffStatus(buff);
		if (status == -1) {
			String logMsg = "confirmWorldBuffBuy: invalid status. status=" + status;
			o.a();
			return;
		}
		
		GameView parentView = getParentGameView();
		
		String msg = getConfirmMsg(buff, status);
		
		if (status == -22) {

			AlertHelper.showPopup(parentView, "提示", msg);
			
		} else {
			
			// Kept on the instance so that the shared confirmListener knows which entry to buy.
			this.selectedBuff = buff;
			
			AlertHelper.showConfirm(parentView, "提示", msg, 0, true, true, confirmListener);
		}
	}
	
	protected void buyWorldBuff(au buff) {
		// The price fields are checked locally first, so no action is sent when the player cannot
		// pay.
		if (!World.instance().hasMoney(buff.b, buff.c, buff.d)) {
			AlertHelper.showToast("金钱不足");
			return;
		}
		
		GameAction action = new GameAction(GameAction.ACTION_BUY_BUFF);
		action.int0 = buff.a;
		b.a(action);
	}
	
	private String getConfirmMsg(au buff, int status) {
		
		// Falls back to a placeholder name when GameCommon finds no WorldBuff for the entry.
		WorldBuff worldBuff = GameCommon.getWorldBuff(buff);
		
		String buffName = worldBuff == null ? "???" : worldBuff.name;
		
		StringBuffer sb = new StringBuffer();
		
		buffName = GameText.highlightValue(buffName, false);
		
		String msg = getMessageWithStatus(status);
		
		// Message
		sb.append(String.format(msg, buffName));
		
		// Fee
		if (status != -22) {
			// The price line is left out for -22, since that popup offers no purchase.
			sb.append("<BR/>");
			sb.append(GameText.getMoneyHTML(buff.b, buff.c, buff.d, Color.BLACK));
		}
		
		return sb.toString();
	}

	private String getMessageWithStatus(int status) {
		
		String msg;
		
		switch (status) {
			
		// -21 asks whether to buy while a buff is already active; the default case is a plain
		// purchase question.
		case -21:
			
			msg = "你已拥有增益效果，是否继续购买%s？";
			break;
			
		case -22:
			
			msg = "你已经拥有比%s更好的增益！";
			break;
			
		default:
			
			msg = "是否购买%s？";
			break;
		}
		
		return msg;
	}
	
	/**
	 * player buff
	 */
	protected void addPlayerBuffList(List buffList) {
		// The first button is placed at (2, 35). Each next button goes lower by its height plus
		// 10; with a 60-pixel button, the second one lands at y = 105.
		int x = BUFF_DETAIL_X;
		int y = BUFF_DETAIL_Y;
		
		int index = 0;
		for (Object obj : buffList) {
			
			WorldBuff buff = (WorldBuff) obj;
			
			WorldBuffMenuButton buttonView = new WorldBuffMenuButton(getContext());
			
			buttonView.setWorldBuff(buff);
			
			AbsoluteLayout.LayoutParams lp = buttonView.getLP(x, y);
			
			contentPanel.addView(buttonView, lp);
			
			playerBuffButtonList.add(buttonView);
			
			y += buttonView.getViewHeight() + BUFF_DETAIL_SPACING;
			
			index += 1;
			// Shows at most MAX_BUFF_COUNT (2) buffs; any further entries in the list are ignored.
			if (index >= MAX_BUFF_COUNT) {
				break;
			}
		}
	}

	/**
	 * remove all
	 */
	public void clearPlayerBuffList() {
		for (Object obj : playerBuffButtonList) {
			WorldBuffMenuButton buttonView = (WorldBuffMenuButton) obj;
			contentPanel.removeView(buttonView);
		}
		// Emptying the list keeps a later clear from removing views that are already gone.
		playerBuffButtonList.clear();
	}

	/**
	 * show no buff
	 */
	public void showNoPlayerBuffText() {
		// The placeholder text is created lazily, once, and covers the whole buff panel. Later
		// calls only toggle its visibility.
		if (noBuffText == null) {
			TextView tv = x.addTextViewTo(contentPanel, GameStyle.COLOR_KEYWORD, 24, "暂时没有任何增益效果。", CONTENT_W, BUFF_H, BUFF_X, BUFF_Y); 
			tv.setGravity(Gravity.CENTER);
			noBuffText = tv;
		}
		noBuffText.setVisibility(View.VISIBLE);
	}

	/**
	 * hide no buff
	 */
	public void hideNoPlayerBuffText() {
		if (noBuffText != null) {
			noBuffText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void refresh() {
		refreshPlayerBuff();
	}

	public void refreshPlayerBuff() {
		o.a();
		
		CPlayer player = World.instance().myPlayer;
		if (player != null) {
			
			// Old buttons are removed before new ones are added, so repeated refreshes do not
			// stack duplicates. When there is no player, the panel is left as it was.
			clearPlayerBuffList();
			
			List buffList = player.getWorldBuffList();
			if (buffList == null || buffList.size() == 0) {
				showNoPlayerBuffText();
				
			} else {
				hideNoPlayerBuffText();
				addPlayerBuffList(buffList);
			}
		}
	}

	public void refreshShop() {
		o.a();
		
		at shop = World.instance().getBuffShop();
		
		shopMenu.setShop(shop);
	}

}
